// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYAudioRecordView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYAskQuestionFragment_ViewBinding implements Unbinder {
  private ZYAskQuestionFragment target;

  /**
   * Each view7f field holds one of the five views given a click listener, so unbind can remove
   * them: the two select labels, the photo card, tvCheckTheItem and the commit button.
   */
  private View view7f090cf1;

  private View view7f090cf3;

  private View view7f090cf5;

  private View view7f090bb0;

  private View view7f090cf9;

  @UiThread
  public ZYAskQuestionFragment_ViewBinding(final ZYAskQuestionFragment target, View source) {
    this.target = target;

    // The local view is reused for each clickable view: it is found, cast into its field when it
    // has one, stored, then given a debounced listener.
    View view;
    target.rvQuestionImg = Utils.findRequiredViewAsType(source, R.id.rvQuestionImg, "field 'rvQuestionImg'", RecyclerView.class);
    // All five listeners call the same target.onClick, which receives the clicked view to tell the
    // type labels, photo card, item label and commit apart.
    view = Utils.findRequiredView(source, R.id.question_ask_selectType, "field 'question_ask_selectType' and method 'onClick'");
    target.question_ask_selectType = Utils.castView(view, R.id.question_ask_selectType, "field 'question_ask_selectType'", TextView.class);
    view7f090cf1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content EditText, image list, gif image and audio title views are bound without
    // listeners. Each is required and typed, so a missing id or wrong class throws here.
    target.getQuestionAskContent = Utils.findRequiredViewAsType(source, R.id.question_ask_content, "field 'getQuestionAskContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.question_type_selectType, "field 'question_type_selectType' and method 'onClick'");
    target.question_type_selectType = Utils.castView(view, R.id.question_type_selectType, "field 'question_type_selectType'", TextView.class);
    view7f090cf3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // audio_record_view must be the app's ZYAudioRecordView in the layout.
    target.audio_record_view = Utils.findRequiredViewAsType(source, R.id.audio_record_view, "field 'audio_record_view'", ZYAudioRecordView.class);
    // The photo card must be an androidx CardView; castView checks that type after the plain
    // lookup.
    view = Utils.findRequiredView(source, R.id.cardQuestionTakePhoto, "field 'cardQuestionTakePhoto' and method 'onClick'");
    target.cardQuestionTakePhoto = Utils.castView(view, R.id.cardQuestionTakePhoto, "field 'cardQuestionTakePhoto'", CardView.class);
    view7f090cf5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
    target.askQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ask_question_audio, "field 'askQuestionTitle'", TextView.class);
    target.llQuestionTitle = Utils.findRequiredViewAsType(source, R.id.lin_ask_question_audio, "field 'llQuestionTitle'", LinearLayout.class);
    // tvCheckTheItem is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tvCheckTheItem, "field 'tvCheckTheItem' and method 'onClick'");
    target.tvCheckTheItem = Utils.castView(view, R.id.tvCheckTheItem, "field 'tvCheckTheItem'", TextView.class);
    view7f090bb0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // question_ask_commit only sends clicks. The fragment keeps no field for it, so view7f090cf9
    // is the binding's only reference for clearing its listener.
    view = Utils.findRequiredView(source, R.id.question_ask_commit, "method 'onClick'");
    view7f090cf9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYAskQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.rvQuestionImg = null;
    target.question_ask_selectType = null;
    target.getQuestionAskContent = null;
    target.question_type_selectType = null;
    target.audio_record_view = null;
    target.cardQuestionTakePhoto = null;
    target.ivGif = null;
    target.askQuestionTitle = null;
    target.llQuestionTitle = null;
    target.tvCheckTheItem = null;

    // Listeners are removed in the order they were set. Each anonymous listener holds target, so
    // this stops views that outlive the binding from keeping the fragment.
    view7f090cf1.setOnClickListener(null);
    view7f090cf1 = null;
    view7f090cf3.setOnClickListener(null);
    view7f090cf3 = null;
    view7f090cf5.setOnClickListener(null);
    view7f090cf5 = null;
    view7f090bb0.setOnClickListener(null);
    view7f090bb0 = null;
    view7f090cf9.setOnClickListener(null);
    view7f090cf9 = null;
  }
}
