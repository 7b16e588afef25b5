package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Stand-in for NewbieGuide's Controller: lays a dimmed overlay over the activity's content with
 * holes at the highlighted views and the page layouts on top; a tap moves to the next page, and
 * after the last one the overlay removes itself. Unless alwaysShow is set, a label is shown at most
 * showCounts times (counted in SharedPreferences).
 */
public class Controller {
    private static final String SP_NAME = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences sp;
    private FrameLayout parent;
    private GuideLayout current;
    private int index;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
        this.sp = builder.activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = sp.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        // An empty page list returns quietly in this stub, while NewbieGuide's Controller throws
        // an IllegalStateException when it has no page to show.
        if (showing || builder.guidePages.isEmpty()) {
            return;
        }
        parent = (FrameLayout) builder.activity.getWindow().getDecorView();
        showing = true;
        parent.post(new Runnable() {
            @Override
            public void run() {
                index = 0;
                showPage();
                if (builder.onGuideChangedListener != null) {
                    builder.onGuideChangedListener.onShowed(Controller.this);
                }
                sp.edit().putInt(builder.label, sp.getInt(builder.label, 0) + 1).apply();
            }
        });
    }

    private void showPage() {
        GuidePage page = builder.guidePages.get(index);
        GuideLayout layout = new GuideLayout(builder.activity, page);
        // The whole page takes the tap in this stub, so a tap anywhere moves to the next page, or
        // after the last page removes the guide.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index < builder.guidePages.size() - 1) {
                    index++;
                    parent.removeView(current);
                    showPage();
                } else {
                    remove();
                }
            }
        });
        current = layout;
        parent.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(index);
        }
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** One guide page over the content: dimmed background, highlight holes, page layouts. */
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            LayoutInflater inflater = LayoutInflater.from(context);
            if (page.getLayoutResId() != 0) {
                inflater.inflate(page.getLayoutResId(), this, true);
            }
            for (final HighLight highLight : page.getHighLights()) {
                final RelativeGuide relativeGuide = highLight.getRelativeGuide();
                if (relativeGuide == null) {
                    continue;
                }
                final View guideView = inflater.inflate(relativeGuide.layout, this, false);
                addView(guideView);
                post(new Runnable() {
                    @Override
                    public void run() {
                        placeRelative(guideView, highLight.getRectF(GuideLayout.this), relativeGuide);
                    }
                });
            }
        }

        private void placeRelative(View guideView, RectF rect, RelativeGuide relativeGuide) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) guideView.getLayoutParams();
            int padding = relativeGuide.padding;
            switch (relativeGuide.gravity) {
                case Gravity.LEFT:
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = (int) (getWidth() - rect.left + padding);
                    params.topMargin = (int) rect.top;
                    break;
                case Gravity.TOP:
                    params.gravity = Gravity.BOTTOM;
                    params.bottomMargin = (int) (getHeight() - rect.top + padding);
                    params.leftMargin = (int) rect.left;
                    break;
                case Gravity.RIGHT:
                    params.leftMargin = (int) (rect.right + padding);
                    params.topMargin = (int) rect.top;
                    break;
                default:
                    params.topMargin = (int) (rect.bottom + padding);
                    params.leftMargin = (int) rect.left;
                    break;
            }
            guideView.setLayoutParams(params);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(),
                                Math.max(rect.width(), rect.height()) / 2 + highLight.getRound(), clearPaint);
                        break;
                    default:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
                        break;
                }
            }
            canvas.restoreToCount(saved);
            for (HighLight highLight : page.getHighLights()) {
                if (highLight.getOptions() != null && highLight.getOptions().onHighlightDrewListener != null) {
                    highLight.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, highLight.getRectF(this));
                }
            }
        }
    }
}
