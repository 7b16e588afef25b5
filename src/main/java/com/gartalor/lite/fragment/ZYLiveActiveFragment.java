/*
 * Shows a single live-class promotion card built from a ZYLiveActive passed in as a serialized
 * argument. onCreate restores the object, onCreateView binds the views from BaseFragment's layout,
 * and initViews fills in the viewer count, title and background image and starts the hand
 * animation. A tap, limited to one per second, opens the full-screen live player when a session is
 * on. Otherwise it opens the jump URL in ZYGuangGaoActivity, or shows a toast that the live has
 * not started.
 */
package com.gartalor.lite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYFullliveActivity;
import com.gartalor.lite.activity.ZYGuangGaoActivity;
import com.gartalor.lite.been.ZYLiveActive;
import com.gartalor.lite.loadingIndicator.AVLoadingIndicatorView;
import com.gartalor.lite.loadingIndicator.indicators.LineScalePartyIndicator;
import com.gartalor.lite.utils.StatusBarUtils;

import com.squareup.picasso.Picasso;

public class ZYLiveActiveFragment extends BaseFragment {
    private static final String TAG = ZYLiveActiveFragment.class.getSimpleName();
    /**
     * The bundle key under which newInstance stores the live object and onCreate reads it back.
     */
    private static final String KEY_DATA = "key_DATA";
    private static final int DEFAULT_TYPE=1;

    /**
     * A public no-argument constructor lets the framework re-create the fragment; the data then
     * comes from the saved arguments.
     */
    public ZYLiveActiveFragment() {

    }

    /**
     * Time of the last accepted tap in milliseconds; 0 means no tap yet, which lets the first tap
     * through.
     */
    private long lastClickTime = 0;

    @BindView(R.id.live_hand_img)
    ImageView handImg;
    @BindView(R.id.live_count)
    TextView liveCount;
    @BindView(R.id.live_bg_img)
    ImageView liveBgImg;
    @BindView(R.id.live_doing_img)
    AVLoadingIndicatorView liveDoingImg;
    @BindView(R.id.live_title)
    TextView liveTitle;
    Unbinder unbinder;

    private ZYLiveActive liveActive;


    /**
     * putSerializable only accepts a Serializable, so ZYLiveActive must implement it.
     */
    public static Fragment newInstance(ZYLiveActive active) {
        Fragment fragment = new ZYLiveActiveFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, active);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Copies the stream fields into extras. title and liveClassName both come from
     * getLiveClaaName, and renderMode comes from getSheBei. liveActive must be non-null, which
     * onClick checks before calling this.
     */
    private void openFullLive() {
        Intent intent = new Intent(mContext, ZYFullliveActivity.class);
        intent.putExtra("Code", liveActive.getCode());
        intent.putExtra("Domain", liveActive.getDomain());
        intent.putExtra("Num", liveActive.getNum());
        intent.putExtra("ServiceType", liveActive.getServiceType());
        intent.putExtra("UserName", liveActive.getUserName());
        intent.putExtra("title", liveActive.getLiveClaaName());
        intent.putExtra("TableId", liveActive.getZhiBoTableId());
        intent.putExtra("renShu", liveActive.getRenShu());
        intent.putExtra("zhiBoLaoShi", liveActive.getZhiBoLaoShi());
        intent.putExtra("zhiBoLaoShi", liveActive.getZhiBoLaoShi());
        intent.putExtra("liveClassName", liveActive.getLiveClaaName());
        intent.putExtra("renderMode", liveActive.getSheBei());
        startActivity(intent);
    }

    @Override
    public void initViews() {
        StatusBarUtils statusBarUtils = new StatusBarUtils(getActivity());

        // The background is forced to the full screen width while its height still fills the
        // parent.
        RelativeLayout.LayoutParams imgLp= new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

        int width = statusBarUtils.getScreenWidth();
        imgLp.width = width;
        liveBgImg.setLayoutParams(imgLp);

        if (liveActive != null) {
            // The count is shown as the number followed by the online suffix, so 25 becomes
            // "25人在线".
            liveCount.setText(liveActive.getRenShu() + "人在线");
            if (!TextUtils.isEmpty(liveActive.getLiveClaaName())) {
                liveTitle.setText(liveActive.getLiveClaaName());
            }
            // An empty URL skips the load and leaves the background that the layout sets.
            String imgUrl=getLiveImageUrl();
            if (!TextUtils.isEmpty(imgUrl)){
                Picasso.with(mContext).load(imgUrl).placeholder
                        (R.drawable.live_avtive_bg).error(R.drawable
                        .live_avtive_bg).into(liveBgImg);
            }

        }


        // INFINITE with REVERSE makes the hand animation play forward and then backward without
        // end.
        Animation ani=AnimationUtils.loadAnimation(getContext(),R.anim.live_hand);
        ani.setRepeatCount(Animation.INFINITE);
        ani.setRepeatMode(Animation.REVERSE);
        handImg.startAnimation(ani);

        liveDoingImg.setIndicator(new LineScalePartyIndicator());
    }


    @OnClick(R.id.live_layout)
    public void onClick() {
        if (this.lastClickTime > 0L && System.currentTimeMillis() - this.lastClickTime < 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Only getYouMeiYouZB() == 1 opens the player; any other value goes to the jump URL. A
        // null liveActive makes a tap do nothing.
        if (liveActive != null && liveActive.getYouMeiYouZB() == 1) {
            openFullLive();
        } else {
            if (liveActive != null) {
                if (!TextUtils.isEmpty(liveActive.getTiaoZhuanULR())) {
                    Intent intent = new Intent(mContext, ZYGuangGaoActivity.class);
                    intent.putExtra("url", liveActive.getTiaoZhuanULR());
                    intent.putExtra("title", liveActive.getLiveClaaName());
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "直播暂未开始", Toast.LENGTH_LONG).show();
                }

            }
        }
    }


    /**
     * Picks an image by screen size: below 1080 px wide it uses Img1, and at 1080 or wider it uses
     * Img3 if the height exceeds 1920, otherwise Img2. So 720x1280 gives Img1, 1080x1920 gives
     * Img2, and 1440x2560 gives Img3. liveActive must be non-null.
     */
    private String getLiveImageUrl(){
        StatusBarUtils statusBarUtils = new StatusBarUtils(getActivity());
        int width = statusBarUtils.getScreenWidth();
        int height = statusBarUtils.getScreenHeight();
        if (width < 1080) {
            return liveActive.getImg1();
        } else {
            if (height > 1920) {
                return liveActive.getImg3();
            } else {
                return liveActive.getImg2();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, liveActive stays null: the views keep their layout defaults and taps
        // do nothing.
        if (getArguments() != null) {
            liveActive = (ZYLiveActive) getArguments().getSerializable(KEY_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        // The view comes from BaseFragment, using the layout from getLayoutId, and the annotated
        // fields are bound to it here.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the tap listener; a second call throws.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_active_layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are reported under ZYHomeFragment's simple name and are paired
        // between onResume and onPause.
        MobclickAgent.onPageEnd(ZYHomeFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(ZYHomeFragment.class.getSimpleName());
    }
}
