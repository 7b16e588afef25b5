package com.gartalor.lite.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.zytv.danmaku.ijk.media.view.VideoPlayView;

/**
 * Overlay over the player while the video is cast to a TV: the casting state and a button that
 * ends casting (both close views carry the id tvCloseForScreen, which the player handles).
 * screenShowing is true while the overlay shows.
 */
public class ForScreenView extends FrameLayout {

    /**
     * Told when casting is closed by the user or released with the player.
     */
    public interface StateListener {
        void onScreenClose();

        void onScreenRelease();
    }

    public final TextView closeButton;
    public final TextView closeText;
    public boolean screenShowing;
    /** True once the current video's address went to the TV; the phone then does not replay it. */
    public boolean urlSet;
    public StateListener stateListener;
    private final TextView stateText;
    private VideoPlayView videoPlayView;
    private String hdUrl;
    private String sdUrl;
    private boolean isLocal;
    private String playUrl;
    private String nextPlayUrl;

    public ForScreenView(Context context) {
        this(context, null);
    }

    public ForScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        stateText = new TextView(context);
        stateText.setTextColor(0xFFFFFFFF);
        stateText.setGravity(Gravity.CENTER);
        box.addView(stateText);
        closeText = new TextView(context);
        closeText.setId(R.id.tvCloseForScreen);
        closeText.setText("退出投屏");
        closeText.setTextColor(0xFFF85959);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        closeText.setPadding(pad, pad, pad, pad);
        box.addView(closeText);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeButton = new TextView(context);
        closeButton.setId(R.id.tvCloseForScreen);
        closeButton.setText("×");
        closeButton.setTextSize(22);
        closeButton.setTextColor(0xFFFFFFFF);
        closeButton.setPadding(pad, pad, pad, pad);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setVisibility(GONE);
    }

    public void setVideoPlayView(VideoPlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
    }

    public void setUrls(String hd, String sd) {
        this.hdUrl = hd;
        this.sdUrl = sd;
    }

    /**
     * The address cast for the current lesson; while the overlay shows it goes to the TV at once.
     */
    public void setPlayUrl(String url) {
        this.playUrl = url;
        urlSet = screenShowing && url != null;
    }

    /**
     * Keeps the address of the next lesson.
     */
    public void setNextPlayUrl(String url) {
        this.nextPlayUrl = url;
    }

    /**
     * A downloaded (local) video cannot be cast: the overlay then says so.
     */
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void show() {
        screenShowing = true;
        setVisibility(VISIBLE);
        if (isLocal) {
            stateText.setText("本地视频不支持投屏");
        } else if (hdUrl == null && sdUrl == null && playUrl == null) {
            stateText.setText("没有可投屏的视频地址");
        } else {
            stateText.setText("正在搜索可投屏的设备...");
        }
    }

    public void stop() {
        screenShowing = false;
        urlSet = false;
        stateText.setText("");
    }

    public void hide() {
        stop();
        setVisibility(GONE);
    }
}
