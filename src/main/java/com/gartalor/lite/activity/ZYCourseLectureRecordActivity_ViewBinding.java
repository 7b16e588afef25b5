/*
 * Binds ZYCourseLectureRecordActivity's tab strip and pager fields from its layout and sends
 * back-button clicks to onViewClicked through a DebouncingOnClickListener. unbind clears both
 * fields and removes the back listener, and a second call throws because target is already null.
 */
package com.gartalor.lite.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYCourseLectureRecordActivity_ViewBinding implements Unbinder {
    private ZYCourseLectureRecordActivity target;

    /**
     * Kept only so unbind can remove the back button's listener, since the button has no field on
     * the activity.
     */
    private View viewBack;

    @UiThread
    public ZYCourseLectureRecordActivity_ViewBinding(ZYCourseLectureRecordActivity target) {
        // Lookups start from the window's decor view when no root is passed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYCourseLectureRecordActivity_ViewBinding(final ZYCourseLectureRecordActivity target, View source) {
        this.target = target;

        View view;
        target.courseLectureRecodeTab = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab, "field 'courseLectureRecodeTab'", SlidingTabLayout.class);
        target.courseLectureRecodeTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab_viewpager, "field 'courseLectureRecodeTabViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_course_lecture_recode_back, "method 'onViewClicked'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no View here, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCourseLectureRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.courseLectureRecodeTab = null;
        target.courseLectureRecodeTabViewpager = null;

        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
    }
}
