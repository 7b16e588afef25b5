/*
 * Shows a main floating action button with a stack of icon-and-title items that slide out from it
 * in one of four directions and slide back on the next click. The main button is added first and
 * tagged with defaultTag. addFabItems inserts each item at index 0, so the main button stays
 * behind all items and the first-added item sits just before it. onClick toggles between expand
 * and collapse, which offset each item by cumulative height plus spacing through ObjectAnimator.
 * Collapse hides the items once its animations end. Item clicks go to the FabClickListener, and an
 * optional FabAnimationManager gets a hook on each toggle and item move.
 */
package com.bokecc.livemodule.live.morefunction.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.livemodule.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * des:悬浮面板
 */
public class MoreFunctionLinFab extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "SuspensionFab";
    /**
     * Autoboxed Integer 0. getDefaultFab finds the main button by this tag through
     * findViewWithTag, and onClick compares against it with equals, so no item may use an equal
     * tag.
     */
    private Object defaultTag = 0;//默认fab的tag值

    private Context context;

    private FabAnimationManager animationManager;
    private FabClickListener fabClickListener;

    /**
     * Pixel gap between items; XML supplies it as a dimension in pixels, and setFabSpacing
     * converts from dp.
     */
    private int spacing;
    /**
     * Holds a FabOrientation value that picks both the layout rules in addView and the axis and
     * sign of every slide.
     */
    private int orientation;
    /**
     * Set before the animations start and read when each one ends, so a collapse hides its items
     * only if no expand happened in between.
     */
    private boolean expanded;

    /**
     * Milliseconds, read as each animator starts, so a change applies from the next toggle.
     */
    private int animateDuration = 200;

    /**
     * Skips initAttributes, so spacing and orientation keep their zero defaults until
     * setFabSpacing and setOrientation are called.
     */
    public MoreFunctionLinFab(Context context) {
        super(context);
        initDefaultFab(context);
    }

    /**
     * Every constructor adds the main FAB and stores context, which dpToPx reads.
     */
    public MoreFunctionLinFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultFab(context);
        initAttributes(context, attrs);
    }

    public MoreFunctionLinFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultFab(context);
        initAttributes(context, attrs);
    }

    /**
     * 收起动画
     */
    private void collapse() {
        // Set to false before the animations start so that their end listeners hide the items.
        expanded = false;
        // The manager is optional, and each hook is skipped when none is set.
        if (animationManager != null) {
            animationManager.onDefaultFabToggle(getDefaultFab(defaultTag), FabOrientation.fromValue(orientation), expanded);
        }

        int offset = 0;
        // Items sit at indices 0 to n-2 and the main FAB is last. childNum drops before it is
        // used, so with three items (four children), items 0, 1 and 2 start 3, 2 and 1 steps of
        // height plus spacing out and return to 0.
        int childNum = getChildCount();
        for (int i = 0; i < getChildCount() - 1; i++) {
            childNum = childNum - 1;
            final LinearLayout view = (LinearLayout) getChildAt(i);
            // With 100 px items and 30 px spacing, three items start 390, 260 and 130 px out; each
            // step uses the item's own current height.
            offset = view.getHeight() * childNum + spacing * childNum;
            if (animationManager != null) {
                animationManager.onItemCollapse(view, FabOrientation.fromValue(orientation));
            }
            if (orientation == FabOrientation.FAB_TOP.getValue()) {
                startItemAnimation(view, ObjectAnimator.ofFloat(view, "translationY", -offset, 0));
            } else if (orientation == FabOrientation.FAB_BOTTOM.getValue()) {
                startItemAnimation(view, ObjectAnimator.ofFloat(view, "translationY", offset, 0));
            } else if (orientation == FabOrientation.FAB_LEFT.getValue()) {
                startItemAnimation(view, ObjectAnimator.ofFloat(view, "translationX", -offset, 0));
            } else if (orientation == FabOrientation.FAB_RIGHT.getValue()) {
                startItemAnimation(view, ObjectAnimator.ofFloat(view, "translationX", offset, 0));
            }
        }
    }

    /**
     * dp转px
     */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before the cast: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px. It reads the context field that initDefaultFab stores.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 初始化默认浮动按钮
     */
    private void initDefaultFab(Context context) {
        // Stored first because applyFabStyle below calls dpToPx, which reads it.
        this.context = context;
        setBackground(null);
        // The item carries defaultTag, which applyFabStyle copies onto the button so that
        // getDefaultFab and onClick can recognise it.
        FabItem fabItem = new FabItem.Builder()
                .setDrawable(context.getResources().getDrawable(R.drawable.more_function_add))
                .setSize(1)
                .setElevation(10)
                .setTranslationZ(15)
                .setTag(defaultTag)
                .build();
        FloatingActionButton mainFab = new FloatingActionButton(context);
        mainFab.setId(R.id.default_fab_id);
        mainFab.setOnClickListener(this);
        setViewVisible(mainFab, false);//初始时隐藏
        applyFabStyle(mainFab, fabItem.getBuilder());//设置默认样式
        // Passes through the overridden addView, which replaces any layout params with
        // orientation-based rules. As the first child, it ends up last once items are inserted at
        // index 0.
        addView(mainFab);
    }

    /**
     * 获取xml中配置的属性
     */
    @SuppressLint("CustomViewStyleable")
    private void initAttributes(Context context, AttributeSet attrs) {
        // A TypedArray must be recycled after reading, as done below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.a_zhon);
        spacing = typedArray.getDimensionPixelSize(R.styleable.a_zhon_fab_spacing, dpToPx(10));
        orientation = typedArray.getInt(R.styleable.a_zhon_fab_orientation, FabOrientation.FAB_TOP.getValue());
        typedArray.recycle();
    }

    /**
     * 设置浮动按钮样式
     */
    private void applyFabStyle(FloatingActionButton materialFab, FabItem.Builder fabItem) {
        // The tag is copied too, so a FabItem passed to setDefaultFab must carry defaultTag or
        // getDefaultFab can no longer find the button.
        materialFab.setTag(fabItem.tag);
        materialFab.setSize(fabItem.size);
        materialFab.setImageDrawable(fabItem.drawable);
        materialFab.setRippleColor(fabItem.rippleColor);
        materialFab.setBackgroundTintList(ColorStateList.valueOf(fabItem.backgroundColor));
        // Elevation and translationZ exist only from API 21, so older devices skip both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            materialFab.setElevation(dpToPx(fabItem.elevation));
            materialFab.setTranslationZ(dpToPx(fabItem.translationZ));
        }
    }

    /**
     * 更新按钮样式
     */
    private void updateFabStyle(FloatingActionButton materialFab, FabItem.Builder fabItem) {
        // Applies the same styling as applyFabStyle but leaves the button's tag untouched.
        materialFab.setSize(fabItem.size);
        materialFab.setImageDrawable(fabItem.drawable);
        materialFab.setRippleColor(fabItem.rippleColor);
        materialFab.setBackgroundTintList(ColorStateList.valueOf(fabItem.backgroundColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            materialFab.setElevation(dpToPx(fabItem.elevation));
            materialFab.setTranslationZ(dpToPx(fabItem.translationZ));
        }
    }

    /**
     * 更新布局大小
     */
    private void updateLayoutSize() {
        //展开时按子View数量更新布局向外扩展方向的宽度或高度
        View childView = getDefaultFab(defaultTag);
        if (expanded) {//展开
            // Uses the main button's height for every child: a 150 px button, four children and 30
            // px spacing give 4 × 150 + 4 × 30 = 720 px. Collapse does not call this, so the size
            // stays after collapsing.
            int size = childView.getHeight() * getChildCount() + spacing * getChildCount();
            ViewGroup.LayoutParams params = getLayoutParams();
            if (orientation == FabOrientation.FAB_TOP.getValue() || orientation == FabOrientation.FAB_BOTTOM.getValue()) {
                params.height = size;
            } else if (orientation == FabOrientation.FAB_LEFT.getValue() || orientation == FabOrientation.FAB_RIGHT.getValue()) {
                params.width = size;
            }
            setLayoutParams(params);
        }

        // Gravity BOTTOM for TOP and RIGHT for LEFT keeps the children at the edge opposite the
        // direction the items slide.
        if (orientation == FabOrientation.FAB_TOP.getValue()) {
            setGravity(Gravity.BOTTOM);
        } else if (orientation == FabOrientation.FAB_LEFT.getValue()) {
            setGravity(Gravity.RIGHT);
        }
    }

    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @SuppressLint("ObjectAnimatorBinding")
    private void startItemAnimation(final Object item, ObjectAnimator animator) {
        animator.setDuration(animateDuration);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!expanded) {
                    setViewVisible((View) item, false);
                }
            }
        });
    }

    @Override
    public void addView(View child, int index) {
        // Every add, including the main button's, gets fresh wrap-content params, so any params a
        // caller passes are dropped. The rules depend on orientation at add time, so set
        // orientation before adding items.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (orientation == FabOrientation.FAB_TOP.getValue()) {
            layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        } else if (orientation == FabOrientation.FAB_BOTTOM.getValue()) {
            layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
            // BOTTOM and RIGHT align item edges with the main button, which they reference by
            // default_fab_id.
            layoutParams.addRule(ALIGN_BOTTOM, R.id.default_fab_id);
        } else if (orientation == FabOrientation.FAB_LEFT.getValue()) {
            layoutParams.addRule(CENTER_VERTICAL, TRUE);
        } else if (orientation == FabOrientation.FAB_RIGHT.getValue()) {
            layoutParams.addRule(CENTER_VERTICAL, TRUE);
            layoutParams.addRule(ALIGN_RIGHT, R.id.default_fab_id);
        }
        super.addView(child, index, layoutParams);
    }

    /**
     * 添加子View
     */
    public void addFabItems(FabItem... fabItems) {
        // Null or empty input adds nothing.
        if (fabItems == null || fabItems.length == 0) return;
        // Each item goes to index 0, so addFabItems(a, b, c) gives the order c, b, a, main button,
        // and a slides the shortest distance.
        for (FabItem child : fabItems) {
            FabItem.Builder fabItem = child.getBuilder();
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setTag(fabItem.tag);
            layout.setBackgroundColor(0x88ffffff);

            // An id of -1 makes a placeholder with an invisible zero-height text view and no click
            // listener. It still adds one spacing step to the offsets of items beyond it.
            if (fabItem.id == -1) {
                TextView textView = new TextView(context);
                textView.setHeight(0);
                textView.setVisibility(GONE);
                layout.addView(textView);
                setViewVisible(layout, false);
                addView(layout, 0);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                ImageView imageView = new ImageView(context);
                imageView.setId(fabItem.id);
                imageView.setImageDrawable(fabItem.drawable);
                imageView.setMaxHeight(dpToPx(30));
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(layoutParams);
                layout.addView(imageView);
                TextView textView = new TextView(context);
                textView.setText(fabItem.title);
                textView.setTextColor(0xff131e32);
                textView.setIncludeFontPadding(false);//去除字体内边距
                // The image view and the text view share this one LayoutParams object, so these
                // margins apply to the image as well.
                layoutParams.setMargins(dpToPx(2), 0, dpToPx(2), dpToPx(2));
                textView.setLayoutParams(layoutParams);
                layout.addView(textView);
                // Only non-placeholder items get this listener, and onClick routes their clicks to
                // fabClickListener.
                layout.setOnClickListener(this);
                setViewVisible(layout, false);
                addView(layout, 0);
            }
        }
    }

    /**
     * 根据tag值获取默认FAB
     */
    public FloatingActionButton getDefaultFab(Object tag) {
        // findViewWithTag checks this layout and then its children in index order using equals. An
        // item with an equal tag would be returned before the main button, and the cast would
        // throw.
        return (FloatingActionButton) findViewWithTag(tag);
    }

    /**
     * 根据tag值获取子LinearLayout
     */
    public LinearLayout getItemLayout(Object tag) {
        // Returns the first match in the same order; asking with defaultTag finds the main button
        // and the cast throws.
        return (LinearLayout) findViewWithTag(tag);
    }

    /**
     * 获取动画时长
     */
    public int getAnimateDuration() {
        return animateDuration;
    }

    /**
     * 展开动画
     */
    public void expand() {
        // Set before updateLayoutSize, which resizes only when expanded is true.
        expanded = true;
        updateLayoutSize();
        if (animationManager != null) {
            animationManager.onDefaultFabToggle(getDefaultFab(defaultTag), FabOrientation.fromValue(orientation), expanded);
        }
        //展开动画
        int offset = 0;
        // Walks outward from the item next to the main button, adding each item's height plus
        // spacing: with 100 px items and 30 px spacing, the offsets go 130, 260, 390.
        for (int i = getChildCount() - 1; i > 0; i--) {
            final LinearLayout view = (LinearLayout) getChildAt(i - 1);
            offset += view.getHeight() + spacing;
            // Made visible before sliding because collapse leaves items INVISIBLE.
            setViewVisible(view, true);
            if (animationManager != null) {
                animationManager.onItemExpand(view, FabOrientation.fromValue(orientation));
            }
            if (orientation == FabOrientation.FAB_TOP.getValue()) {
                startItemAnimation(view, ObjectAnimator.ofFloat(view, "translationY", 0, -offset));
            } else if (orientation == FabOrientation.FAB_BOTTOM.getValue()) {
                startItemAnimation(view, ObjectAnimator.ofFloat(view, "translationY", 0, offset));
            } else if (orientation == FabOrientation.FAB_LEFT.getValue()) {
                startItemAnimation(view, ObjectAnimator.ofFloat(view, "translationX", 0, -offset));
            } else if (orientation == FabOrientation.FAB_RIGHT.getValue()) {
                startItemAnimation(view, ObjectAnimator.ofFloat(view, "translationX", 0, offset));
            }
        }
    }

    /**
     * 隐藏默认FAB
     */
    @SuppressLint("RestrictedApi")
    public void hideDefaultFab() {
        final FloatingActionButton fab = getDefaultFab(defaultTag);
        // Uses GONE rather than the INVISIBLE of setViewVisible, so the button also gives up its
        // space.
        fab.setVisibility(GONE);
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // Only the main button and non-placeholder items use this listener; item clicks reach
        // fabClickListener with the layout and its tag.
        if (v.getTag().equals(defaultTag)) {//主浮动按钮
            if (!expanded) {
                expand();
            } else {
                collapse();
            }
        } else {//子浮动按钮
            if (fabClickListener != null) {
                fabClickListener.onFabItemClick((LinearLayout) v, v.getTag());
            }
        }
    }

    /**
     * 设置动画时长
     */
    public void setAnimateDuration(int duration) {
        this.animateDuration = duration;
    }

    /**
     * 设置动画管理
     */
    public void setAnimationManager(FabAnimationManager animationManager) {
        this.animationManager = animationManager;
    }

    /**
     * 设置主浮动按钮样式
     */
    public void setDefaultFab(FabItem fabItem) {
        // If no view carries defaultTag, applyFabStyle throws on null and the error is only
        // printed.
        try {
            applyFabStyle(getDefaultFab(defaultTag), fabItem.getBuilder());
        } catch (Exception e) {
            e.printStackTrace();
            String message = "请检查是否设置过这个tag-->" + defaultTag;
        }
    }

    /**
     * 设置浮动按钮tag
     */
    public void setDefaultTag(Object tag) {
        try {
            // Looked up with the old tag before defaultTag changes, since the search afterwards
            // would use the new one. defaultTag is already updated when a failed lookup reaches
            // the catch.
            FloatingActionButton fab = getDefaultFab(defaultTag);
            defaultTag = tag;
            fab.setTag(tag);
        } catch (Exception e) {
            e.printStackTrace();
            String message = "请检查是否设置过这个tag-->" + tag;
        }
    }

    /**
     * 设置浮动按钮点击事件
     */
    public void setFabClickListener(FabClickListener fabClickListener) {
        this.fabClickListener = fabClickListener;
    }

    /**
     * 设置按钮间隔
     */
    public void setFabSpacing(int size) {
        // Takes dp and stores pixels; the change affects only later expand, collapse and layout
        // sizing.
        this.spacing = dpToPx(size);
    }

    /**
     * 设置布局方向
     */
    public void setOrientation(FabOrientation orientation) {
        // Stores the enum's int value; items already added keep the rules addView gave them.
        this.orientation = orientation.getValue();
    }
}
