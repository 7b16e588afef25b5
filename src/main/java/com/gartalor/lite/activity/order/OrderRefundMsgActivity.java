/*
 * Shows refund details for a list of order and sub-order ID pairs, one pair at a time, and lets
 * the user confirm each one. init wires up the views, reads the serialized ID list and calls
 * requestRefundAt(0), which asks the presenter for the first record. A type 1 callback to
 * onRefundMsgLoaded fills the screen, keeps the record in orderRefund and shows a notice dialog.
 * Submitting opens a confirmation dialog whose "提交" button calls submitRefund. A type 3 reply with
 * error code "0" moves on to the next pair, and once the index passes the end of the list the
 * activity sets RESULT_OK and goes back.
 */
package com.gartalor.lite.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.been.OrderRefundBeen;
import com.gartalor.lite.been.OrderRefundIdsBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.customview.TextTextHorView;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.contract.OrderRefundContract;
import com.gartalor.lite.presenter.OrderRefundPresenter;
import com.gartalor.lite.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class OrderRefundMsgActivity extends BaseActivity implements OrderRefundContract.OrderRefundView {
    /**
     * Read from the "refundIds" extra. It is null if the extra is absent, and then requestRefundAt
     * closes the screen at once.
     */
    private List<OrderRefundIdsBeen> refundIds;
    /**
     * Position of the pair now shown. Only requestRefundAt changes it, and only to an index below
     * the list size.
     */
    private int currentIndex;
    private TextTextHorView refundView;
    private TextTextHorView refundTimeView;
    private TextTextHorView payeeView;
    private TextTextHorView payeeIdCardView;
    private TextTextHorView refundTypeView;
    private TextView refundTipView;
    private TextTextHorView addressView;
    private TextTextHorView bankView;
    private TextTextHorView branchView;
    private TextTextHorView unionPayAccountView;
    private TextTextHorView refundAccountView;
    private TextTextHorView refundMoneyView;
    private TextTextHorView serviceChargeView;
    private TextTextHorView refundTaxationView;//退课税金金额
    private TextTextHorView trueRefundMoneyView;//实际退费金额
    private TextTextHorView refundGoodsView;//退款商品名称
    private TextTextHorView refundCountView;//退还数量
    private TextTextHorView refundCourseView;//退还课程
    private TextTextHorView orderNumberView;//原来单号
    private TextTextHorView orderPayTimeView;//订单付款时间
    private TextTextHorView orderPayAccountView;//支付账户
    private TextTextHorView serverEndTimeView;//服务结束时间
    /**
     * Last record loaded by a type 1 reply. submitRefund sends its order id and table id. It stays
     * null until the first load succeeds.
     */
    private OrderRefundBeen orderRefund;
    private OrderRefundPresenter presenter;

    /**
     * An index at or past the list size ends the flow with RESULT_OK. For example, with two pairs,
     * confirming index 1 leads to requestRefundAt(2); since 2 >= 2, the screen closes.
     */
    private void requestRefundAt(int index) {
        if (refundIds == null || refundIds.size() <= index) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        } else {
            currentIndex = index;
            // The order id is read through index and the sub-order id through currentIndex, which
            // hold the same value because of the assignment just above.
            presenter.getRefund(refundIds.get(index).getOrderId(), refundIds.get(currentIndex).getSubOrderId());
        }
    }

    private void readIntentExtras() {
        // Unchecked cast. It relies on createIntent having stored a List under the same key.
        refundIds = (List<OrderRefundIdsBeen>) getIntent().getSerializableExtra("refundIds");
    }

    private void bindClickListeners() {
        // The back arrow reports RESULT_OK no matter how many records were confirmed.
        findViewById(R.id.order_back).setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        });
        // The submit button does not send anything itself. Sending only happens from the type 2
        // dialog.
        findViewById(R.id.tvSubmit).setOnClickListener(v -> {
            //提交时让确定退课信息
            showTipDialog(2);
        });
    }

    private void initViews() {
        refundView = findViewById(R.id.cusViewRefund);
        refundTimeView = findViewById(R.id.cusViewRefundTime);
        payeeView = findViewById(R.id.cusViewPayee);
        payeeIdCardView = findViewById(R.id.cusViewPayeeIDCard);
        refundTypeView = findViewById(R.id.cusViewRefundType);
        refundTipView = findViewById(R.id.tvRefundTip);
        addressView = findViewById(R.id.cusViewAddress);
        bankView = findViewById(R.id.cusViewBank);
        branchView = findViewById(R.id.cusViewBranch);
        unionPayAccountView = findViewById(R.id.cusViewUnionPayAccount);
        refundAccountView = findViewById(R.id.cusViewRefundAccount);
        refundMoneyView = findViewById(R.id.cusViewRefundMoney);
        serviceChargeView = findViewById(R.id.cusViewServiceCharge);
        refundTaxationView = findViewById(R.id.cusViewRefundTaxation);//退课税金
        trueRefundMoneyView = findViewById(R.id.cusViewTrueRefundMoney);//实际退费金额
        refundGoodsView = findViewById(R.id.cusViewRefundGoods);//退款内容
        refundCountView = findViewById(R.id.cusViewRefundCount);//商品数量
        refundCourseView = findViewById(R.id.cusViewRefundCourse);
        orderNumberView = findViewById(R.id.cusViewOrdernumber);//原订单号
        orderPayTimeView = findViewById(R.id.cusViewOrderPayTime);
        orderPayAccountView = findViewById(R.id.cusViewOrderPayAccount);//支付账户
        serverEndTimeView = findViewById(R.id.cusViewServerEndTime);//服务结束时间
    }

    /**
     * The cast requires the list's runtime class to be Serializable, for example ArrayList;
     * otherwise it throws ClassCastException.
     */
    public static Intent createIntent(Context context, List<OrderRefundIdsBeen> refundIds) {
        Intent intent = new Intent(context, OrderRefundMsgActivity.class);
        intent.putExtra("refundIds", (Serializable) refundIds);
        return intent;
    }

    private void submitRefund() {
        // Confirming before any record has loaded does nothing.
        if (orderRefund == null) {
            return;
        }
        presenter.sureRefund(orderRefund.getOrderId(), orderRefund.getTableId());
    }

    @Override
    public void init() {
        // Order matters: the presenter must exist before requestRefundAt(0), because that call
        // uses it at once.
        initViews();
        readIntentExtras();
        bindClickListeners();
        presenter = new OrderRefundPresenter(this);
        requestRefundAt(0);
    }

    @Override
    public void onRefundMsgLoaded(ZYBaseHttpObjectBean<OrderRefundBeen> refund, int type) {
        // Type 1 carries the refund details and type 3 the result of sureRefund. Any other type is
        // ignored.
        if (type == 1) {
            // On a failed load, orderRefund and the screen keep their previous contents.
            if (refund == null || refund.getResultData() == null) {
                ToastUtils.show(this, "获取退费信息失败");
                return;
            }
            orderRefund = refund.getResultData();
            // Refund way "1" hides the bank-account fields and shows the tip instead. Any other
            // way fills them. The goods name is filled on both paths.
            if (TextUtils.equals(orderRefund.getRefundWay(), "1")) {
                refundAccountView.setVisibility(View.GONE);
                addressView.setVisibility(View.GONE);
                bankView.setVisibility(View.GONE);
                branchView.setVisibility(View.GONE);
                unionPayAccountView.setVisibility(View.GONE);
                refundTipView.setVisibility(View.VISIBLE);
            } else {
                refundAccountView.setContentText(orderRefund.getRefundAccount());
                addressView.setContentText(orderRefund.getBankProvince());
                bankView.setContentText(orderRefund.getBankName());
                branchView.setContentText(orderRefund.getBankBranch());
            }
            refundGoodsView.setContentText(orderRefund.getProductName());
            refundView.setContentText(orderRefund.getSubOrderId());
            refundTimeView.setContentText(orderRefund.getApplyTime());
            payeeView.setContentText(orderRefund.getRefundAccountName());
            payeeIdCardView.setContentText(orderRefund.getStudentIDNo());
            refundTypeView.setContentText(orderRefund.getRefundWayName());

            // Amounts go into the right-hand text slot of each row, not the main content slot.
            refundMoneyView.setTvContentRightText(orderRefund.getShouldRefundAmount());
            serviceChargeView.setTvContentRightText(orderRefund.getHandlingCash());
            refundTaxationView.setTvContentRightText(orderRefund.getDeductionTaxCash());
            trueRefundMoneyView.setTvContentRightText(orderRefund.getActualRefundAmount());

            // The CNAPS code is set even when refund way "1" has hidden this row.
            unionPayAccountView.setContentText(orderRefund.getCnapsCode());
            // The count is shown with its label in front, for example "商品数量:2".
            refundCountView.setContentText("商品数量:" + orderRefund.getPackageCount());
            refundCourseView.setContentText(orderRefund.getCourseTypeName());
            orderNumberView.setContentText(orderRefund.getOldSubOrderId());
            orderPayTimeView.setContentText(orderRefund.getCreateDate());
            orderPayAccountView.setContentText(orderRefund.getStudentAccountId());
            serverEndTimeView.setContentText(orderRefund.getLongServiceLimitDate());
            // Every successful load ends with the single-button notice dialog asking the user to
            // check the data.
            showTipDialog(1);
        } else if (type == 3) {
            // Error code "0" means the submission succeeded; the server message is shown in both
            // branches.
            if (TextUtils.equals(refund.getErrCode(), "0")) {
                showToast(refund.getErrMsg());
                // currentIndex was set only while below the list size, so this branch normally
                // advances, and requestRefundAt then decides whether another record exists.
                if (refundIds != null && refundIds.size() > currentIndex) {
                    requestRefundAt(currentIndex + 1);
                } else {
                    onBackPressed();
                }
            } else {
                // On failure the current record stays on screen, so the user can submit it again.
                showToast(refund.getErrMsg());
            }
        }
    }

    /**
     * Type 1 is the notice and any other value is the submit confirmation. In confirmation mode
     * the labels are swapped relative to the view ids: the "cancel" view reads "提交" and submits,
     * while the "sure" view reads "再看看" and only closes the dialog.
     */
    public void showTipDialog(final int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.ease_im_tip_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, final BaseNiceDialog dialog) {
                        // The status bar colour is white when dark status-bar icons are supported
                        // and grey otherwise; both branches ask for dark icons.
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }
                        // Hiding the cancel view and the divider leaves only the "好的" button in
                        // the notice.
                        if (type == 1) {
                            holder.setGone(R.id.tv_course_down_dialog_title);
                            holder.setText(R.id.tv_course_down_dialog_content, "请仔细查看您的退费信息是否真实有效，如无错误，请提交。有错误，请修改后提交。");
                            holder.setGone(R.id.tv_course_down_dialog_cancel);
                            holder.setGone(R.id.viewLine);
                            holder.setText(R.id.tv_course_down_dialog_sure, "好的");
                        } else {
                            holder.setGone(R.id.tv_course_down_dialog_title);
                            holder.setVisible(R.id.tv_course_down_dialog_content_tip);
                            holder.setText(R.id.tv_course_down_dialog_content, "确定提交退费信息吗？");
                            holder.setText(R.id.tv_course_down_dialog_content_tip, "提交后，不可被修改！");
                            holder.setText(R.id.tv_course_down_dialog_cancel, "提交");
                            holder.setText(R.id.tv_course_down_dialog_sure, "再看看");
                            holder.setTextColor(R.id.tv_course_down_dialog_content_tip, 0xFFF85959);
                            holder.setTextColor(R.id.tv_course_down_dialog_cancel, 0xFFF85959);
                            holder.setTextColor(R.id.tv_course_down_dialog_sure, 0xFF666464);
                        }
                        holder.setOnClickListener(R.id.tv_course_down_dialog_cancel, v -> {
                            // Stops a late tap from dismissing or submitting after the activity
                            // has begun to finish.
                            if (isFinishing()) {
                                return;
                            }
                            // Dismisses without throwing even if the activity state has already
                            // been saved.
                            dialog.dismissAllowingStateLoss();
                            // Only the confirmation dialog submits; the notice never reaches
                            // sureRefund.
                            if (type != 1) {
                                submitRefund();
                            }
                        });

                        // Both branches only dismiss, so this button never submits.
                        holder.setOnClickListener(R.id.tv_course_down_dialog_sure, v -> {
                            if (type == 1) {
                                dialog.dismissAllowingStateLoss();
                            } else {
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                })
                .setDimAmount(0.0f)
                .setOutCancel(true)
                .setWidth(-2)
                .setHeight(-2)
                .show(getSupportFragmentManager());
    }

    /**
     * The hardware back key behaves like the back arrow: it sets RESULT_OK, goes back and consumes
     * the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.order_refund_msg_activity_layout;
    }
}
