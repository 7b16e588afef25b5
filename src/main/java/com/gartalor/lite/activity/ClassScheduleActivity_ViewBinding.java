/*
 * Connects ClassScheduleActivity to its layout. Each bound view is looked up by id in the given
 * root, or in the window's decor view when the one-argument constructor is used, and stored in the
 * activity's fields. The arrow, the date label and the back button send clicks to the activity's
 * onClick through ButterKnife's debouncing listener. unbind reverses this by nulling the fields
 * and removing the listeners, and can run only once; a second call throws IllegalStateException.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class ClassScheduleActivity_ViewBinding implements Unbinder {
    private ClassScheduleActivity target;
    /**
     * Views that got click listeners, kept so unbind can remove them. The back button has no field
     * on the activity, so this is its only reference.
     */
    private View ivDownUpView;
    private View tvDateView;
    private View ivBackView;
    @UiThread
    public ClassScheduleActivity_ViewBinding(ClassScheduleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassScheduleActivity_ViewBinding(ClassScheduleActivity target, View source) {
        this.target = target;
        target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rvCalendar, "field 'rvCalendar'", RecyclerView.class);
        // findRequiredView fails when the id is missing from the layout, using the given
        // description in its message.
        View view = Utils.findRequiredView(source, R.id.ivDownUp, "field 'ivDownUp' and method 'onClick'");
        target.ivDownUp = Utils.castView(view, R.id.ivDownUp, "field 'ivDownUp'", ImageView.class);
        ivDownUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rvLiveList, "field 'rvLiveList'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail the check above.
        this.target = null;

        target.rvCalendar = null;
        target.ivDownUp = null;
        target.tvDate = null;
        target.rvLiveList = null;
        target.multipleStatusView = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        ivDownUpView.setOnClickListener(null);
        ivDownUpView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
