// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYCircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the personal page: five display-only fields, five views that are both fields and click
 * targets, and thirteen views that are click targets only. Every click goes to target.onClick.
 * Each clickable view is also held here so that unbind can remove its listener.
 */
public class ZYPersonalFragment_ViewBinding implements Unbinder {
  private ZYPersonalFragment target;

  /**
   * One field per clickable view, eighteen in all, read only by unbind to remove that view's
   * listener.
   */
  private View view7f090d56;

  private View view7f090a1b;

  private View view7f090d67;

  private View view7f090d68;

  private View view7f090d5c;

  private View view7f090d5a;

  private View view7f090d5b;

  private View view7f090d5d;

  private View view7f090d5e;

  private View view7f090d5f;

  private View view7f090d60;

  private View view7f090d61;

  private View view7f090d62;

  private View view7f090d63;

  private View view7f090d64;

  private View view7f090d65;

  private View view7f090d66;

  /**
   * The feedback row is held the same way as the other clickable views and is cleared last in
   * unbind.
   */
  private View viewPersonalFeedback;

  /**
   * target is final so the anonymous listeners below can call target.onClick. They keep calling it
   * until unbind clears their listener.
   */
  @UiThread
  public ZYPersonalFragment_ViewBinding(final ZYPersonalFragment target, View source) {
    this.target = target;

    View view;
    // Display-only fields such as this one are bound by type with no listener, and unbind nulls
    // them.
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.user_nickname_view, "field 'mNickNameView'", TextView.class);
    // For a view that is both a field and a click target, the view is found once. castView then
    // checks its class for the field, and the same object receives the listener.
    view = Utils.findRequiredView(source, R.id.personal_contact_us_layout, "field 'personalContactUsLayout' and method 'onClick'");
    target.personalContactUsLayout = Utils.castView(view, R.id.personal_contact_us_layout, "field 'personalContactUsLayout'", RelativeLayout.class);
    view7f090d56 = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view on this page calls the same onClick with the clicked view, so that
        // method has to tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    // Like mNickNameView, tvQuestionCollect, tvWonPraise, mRecyclerView and ivMsgNotice are
    // display fields with no listener. A missing id throws here rather than leaving a null field
    // behind.
    target.tvQuestionCollect = Utils.findRequiredViewAsType(source, R.id.tvQuestionCollect, "field 'tvQuestionCollect'", TextView.class);
    target.tvWonPraise = Utils.findRequiredViewAsType(source, R.id.tvWonPraise, "field 'tvWonPraise'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.ivMsgNotice = Utils.findRequiredViewAsType(source, R.id.ivMsgNotice, "field 'ivMsgNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_head_img, "field 'headImg' and method 'onClick'");
    // The head image must be a ZYCircleImageView; castView throws with the field name when the
    // layout holds another class.
    target.headImg = Utils.castView(view, R.id.personal_head_img, "field 'headImg'", ZYCircleImageView.class);
    view7f090a1b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llCollect and llPraise are LinearLayouts that serve both as fields and as click targets.
    view = Utils.findRequiredView(source, R.id.llCollect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
    view7f090d67 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPraise, "field 'llPraise' and method 'onClick'");
    target.llPraise = Utils.castView(view, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
    view7f090d68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandao_but, "field 'qiandaoBut' and method 'onClick'");
    // qiandaoBut is typed as a plain View, so no cast check runs and a view of any class under
    // this id is accepted.
    target.qiandaoBut = view;
    view7f090d5c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click targets only. The fragment gets no field for them, and only
    // the holder fields keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.tvMsg, "method 'onClick'");
    view7f090d5a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_password_layout, "method 'onClick'");
    view7f090d5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_settings_layout, "method 'onClick'");
    view7f090d5d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_daijinquan_layout, "method 'onClick'");
    view7f090d5e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_kaipiao_layout, "method 'onClick'");
    view7f090d5f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_invoice_layout, "method 'onClick'");
    view7f090d60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_handout_layout, "method 'onClick'");
    view7f090d61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_address_layout, "method 'onClick'");
    view7f090d62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_coupons_layout, "method 'onClick'");
    view7f090d63 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_zxing_text, "method 'onClick'");
    view7f090d64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_phone, "method 'onClick'");
    view7f090d65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_agreement, "method 'onClick'");
    view7f090d66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last clickable view bound. Adding another click target means adding a holder
    // field, a block here and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.personal_feedback_layout, "method 'onClick'");
    viewPersonalFeedback = view;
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
    // The local copy keeps the fields reachable after this.target is cleared, and the null check
    // makes a second unbind throw.
    ZYPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten fragment fields this binding set, display and clickable alike, so the fragment
    // holds no views of the destroyed layout.
    target.mNickNameView = null;
    target.personalContactUsLayout = null;
    target.tvQuestionCollect = null;
    target.tvWonPraise = null;
    target.mRecyclerView = null;
    target.ivMsgNotice = null;
    target.headImg = null;
    target.llCollect = null;
    target.llPraise = null;
    target.qiandaoBut = null;

    // Removing each listener cuts the link from the view back to the fragment through the
    // anonymous listener, and then the holder is dropped.
    view7f090d56.setOnClickListener(null);
    view7f090d56 = null;
    view7f090a1b.setOnClickListener(null);
    view7f090a1b = null;
    view7f090d67.setOnClickListener(null);
    view7f090d67 = null;
    view7f090d68.setOnClickListener(null);
    view7f090d68 = null;
    view7f090d5c.setOnClickListener(null);
    view7f090d5c = null;
    view7f090d5a.setOnClickListener(null);
    view7f090d5a = null;
    view7f090d5b.setOnClickListener(null);
    view7f090d5b = null;
    view7f090d5d.setOnClickListener(null);
    view7f090d5d = null;
    view7f090d5e.setOnClickListener(null);
    view7f090d5e = null;
    view7f090d5f.setOnClickListener(null);
    view7f090d5f = null;
    view7f090d60.setOnClickListener(null);
    view7f090d60 = null;
    view7f090d61.setOnClickListener(null);
    view7f090d61 = null;
    view7f090d62.setOnClickListener(null);
    view7f090d62 = null;
    view7f090d63.setOnClickListener(null);
    view7f090d63 = null;
    view7f090d64.setOnClickListener(null);
    view7f090d64 = null;
    view7f090d65.setOnClickListener(null);
    view7f090d65 = null;
    view7f090d66.setOnClickListener(null);
    view7f090d66 = null;
    // The feedback row is cleared the same way. This completes eighteen listener removals, one for
    // each binding made in the constructor.
    viewPersonalFeedback.setOnClickListener(null);
    viewPersonalFeedback = null;
  }
}
