/*
 * Draws a ripple-shaped line indicator under a Material TabLayout: stacked horizontal lines across
 * the screen width, each with a triangular peak at the selected tab's left edge. attachTabLayout
 * fetches the tab strip inside the TabLayout by reflection, and each setScrollPosition call then
 * recomputes the bounds. updateIndicator blends the current and next tab edges by the scroll
 * fraction and requests a redraw only when the bounds change. onDraw renders lineCount lines that
 * fade with depth, shifting the peak by scrollSpeed while drawing.
 */
package com.gartalor.lite.tabview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class ImageIndicator extends View {
    private String logTag = "ImageIndicator";
    /**
     * Screen width in pixels, used as the default measured width and as the right end of every
     * line; it is re-read on configuration change.
     */
    private int fullscreenView;
    /**
     * -1 means no tab has been located, and onDraw draws nothing.
     */
    private float indicatorLeft = -1;
    private int indicatorRight = -1;
    private float rippleWidth = 0;
    private float topMargin = 0;
    private int lineCount = 0;
    /**
     * Vertical gap between lines and the stroke width, so lines sit one pixel apart.
     */
    private int lineStep = 1;
    /**
     * Horizontal offset added to the peak only while drawing; it is set in attachTabLayout.
     */
    private float scrollSpeed = 0;
    private Paint paint = new Paint();
    int selectedPosition = 0;
    float positionOffset = 0;

    TabLayout tabLayout;
    LinearLayout linearLayout;//tab layout内部承载各个tab的view

    //得到屏幕宽度，以及波峰宽度、顶部间距、线条数等
    private void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        fullscreenView = dm.widthPixels;
        rippleWidth = dm.density * 15;
        topMargin = dm.density * 5;
        // Truncated to whole lines: density 1.5 gives 4, and density 2 gives 6 lines with a 30 px
        // peak and a 10 px margin.
        lineCount = (int) (dm.density * 3);
        paint.setStrokeWidth(lineStep);
    }

    public ImageIndicator(Context context) {
        super(context);
        init(context);
    }

    public ImageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 按测量模式得到尺寸，未指定时使用默认值
     */
    private int measureSize(int measureSpec, int defaultHeight) {
        int result;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultHeight;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, defaultHeight);
                String showMsg = specSize + "AT_MOST";
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                showMsg = specSize + "EXACTLY";
                break;
            default:
                result = 0;
        }

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One pixel per line below the margin, because lineStep is 1: at density 2 this is 10 + 6
        // = 16 px.
        int desiredHeight = (int) (topMargin + lineCount);
        setMeasuredDimension(measureSize(widthMeasureSpec, fullscreenView), measureSize(heightMeasureSpec, desiredHeight));
    }

    /**
     * 供另外两个方法使用的，indexpager滚动的，实时修正位置
     */
    private void updateIndicator() {
            // Calculate Left and Right of the indicator, 首先对width调整
        if (linearLayout == null)
            return;
            // Needs the strip from attachTabLayout; a missing or not yet laid out tab gives -1
            // bounds, which onDraw treats as nothing to draw.
            View curView=linearLayout.getChildAt(selectedPosition);

            int left = -1;
            int right = -1;
            if (curView == null ||  curView.getWidth() <= 0){
                left = -1;
                right=-1;
            }else {
                left= curView.getLeft();
                right = curView.getRight();
                // When ratio > 0, use target coordinates to calculate with ratio
                if (positionOffset >= 0 && selectedPosition < linearLayout.getChildCount() - 1) {
                    final View nextTitle = linearLayout.getChildAt(selectedPosition+1);
                    // Linear blend toward the next tab: left 100, next left 300 and offset 0.25
                    // give 0.25*300 + 0.75*100 = 150; offset 0 keeps the current tab.
                    left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                            right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
                }
            }

        setIndicatorBounds(left, right);
    }

    /**
     * 位置变化时记录新位置并请求重绘
     */
    void setIndicatorBounds(int left, int right) {
        // A redraw is posted only when a bound changes, so repeated identical scroll callbacks
        // cost nothing.
        if (left != indicatorLeft || right != indicatorRight) {
            indicatorLeft = left;
            indicatorRight = right;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * position is the tab index and positionOffset the fraction of the way toward the next tab.
     */
    public void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        updateIndicator();  //实现智能跟踪效果
    }

    public void attachTabLayout(TabLayout tabLayout , float scrollSpeed) {
        this.tabLayout = tabLayout;
        this.scrollSpeed = scrollSpeed;
        // The strip is looked up only once, so a later call with another TabLayout keeps the first
        // strip.
        if (linearLayout == null) {
            linearLayout = getTabStrip();
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * 通过反射取得TabLayout内部的slidingTabIndicator
     */
    public LinearLayout getTabStrip() {
        // getDeclaredField searches only the exact runtime class, so the field must be declared on
        // the class of the TabLayout passed in.
        Class<? extends TabLayout> aClass = tabLayout.getClass();
        Field field = null;
        try {
            field = aClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
        try {
            linearLayout = (LinearLayout) field.get(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linearLayout;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The width is re-read before the bounds are recomputed, so the lines span the new screen
        // width after rotation.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        fullscreenView = dm.widthPixels;
        super.onConfigurationChanged(newConfig);
        updateIndicator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing while the bounds are unset or inverted.
        if (indicatorLeft < 0 || indicatorRight < indicatorLeft) {
            return;
        }
        //绘制时临时加上偏移
        indicatorLeft=indicatorLeft+scrollSpeed;

        // Each line has four segments: flat to the peak start, up to indicatorLeft at the top,
        // down again, then flat to the screen width; line i is drawn i pixels lower.
        for (int i = 0; i < lineCount; i++) {
            int alpha = 0x88 / lineCount * (lineCount - i);
            // The alpha is shifted into the top byte over the fixed RGB part.
            int color = 0xcccccc | alpha << 24;
            paint.setColor(color);
            canvas.drawLine(0, topMargin + i * lineStep, indicatorLeft - rippleWidth / 2, topMargin + i * lineStep, paint);
            canvas.drawLine(indicatorLeft - rippleWidth / 2, topMargin + i * lineStep, indicatorLeft, 0 + i * lineStep, paint);
            canvas.drawLine(indicatorLeft, 0 + i * lineStep, indicatorLeft + rippleWidth / 2, topMargin + i * lineStep, paint);
            canvas.drawLine(indicatorLeft + rippleWidth / 2, topMargin + i * lineStep, fullscreenView, topMargin + i * lineStep, paint);
        }

        //恢复偏移
        indicatorLeft=indicatorLeft-scrollSpeed;
    }
}
