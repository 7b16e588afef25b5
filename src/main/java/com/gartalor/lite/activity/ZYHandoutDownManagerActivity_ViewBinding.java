/*
 * Looks up the views of ZYHandoutDownManagerActivity inside a root view, stores them in the
 * activity's fields and sends clicks on five of them to the activity's single onClick method.
 * Every lookup is required, so the root must already hold the full layout when a constructor runs.
 * unbind reverses the work: it nulls the activity's view fields and detaches the five listeners,
 * and it may be called only once per instance.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.cardview.ZYCustomCardView;

public class ZYHandoutDownManagerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private ZYHandoutDownManagerActivity target;

    /**
     * Only views that got a click listener are kept here, so that unbind can remove each listener.
     * Views bound purely as fields need no such reference.
     */
    private View viewHandoutDownDelete;
    private View viewHandoutDownBack;
    private View viewCourseDownDelete;
    private View viewHandoutDownloading;
    private View viewCourseDownSelect;

    @UiThread
    public ZYHandoutDownManagerActivity_ViewBinding(ZYHandoutDownManagerActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYHandoutDownManagerActivity_ViewBinding(final ZYHandoutDownManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException quoting this description when the id is
        // missing from the layout, and castView then checks the type. This view is both a field
        // and a click target, hence the two separate steps.
        view = Utils.findRequiredView(source, R.id.tv_handout_down_delete, "field 'tvHandoutDownDelete' and method 'onClick'");
        target.tvHandoutDownDelete = Utils.castView(view, R.id.tv_handout_down_delete, "field 'tvHandoutDownDelete'", TextView.class);
        viewHandoutDownDelete = view;
        // Every listener forwards to the same target.onClick, which has to tell the views apart by
        // id. The debouncing base class drops a click that arrives before the re-enable it posts
        // to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and type-checked in one call; a wrong widget type
        // in the layout fails here rather than later.
        target.progressHandoutDownloading = Utils.findRequiredViewAsType(source, R.id.progress_handout_downloading, "field 'progressHandoutDownloading'", ProgressBar.class);
        target.tvHandoutDownProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_handout_down_progress_num, "field 'tvHandoutDownProgressNum'", TextView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_handout_down_manager_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.groupDownSelectDelete = Utils.findRequiredViewAsType(source, R.id.group_course_down_select_delete, "field 'groupDownSelectDelete'", Group.class);
        target.ivDownSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_course_down_select_all, "field 'ivDownSelectAll'", ImageView.class);
        target.tvDownSelectAll = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'tvDownSelectAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_course_down_delete, "field 'tvDownDelete' and method 'onClick'");
        target.tvDownDelete = Utils.castView(view, R.id.tv_course_down_delete, "field 'tvDownDelete'", TextView.class);
        viewCourseDownDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.handoutDownProgress = Utils.findRequiredViewAsType(source, R.id.course_handout_down_progress_layout, "field 'handoutDownProgress'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
        target.recyHandoutDown = Utils.findRequiredViewAsType(source, R.id.recy_handout_down, "field 'recyHandoutDown'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_handout_down_list, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mCustomCardView = Utils.findRequiredViewAsType(source, R.id.cardv_const_handout_downloading, "field 'mCustomCardView'", ZYCustomCardView.class);

        // These three views have no field in the activity. They are looked up only to attach a
        // listener, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.handout_down_back, "method 'onClick'");
        viewHandoutDownBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_handout_downloading, "method 'onClick'");
        viewHandoutDownloading = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_course_down_select, "method 'onClick'");
        viewCourseDownSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ZYHandoutDownManagerActivity target = this.target;
        // A second unbind fails here with an exception instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields lets the old views be collected even while the activity
        // object itself stays alive.
        target.tvHandoutDownDelete = null;
        target.progressHandoutDownloading = null;
        target.tvHandoutDownProgressNum = null;
        target.mMultipleStatusView = null;
        target.groupDownSelectDelete = null;
        target.ivDownSelectAll = null;
        target.tvDownSelectAll = null;
        target.tvDownDelete = null;
        target.handoutDownProgress = null;
        target.progressText = null;
        target.recyHandoutDown = null;
        target.mSmartRefreshLayout = null;
        target.mCustomCardView = null;

        // Each listener captures the activity through the final target parameter, so removing it
        // breaks the link from the view back to the activity.
        viewHandoutDownDelete.setOnClickListener(null);
        viewHandoutDownDelete = null;
        viewCourseDownDelete.setOnClickListener(null);
        viewCourseDownDelete = null;
        viewHandoutDownBack.setOnClickListener(null);
        viewHandoutDownBack = null;
        viewHandoutDownloading.setOnClickListener(null);
        viewHandoutDownloading = null;
        viewCourseDownSelect.setOnClickListener(null);
        viewCourseDownSelect = null;
    }
}
