package com.bokecc.livemodule.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Stand-in for the CC live module's BaseOverlayView: an overlay built from the subclass's layout,
 * which goes away with the subclass's hide animation when dismissed.
 */
public abstract class BaseOverlayView extends FrameLayout {

    public BaseOverlayView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract Animation getShowAnimation();

    protected abstract Animation getHideAnimation();

    protected abstract void initViews();

    protected View findView(int id) {
        return findViewById(id);
    }

    public void dismiss() {
        Animation hide = getHideAnimation();
        if (hide == null) {
            removeFromParent();
            return;
        }
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeFromParent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(hide);
    }

    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
