/*
 * Connects the fragment's three annotated view fields to the views in its inflated layout and
 * clears them again. The constructor looks each view up by id in the source view and assigns it to
 * the target's field. ButterKnife's findRequiredViewAsType fails if a view is missing or of the
 * wrong type.
 */
package com.gartalor.lite.fragment.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class QuestionMyCollectFragment_ViewBinding implements Unbinder {
    private QuestionMyCollectFragment target;

    @UiThread
    public QuestionMyCollectFragment_ViewBinding(QuestionMyCollectFragment target, View source) {
        this.target = target;

        target.srlQuestionCollect = Utils.findRequiredViewAsType(source, R.id.srlQuestionCollect, "field 'srlQuestionCollect'", SmartRefreshLayout.class);
        target.multipleStatusViewQuestionCollect = Utils.findRequiredViewAsType(source, R.id.multipleStatusViewQuestionCollect, "field 'multipleStatusViewQuestionCollect'", MultipleStatusView.class);
        target.rvQuestionCollect = Utils.findRequiredViewAsType(source, R.id.rvQuestionCollect, "field 'rvQuestionCollect'", RecyclerView.class);
    }

    /**
     * Nulls the stored target first, so a second call throws instead of clearing twice, then nulls
     * the fragment's view fields, which the fragment's null checks rely on.
     */
    @CallSuper
    @Override
    public void unbind() {
        QuestionMyCollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlQuestionCollect = null;
        target.multipleStatusViewQuestionCollect = null;
        target.rvQuestionCollect = null;
    }
}
