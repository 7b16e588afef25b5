/*
 * Connects the fragment's view fields to views in its layout by id and sends clicks on the send
 * button, text field, image button and close label to onViewClicked. The constructor does all of
 * the lookups at once. unbind reverses it by clearing every field and detaching the listeners, and
 * can run only once per instance.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.face.FaceRelativeLayout;

/**
 * One instance serves one fragment view; onCreateView creates it and onDestroyView discards it
 * through unbind.
 */
public class QuestionAnsterAskFragment_ViewBinding implements Unbinder {
    private QuestionAnsterAskFragment target;

    /**
     * Holds onto the clickable views so unbind can remove their listeners even after the
     * fragment's fields are cleared.
     */
    private View viewBtnSend;
    private View viewEtSendmessage;
    private View viewBtnImgQaA;
    private View viewTvQaClose;

    @UiThread
    public QuestionAnsterAskFragment_ViewBinding(final QuestionAnsterAskFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
        target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
        viewEtSendmessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpContains = Utils.findRequiredViewAsType(source, R.id.vp_contains, "field 'vpContains'", ViewPager.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", LinearLayout.class);
        target.llFacechoose = Utils.findRequiredViewAsType(source, R.id.ll_facechoose, "field 'llFacechoose'", RelativeLayout.class);
        target.faceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.FaceRelativeLayout, "field 'faceRelativeLayout'", FaceRelativeLayout.class);
        target.viewQaMy = Utils.findRequiredView(source, R.id.view_qa_my, "field 'viewQaMy'");
        target.nsQuest = Utils.findRequiredViewAsType(source, R.id.ns_quest, "field 'nsQuest'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_img_qa_a, "field 'btnImgQaA' and method 'onViewClicked'");
        target.btnImgQaA = Utils.castView(view, R.id.btn_img_qa_a, "field 'btnImgQaA'", ImageButton.class);
        viewBtnImgQaA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnFaceQaA = Utils.findRequiredViewAsType(source, R.id.btn_face_qa_a, "field 'btnFaceQaA'", ImageButton.class);
        target.recyImgFace = Utils.findRequiredViewAsType(source, R.id.recy_img_face, "field 'recyImgFace'", RelativeLayout.class);
        target.recyQaAskImg = Utils.findRequiredViewAsType(source, R.id.recy_qa_ask_img, "field 'recyQaAskImg'", RecyclerView.class);
        target.viewDQaAsk = Utils.findRequiredView(source, R.id.view_d_qa_ask, "field 'viewDQaAsk'");
        target.viewQaAsk = Utils.findRequiredView(source, R.id.view_qa_ask, "field 'viewQaAsk'");
        // The close label has no field in the fragment and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.tv_qa_close, "method 'onViewClicked'");
        viewTvQaClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Calling this a second time throws, because target is nulled on the first call. Nulling the
     * fragment's fields stops it from holding views after onDestroyView.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuestionAnsterAskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSend = null;
        target.etSendmessage = null;
        target.vpContains = null;
        target.ivImage = null;
        target.llFacechoose = null;
        target.faceRelativeLayout = null;
        target.viewQaMy = null;
        target.nsQuest = null;
        target.btnImgQaA = null;
        target.btnFaceQaA = null;
        target.recyImgFace = null;
        target.recyQaAskImg = null;
        target.viewDQaAsk = null;
        target.viewQaAsk = null;

        // Detaching the listeners breaks the path from the views back to the fragment through the
        // anonymous click listeners.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewEtSendmessage.setOnClickListener(null);
        viewEtSendmessage = null;
        viewBtnImgQaA.setOnClickListener(null);
        viewBtnImgQaA = null;
        viewTvQaClose.setOnClickListener(null);
        viewTvQaClose = null;
    }
}
