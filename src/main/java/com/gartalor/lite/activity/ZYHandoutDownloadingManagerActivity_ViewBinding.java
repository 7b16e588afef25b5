/*
 * Finds the views of ZYHandoutDownloadingManagerActivity in a root view and assigns them to the
 * activity's @BindView fields. It also sends clicks on five views to the activity's onClick,
 * matching the ids in its @OnClick annotation. The source root must already contain the activity
 * layout, because every lookup is required. unbind undoes this once, nulling the eleven fields and
 * removing the five listeners.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class ZYHandoutDownloadingManagerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. unbind clears it to null, which marks the bindings as released.
     */
    private ZYHandoutDownloadingManagerActivity target;

    /**
     * One reference per clickable view, kept only so unbind can detach its listener.
     */
    private View viewDeleteEdit;
    private View viewRemind;
    private View viewDelete;
    private View viewBack;
    private View viewSelectAll;

    @UiThread
    public ZYHandoutDownloadingManagerActivity_ViewBinding(ZYHandoutDownloadingManagerActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYHandoutDownloadingManagerActivity_ViewBinding(final ZYHandoutDownloadingManagerActivity target, View source) {
        this.target = target;

        View view;
        // This id is both a field and a click target. It is found once, cast to TextView, and
        // stored for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_handout_downloading_delete_edit, "field 'tvHandoutDownDelete' and method 'onClick'");
        target.tvHandoutDownDelete = Utils.castView(view, R.id.tv_handout_downloading_delete_edit, "field 'tvHandoutDownDelete'", TextView.class);
        viewDeleteEdit = view;
        // All five listeners call the same onClick, whose switch picks the action by view id. The
        // debouncing base class ignores clicks that arrive before its posted re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handout_downloading_manager_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
        // llRemind is bound as a LinearLayout; a different root widget type in the layout makes
        // castView throw.
        view = Utils.findRequiredView(source, R.id.llRemind, "field 'llRemind' and method 'onClick'");
        target.llRemind = Utils.castView(view, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
        viewRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.groupDownSelectDelete = Utils.findRequiredViewAsType(source, R.id.group_handout_downloading_select_delete, "field 'groupDownSelectDelete'", Group.class);
        target.ivDownSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_handout_downloading_select_all, "field 'ivDownSelectAll'", ImageView.class);
        target.tvDownSelectAll = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'tvDownSelectAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_handout_downloading_delete, "field 'tvDownDelete' and method 'onClick'");
        target.tvDownDelete = Utils.castView(view, R.id.tv_handout_downloading_delete, "field 'tvDownDelete'", TextView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.handoutDownProgress = Utils.findRequiredViewAsType(source, R.id.handout_downloading_progress_layout, "field 'handoutDownProgress'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
        target.recyHandoutDown = Utils.findRequiredViewAsType(source, R.id.recy_handout_downloading, "field 'recyHandoutDown'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_handout_downloading_list, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);

        // The back and select-all views exist only as click targets, so they are looked up without
        // assigning any activity field.
        view = Utils.findRequiredView(source, R.id.handout_downloading_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_handout_downloading_select, "method 'onClick'");
        viewSelectAll = view;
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
        ZYHandoutDownloadingManagerActivity target = this.target;
        // Calling unbind twice throws, because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's fields releases the view hierarchy even if the activity object
        // outlives it.
        target.tvHandoutDownDelete = null;
        target.mMultipleStatusView = null;
        target.llRemind = null;
        target.groupDownSelectDelete = null;
        target.ivDownSelectAll = null;
        target.tvDownSelectAll = null;
        target.tvDownDelete = null;
        target.handoutDownProgress = null;
        target.progressText = null;
        target.recyHandoutDown = null;
        target.mSmartRefreshLayout = null;

        // Removing each listener drops the listener's captured reference to the activity.
        viewDeleteEdit.setOnClickListener(null);
        viewDeleteEdit = null;
        viewRemind.setOnClickListener(null);
        viewRemind = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
    }
}
