/*
 * Small overlay with three buttons for a picture-in-picture player: leave, close and play/pause.
 * Clicks are forwarded to listeners that the owner sets, and setButtonStatus swaps the play/pause
 * icon. Whenever the view becomes visible or the status is updated, a handler message is scheduled
 * to hide it after three seconds. Each new schedule replaces the pending one.
 */
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import java.lang.ref.WeakReference;

public class PictureControlView extends RelativeLayout implements
        ViewAction, ITheme {

    /**
     * Message code for the scheduled hide; it is removed and re-sent together, so only one is
     * pending.
     */
    private static final int WHAT_HIDE = 0;
    /**
     * Auto-hide delay in milliseconds, passed to sendEmptyMessageDelayed.
     */
    private static final int DELAY_TIME = 3000;
    private Context mContext;
    private StatusPictureListener mStatusPictureListener;
    private ClosePictureListener mClosePictureListener;
    private OutPictureListener mOutPictureListener;
    /**
     * Created in the field initializer, before the constructor body calls init; the no-argument
     * Handler binds to the looper of the thread that constructs the view.
     */
    private HideHandler mHideHandler = new HideHandler(this);

    private ImageView mOutPicture;
    private ImageView mClosePicture;
    private ImageView mStatusPicture;

    public PictureControlView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PictureControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PictureControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {

    }

    @Override
    public void hide(HideType type) {
        // The hide type is ignored; every hide sets GONE, which also frees the layout space.
        this.setVisibility(GONE);
    }

    @Override
    public void show() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void reset() {

    }

    @Override
    public void setScreenModeStatus(AliyunScreenMode screenMode) {
    }

    /**
     * Inflates the layout into this view with attach set to true, so findViewById below searches
     * the inflated children; listeners are wired only after all three views are found.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.picture_control_view, this, true);
        findAllViews();
        setViewListener();
    }

    private void findAllViews() {
        mOutPicture = findViewById(R.id.picture_out_picture_img);
        mClosePicture = findViewById(R.id.picture_in_picture_close);
        mStatusPicture = findViewById(R.id.picture_in_picture_status);
    }

    /**
     * Calls the listener directly, so setOutPictureListener must be called before this button can
     * be clicked; the close and status buttons likewise need their listeners set.
     */
    private void onOutPictureClicked(View v) {
        mOutPictureListener.onOutPicture();
    }

    private void onClosePictureClicked(View v) {
        mClosePictureListener.onClosePicture();
    }

    /**
     * Static nested class holding only a weak reference, so a pending delayed message does not
     * keep the view in memory; if the view was collected, the message is simply dropped.
     */
    private static class HideHandler extends Handler {

        private WeakReference<PictureControlView> pictureControlWeakReference;

        public HideHandler(PictureControlView pictureControlView) {
            pictureControlWeakReference = new WeakReference<PictureControlView>(pictureControlView);
        }

        @Override
        public void handleMessage(Message msg) {
            PictureControlView pictureControlView = pictureControlWeakReference.get();
            if (pictureControlView != null) {
                pictureControlView.hide(HideType.Normal);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Removing first restarts the countdown: a call at t=0 and another at t=2000 ms hides the view
     * at t=5000 ms, not at t=3000 ms.
     */
    private void hideDelayed() {
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Called when this view or an ancestor changes visibility; each change to VISIBLE arms the
        // auto-hide, so a shown overlay disappears after three seconds unless it is rescheduled.
        if (visibility == VISIBLE) {
            hideDelayed();
        }
    }

    private void setViewListener() {
        mOutPicture.setOnClickListener(view -> onOutPictureClicked(view));
        mClosePicture.setOnClickListener(view -> onClosePictureClicked(view));
        // The status button only notifies its listener; the icon changes only when setButtonStatus
        // is called.
        mStatusPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mStatusPictureListener.onStatusPicture();
            }
        });
    }

    /**
     * Playing shows the pause icon and NotPlayIng the start icon; null leaves the icon as is. The
     * auto-hide timer restarts in every case.
     */
    public void setButtonStatus(PlayState playState) {
        if (playState == PlayState.Playing) {
            mStatusPicture.setImageResource(R.drawable.picture_in_picture_pause);
        } else if (playState == PlayState.NotPlayIng) {
            mStatusPicture.setImageResource(R.drawable.picture_in_picture_start);
        }
        hideDelayed();
    }

    public void setStatusPictureListener(StatusPictureListener mStatusPictureListener) {
        this.mStatusPictureListener = mStatusPictureListener;
    }

    public void setClosePictureListener(ClosePictureListener mClosePictureListener) {
        this.mClosePictureListener = mClosePictureListener;
    }

    public void setOutPictureListener(OutPictureListener mOutPictureListener) {
        this.mOutPictureListener = mOutPictureListener;
    }

    public enum PlayState {
        Playing, NotPlayIng
    }

    public interface StatusPictureListener {
        void onStatusPicture();
    }

    public interface ClosePictureListener {
        void onClosePicture();
    }

    public interface OutPictureListener {
        void onOutPicture();
    }
}
