/*
 * Connects ZYCourseDownDetailsManagerActivity's @BindView fields and @OnClick handler to the views
 * of its layout. The constructor looks up every view by id under a root view, stores it in the
 * activity, and gives the five clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked, which tells them apart by id. unbind reverses this by clearing the activity's
 * view fields and detaching each listener, and it may run only once.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYCourseDownDetailsManagerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; null afterward marks this binder as spent.
     */
    private ZYCourseDownDetailsManagerActivity target;

    /**
     * Clickable views are kept here, apart from the activity fields, so unbind can remove their
     * listeners even for views with no field, such as the back button.
     */
    private View viewDownDelete;
    private View viewBack;
    private View viewSelect;
    private View viewDetailsDelete;
    private View viewRemind;

    @UiThread
    public ZYCourseDownDetailsManagerActivity_ViewBinding(ZYCourseDownDetailsManagerActivity target) {
        // With no root given, lookups start from the window's decor view, which holds the whole
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYCourseDownDetailsManagerActivity_ViewBinding(final ZYCourseDownDetailsManagerActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an error naming the field when the layout lacks the id or the
        // view has another type, so a layout change shows up at bind time.
        target.ivCourseDownDetailsDelete = Utils.findRequiredViewAsType(source, R.id.iv_course_down_details_delete, "field 'ivCourseDownDetailsDelete'", ImageView.class);
        target.tvDownDetailsDelete = Utils.findRequiredViewAsType(source, R.id.tv_down_details_delete, "field 'tvDownDetailsDelete'", TextView.class);
        target.courseDownDetailsTab = Utils.findRequiredViewAsType(source, R.id.course_down_details_tab, "field 'courseDownDetailsTab'", SlidingTabLayout.class);
        target.courseDownDetailsTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_down_details_tab_viewpager, "field 'courseDownDetailsTabViewpager'", ViewPager.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_down_details_manager_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.courseDownDetailsProgressBar = Utils.findRequiredViewAsType(source, R.id.course_down_details_progress_layout, "field 'courseDownDetailsProgressBar'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
        // llRemind is both a field and a click target: it is found once, cast to LinearLayout for
        // the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.llRemind, "field 'llRemind' and method 'onViewClicked'");
        target.llRemind = Utils.castView(view, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
        this.viewRemind = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so rapid
        // taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.downGroup = Utils.findRequiredViewAsType(source, R.id.group_course_down_select_delete, "field 'downGroup'", Group.class);
        target.tvDownSelectAll = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'tvDownSelectAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_course_down_delete, "field 'tvDownDelete' and method 'onViewClicked'");
        target.tvDownDelete = Utils.castView(view, R.id.tv_course_down_delete, "field 'tvDownDelete'", TextView.class);
        this.viewDownDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivDownSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_course_down_select_all, "field 'ivDownSelectAll'", ImageView.class);
        // The back, delete-mode and select-all areas have no field; only their listeners are
        // attached, and all three reach the same onViewClicked.
        viewBack = Utils.findRequiredView(source, R.id.down_detalis_back, "method 'onViewClicked'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewDetailsDelete = Utils.findRequiredView(source, R.id.view_course_down_details_delete, "method 'onViewClicked'");
        viewDetailsDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSelect = Utils.findRequiredView(source, R.id.view_course_down_select, "method 'onViewClicked'");
        viewSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCourseDownDetailsManagerActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are null, the activity's course-query callback sees mMultipleStatusView as
        // null and stops.
        target.ivCourseDownDetailsDelete = null;
        target.tvDownDetailsDelete = null;
        target.courseDownDetailsTab = null;
        target.courseDownDetailsTabViewpager = null;
        target.mMultipleStatusView = null;
        target.courseDownDetailsProgressBar = null;
        target.progressText = null;
        target.llRemind = null;
        target.downGroup = null;
        target.tvDownSelectAll = null;
        target.tvDownDelete = null;
        target.ivDownSelectAll = null;

        // Each listener is removed before the view reference is dropped, so the views no longer
        // reach the activity through the listener.
        this.viewRemind.setOnClickListener(null);
        this.viewRemind = null;
        this.viewDownDelete.setOnClickListener(null);
        this.viewDownDelete = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewDetailsDelete.setOnClickListener(null);
        this.viewDetailsDelete = null;
        this.viewSelect.setOnClickListener(null);
        this.viewSelect = null;
    }
}
