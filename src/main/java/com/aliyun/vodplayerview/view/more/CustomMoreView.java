/*
 * Grid panel of extra player options that fades in and out and forwards button taps to an owner
 * listener. One shared click listener dispatches by comparing the tapped view with each button,
 * notifies the OnMoreClickListener or the picture-in-picture callback, then fades the panel out;
 * the end of the fade-out reports onHide. It also tracks a voice-boost toggle with a long-press
 * double level, swaps the speed icon, and hides or shows buttons for forced full screen and
 * audition modes. The animation listeners and onTouchEvent share the animEnd flag, so outside
 * touches only close a settled, visible panel.
 */
package com.aliyun.vodplayerview.view.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.view.speed.SpeedView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public class CustomMoreView extends GridLayout implements ITheme {

    private static final String TAG = SpeedView.class.getSimpleName();
    /**
     * True when no show or hide animation is running; each animation sets it false at its start
     * and true at its end.
     */
    private boolean animEnd = true;
    private Context mContext;

    private View mMainMoreView;
    private Animation showAnim;
    private Animation hideAnim;

    private TextView mTimingCloseBtn;
    private TextView mSpeedBtn;
    private TextView mAudioBtn;
    private TextView mShareBtn;
    private TextView mEvaluateBtn;
    private TextView mSettingBtn;
    private TextView mSettingOfflineBtn;
    private TextView mVoiceStrongerBtn;
    private TextView mPictureInPicture;

    /**
     * Set by setmIsForceFullScreen; while true, setIsAudition leaves button visibility alone.
     */
    private boolean isForceFullScreen;
    private OnMoreClickListener mOnMoreClickListener = null;
    private AliyunScreenMode mScreenMode;
    private boolean mMoreChanged = false;
    /**
     * Voice-boost state and its double level; updateIsVoiceStronger keeps the double flag false
     * whenever boost is off.
     */
    private boolean isVoiceStronger;
    private boolean isDoubleVoiceStronger;
    private PictureInPictureClick mPictureClick;

    /**
     * Top drawable for the speed button, kept so setRadioButtonTheme(TextView) can reapply it; it
     * starts as the normal-speed icon.
     */
    private int mMoreDrawable = R.drawable.ali_more_speed_normal_ic;

    public CustomMoreView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CustomMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    /**
     * Forced full screen hides evaluate, share and setting and shows the offline setting button,
     * which the click listener routes to the same onMoreSettingClick. It needs the buttons found
     * by init, which every constructor runs first.
     */
    public void setmIsForceFullScreen(boolean isForceFullScreen) {
        this.isForceFullScreen = isForceFullScreen;
        mEvaluateBtn.setVisibility(isForceFullScreen ? GONE : VISIBLE);
        mShareBtn.setVisibility(isForceFullScreen ? GONE : VISIBLE);
        mSettingBtn.setVisibility(isForceFullScreen ? GONE : VISIBLE);
        mSettingOfflineBtn.setVisibility(isForceFullScreen ? VISIBLE : GONE);
    }

    private void init() {
        //加载View
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.more_video_view, this, true);
        //findView
        mMainMoreView = findViewById(R.id.more_group);
        // The panel starts INVISIBLE, not GONE, so it keeps its layout space; show and hide only
        // toggle visibility through the animations.
        mMainMoreView.setVisibility(View.INVISIBLE);
        mTimingCloseBtn = findViewById(R.id.more_timing_close);
        mSpeedBtn = findViewById(R.id.more_speed);
        mAudioBtn = findViewById(R.id.more_audio);
        mShareBtn = findViewById(R.id.more_share);
        mEvaluateBtn = findViewById(R.id.more_evaluate);
        mSettingBtn = findViewById(R.id.more_setting);
        mPictureInPicture = findViewById(R.id.picture_in_picture);
        mSettingOfflineBtn = findViewById(R.id.more_setting_offline);
        // The offline setting button stays hidden until forced full screen is turned on.
        mSettingOfflineBtn.setVisibility(View.GONE);
        mVoiceStrongerBtn = findViewById(R.id.more_voice_stronger);

        // mClickListener and mLongClickListener are field initializers, which Java runs before the
        // constructor body, so they are already assigned when init registers them here.
        mTimingCloseBtn.setOnClickListener(mClickListener);
        mSpeedBtn.setOnClickListener(mClickListener);
        mAudioBtn.setOnClickListener(mClickListener);
        mShareBtn.setOnClickListener(mClickListener);
        mEvaluateBtn.setOnClickListener(mClickListener);
        mSettingBtn.setOnClickListener(mClickListener);
        mPictureInPicture.setOnClickListener(mClickListener);
        mSettingOfflineBtn.setOnClickListener(mClickListener);
        mVoiceStrongerBtn.setOnClickListener(mClickListener);
        mVoiceStrongerBtn.setOnLongClickListener(mLongClickListener);

        //动画
        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        //显示结束监听
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
                // Visibility is set at fade-in start, so the animation is drawn on a visible
                // panel.
                mMainMoreView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //隐藏结束监听
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE is applied only once the fade-out ends; the owner is then told the
                // panel closed, before animEnd allows touches to close it again.
                mMainMoreView.setVisibility(View.INVISIBLE);
                if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onHide();
                }
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * View点击事件
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored entirely: even picture-in-picture taps do
            // nothing and the panel stays open.
            if (mOnMoreClickListener == null) {
                return;
            }
            if (v == mTimingCloseBtn) {
                mOnMoreClickListener.onMoreTimingCloseClick();
            } else if (v == mSpeedBtn) {
                mOnMoreClickListener.onMoreSpeedClick();
            } else if (v == mAudioBtn) {
                mOnMoreClickListener.onMoreAudioClick();
            } else if (v == mShareBtn) {
                mOnMoreClickListener.onMoreShareClick();
            } else if (v == mEvaluateBtn) {
                mOnMoreClickListener.onMoreEvaluateClick();
            } else if (v == mSettingBtn || v == mSettingOfflineBtn) {
                mOnMoreClickListener.onMoreSettingClick();
            } else if (v == mVoiceStrongerBtn) {
                // A tap flips boost; passing false for the double flag means a tap that turns
                // boost on always starts at the single level, and one that turns it off clears
                // both.
                isVoiceStronger = !isVoiceStronger;
                updateIsVoiceStronger(isVoiceStronger, false);
                mOnMoreClickListener.onVoiceStrongerClick(isVoiceStronger, false);
            } else if (v == mPictureInPicture) {
                // Requires setPictureClick to have been called before this button is tapped.
                mPictureClick.onClick();
            }
            // Every tap that reaches here fades the panel out, whichever button it was.
            hide();
        }
    };

    private View.OnLongClickListener mLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A long press raises boost to double only when boost is already on; returning true
            // consumes the gesture, so the tap toggle does not also run. Returning false lets the
            // normal click follow, which toggles boost instead.
            if (v == mVoiceStrongerBtn && isVoiceStronger) {
                isDoubleVoiceStronger = true;
                updateIsVoiceStronger(true, true);
                mOnMoreClickListener.onVoiceStrongerClick(true, true);
                return true;
            }
            return false;
        }
    };

    public interface OnMoreClickListener {
        void onMoreTimingCloseClick();

        void onMoreSpeedClick();

        void onMoreAudioClick();

        void onMoreShareClick();

        void onMoreEvaluateClick();

        void onMoreSettingClick();

        void onVoiceStrongerClick(boolean isVoiceStronger, boolean isDouble);

        void onHide();
    }//interface end

    public interface PictureInPictureClick {
        void onClick();
    }

    private void hide() {
        // Only a visible panel is faded out, so an already hidden panel is not animated again and
        // onHide is not sent twice.
        if (mMainMoreView.getVisibility() == View.VISIBLE) {
            mMainMoreView.startAnimation(hideAnim);
        }
    }

    public void show(AliyunScreenMode screenMode) {
        // The screen mode is not read; the fade-in starts even if the panel is already showing,
        // and its start listener makes the panel visible.
        mMainMoreView.startAnimation(showAnim);
    }

    public boolean isDoubleVoiceStronger() {
        // Reports double only while boost is on, whatever the stored double flag holds.
        if (!isVoiceStronger) {
            return false;
        }
        return isDoubleVoiceStronger;
    }

    public boolean isVoiceStronger() {
        return isVoiceStronger;
    }

    public void updateIsVoiceStronger(boolean isVoiceStronger, boolean isDoubleVoice) {
        this.isVoiceStronger = isVoiceStronger;
        this.isDoubleVoiceStronger = isDoubleVoice;
        // For example, (true, true) sets the double-press icon and (true, false) the single-press
        // icon, both with the highlight text colour; (false, anything) forces the double flag
        // false and restores the normal icon with opaque white text.
        if (isVoiceStronger) {
            setRadioButtonTheme(mVoiceStrongerBtn, isDoubleVoice ? R.drawable.ali_more_voice_stronger_double_press_ic : R.drawable.ali_more_voice_stronger_press_ic);
            mVoiceStrongerBtn.setTextColor(0xFFF8A859);
        } else {
            isDoubleVoiceStronger = false;
            setRadioButtonTheme(mVoiceStrongerBtn, R.drawable.ali_more_voice_stronger_normal_ic);
            mVoiceStrongerBtn.setTextColor(0xFFffffff);
        }
    }

    public void updateSpeedBtnTheme(SpeedView.SpeedValue speedValue) {
        // Each known speed picks its icon; a value matching none, including null, keeps the
        // previous icon, which is still reapplied below.
        if (speedValue == SpeedView.SpeedValue.Slow) {
            mMoreDrawable = R.drawable.ali_more_speed_slow_ic;
        } else if (speedValue == SpeedView.SpeedValue.Normal) {
            mMoreDrawable = R.drawable.ali_more_speed_normal_ic;
        } else if (speedValue == SpeedView.SpeedValue.OneQuartern) {
            mMoreDrawable = R.drawable.ali_more_speed_one_quarter_ic;
        } else if (speedValue == SpeedView.SpeedValue.OneHalf) {
            mMoreDrawable = R.drawable.ali_more_speed_one_half_ic;
        } else if (speedValue == SpeedView.SpeedValue.OneSevenHalf) {
            mMoreDrawable = R.drawable.ali_more_speed_one_seven_ic;
        } else if (speedValue == SpeedView.SpeedValue.Twice) {
            mMoreDrawable = R.drawable.ali_more_speed_two_ic;
        }
        setRadioButtonTheme(mSpeedBtn);
    }

    public void setIsAudition(boolean isAudition) {
        // Skipped in forced full screen, so audition mode cannot undo the layout set by
        // setmIsForceFullScreen.
        if (isForceFullScreen) {
            return;
        }
        mEvaluateBtn.setVisibility(isAudition ? GONE : VISIBLE);
        mSettingBtn.setVisibility(isAudition ? GONE : VISIBLE);
        // Outside forced full screen the offline setting button is always hidden.
        mSettingOfflineBtn.setVisibility(GONE);
    }

    public void setOnMoreClickListener(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    public void setPictureClick(PictureInPictureClick mPictureClick) {
        this.mPictureClick = mPictureClick;
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {

    }

    private void setRadioButtonTheme(TextView textView) {
        setRadioButtonTheme(textView, mMoreDrawable);
    }

    /**
     * 设置TextView顶部的图片
     */
    private void setRadioButtonTheme(TextView textView, @DrawableRes int resId) {
        // Places the drawable above the text at its own size; zero for the other sides means no
        // drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //消费事件
        boolean isShowing = mMainMoreView.getVisibility() == View.VISIBLE && animEnd;
        if (isShowing) {
            hide();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
