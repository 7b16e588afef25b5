/*
 * Takes an already created order through payment. It reads the order id, trade record id and
 * amounts from the launching intent, shows the amounts, and asks PaymentPresenter for the huaBei
 * stage list, which comes back through onHuaBeiStagesLoaded to refill the grid. Three check boxes
 * are kept mutually exclusive by their listeners. The pay button's submitPay asks the presenter
 * for app-pay data, using a channel code tied to the checked box. The presenter answers through
 * startPay, which either runs the Alipay PayTask on a worker thread and hands its result to
 * payHandler on the main thread, or builds a WeChat PayReq and sends it; back navigation always
 * goes through a confirmation dialog.
 */
package com.gartalor.lite.activity.order;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.adapter.ZYOrderAliPayHuaBeiStageRecyAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.PayResult;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderPayAliInfo;
import com.gartalor.lite.contract.PaymentContract;
import com.gartalor.lite.customview.ZYSmoothCheckBox;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.presenter.PaymentPresenter;
import com.gartalor.lite.service.NetBroadcastReceiver;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderNewPayActivity extends BaseActivity implements NetBroadcastReceiver.NetChangeListener, PaymentContract.PaymentView {

    /**
     * The what code that tags the Alipay result message posted from the worker thread in startPay;
     * payHandler checks it and ignores any other message.
     */
    private static final int PAY_RESULT_WHAT = 1;
    private String paymentTradeRecordId;
    private TextView tvOrderTrueMoney;
    private TextView tvOrderTotalMoney;
    private TextView tvOrderDiscountMoney;
    private TextView tvOrderAmountPayableMoney;
    private ZYSmoothCheckBox weixinCheckBox, alipayCheckBox, huaBeiCheckBox;
    /**
     * Backs the huaBei grid; init hands this same list object to the adapter, and
     * onHuaBeiStagesLoaded refills it in place before notifying the adapter.
     */
    private List<ZYOrderAliPayHuaBeiStageBeen> huaBeiStages;
    private RecyclerView huaBeiRecy;
    private RelativeLayout aLiPayHuaBei;
    private String orderId;
    /**
     * Assigned only in startPay on the WeChat path; until then it stays null and isWeixinInstalled
     * relies on scanning installed packages.
     */
    private IWXAPI api;
    /**
     * Created in init and replaced by a fresh presenter for the current orderId in each submitPay
     * branch that sends a request.
     */
    private PaymentPresenter payPresenter;
    private String cash, discountCash, totalCash;
    private ZYOrderAliPayHuaBeiStageRecyAdapter huabeiStageAdapter;
    /**
     * payDou and originalCash keep their "0" defaults in this class; they are only passed to
     * loadHuaBeiStages and nothing here changes them.
     */
    private String payDou = "0";
    private String originalCash = "0";

    /**
     * Returns true when some installed activity can handle a VIEW intent for the alipays scheme
     * URI; resolveActivity returns null when none can, so no package name check is needed.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Must run before setListeners and showMoney, which both dereference these fields.
     */
    private void initViews() {
        weixinCheckBox = findViewById(R.id.weixin_checkBox);
        alipayCheckBox = findViewById(R.id.zhifubao_checkBox);
        huaBeiCheckBox = findViewById(R.id.alipay_huabei_checkBox);
        huaBeiRecy = findViewById(R.id.alipay_huabei_recy);
        aLiPayHuaBei = findViewById(R.id.rel_alipay_huabei);
        tvOrderTrueMoney = findViewById(R.id.tvOrderTrueMoney);
        tvOrderTotalMoney = findViewById(R.id.tvOrderTotalMoney);
        tvOrderDiscountMoney = findViewById(R.id.tvOrderDiscountMoney);
        tvOrderAmountPayableMoney = findViewById(R.id.tvOrderAmountPayableMoney);
    }

    /**
     * The boxes are checked in a fixed order (alipay, weixin, huaBei); the listeners keep at most
     * one checked, so the order only acts as a tie-break. Each branch that proceeds builds a fresh
     * presenter and sends the trade record id with its own channel code, and the reply arrives
     * later in startPay.
     */
    private void submitPay() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The order id is saved before any channel check, so it is stored even when a branch then
        // stops with a toast.
        AppSettings.putString("zhifu_orderid", orderId);
        if (alipayCheckBox.isChecked()) {
            if (isAlipayInstalled(this)) {
                payPresenter= new PaymentPresenter(this,orderId);
                payPresenter.loadAppPay(paymentTradeRecordId, "5");
            } else {
                Toast.makeText(this, "您还未安装支付宝，安装后即可使用", Toast.LENGTH_SHORT).show();
            }
        } else if (weixinCheckBox.isChecked()) {
            if (isWeixinInstalled(this)) {
                // Only this branch also requires a non-empty orderId; without one it returns
                // silently with no toast.
                if (!TextUtils.isEmpty(orderId)) {
                    payPresenter = new PaymentPresenter(this, orderId);
                    payPresenter.loadAppPay(paymentTradeRecordId, "6");
                }
            } else {
                Toast.makeText(this, "您还未安装微信，下载后即可使用", Toast.LENGTH_SHORT).show();
            }
        } else if (huaBeiCheckBox.isChecked()) {
            if (isAlipayInstalled(this)) {
                // The huaBei channel needs a stage picked in the grid; without one it stops before
                // any request is made.
                if (huabeiStageAdapter.getSelectedStage() == null) {
                    ToastUtils.show(this, "请勾选具体花呗分期数");
                    return;
                }
                payPresenter = new PaymentPresenter(this,orderId);
                payPresenter.loadAppPay(paymentTradeRecordId, "7");
            } else {
                Toast.makeText(this, "您还未安装支付宝，安装后即可使用", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any missing extra leaves its field null; launch is the method that puts all five extras
     * under these keys.
     */
    private void readIntentExtras() {
        orderId = getIntent().getStringExtra("OrderId");
        paymentTradeRecordId = getIntent().getStringExtra("paymentTradeRecordId");
        cash = getIntent().getStringExtra("cash");
        discountCash = getIntent().getStringExtra("discountCash");
        totalCash = getIntent().getStringExtra("totalCash");
    }

    private void setListeners() {
        this.findViewById(R.id.order_pay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // Checking one box unchecks the other two, which fire their own listeners with false; only
        // the huaBei listener reacts to false, by hiding the grid.
        weixinCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(ZYSmoothCheckBox view, boolean ischecked) {
                if (ischecked) {
                    alipayCheckBox.setChecked(false);
                    huaBeiCheckBox.setChecked(false);
                    huaBeiRecy.setVisibility(View.GONE);
                }
            }
        });
        alipayCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(ZYSmoothCheckBox view, boolean ischecked) {
                if (ischecked) {
                    weixinCheckBox.setChecked(false);
                    huaBeiCheckBox.setChecked(false);
                    huaBeiRecy.setVisibility(View.GONE);
                }
            }
        });
        huaBeiCheckBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(ZYSmoothCheckBox view, boolean ischecked) {
                if (ischecked) {
                    weixinCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                    // The stage grid is visible only while huaBei is checked.
                    huaBeiRecy.setVisibility(View.VISIBLE);
                }else {
                    huaBeiRecy.setVisibility(View.GONE);
                }
            }
        });
        this.findViewById(R.id.pay_order_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPay();
            }
        });
        // Tapping a whole row toggles its box, so the same checked-change listeners run as when
        // the box itself is tapped.
        findViewById(R.id.rel_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!alipayCheckBox.isChecked()) {
                    alipayCheckBox.setChecked(true);
                } else {
                    alipayCheckBox.setChecked(false);
                }
            }
        });
        findViewById(R.id.rel_wechatpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!weixinCheckBox.isChecked()) {
                    weixinCheckBox.setChecked(true);
                } else {
                    weixinCheckBox.setChecked(false);
                }
            }
        });
        findViewById(R.id.rel_alipay_huabei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!huaBeiCheckBox.isChecked()) {
                    huaBeiCheckBox.setChecked(true);
                }else {
                    huaBeiCheckBox.setChecked(false);
                }
            }
        });
    }

    /**
     * cash goes into the headline view unformatted and into the payable line through the
     * money_format string, as do the discount and total amounts.
     */
    private void showMoney() {
        tvOrderTrueMoney.setText(cash);
        tvOrderDiscountMoney.setText(String.format(getString(R.string.money_format), discountCash));
        tvOrderTotalMoney.setText(String.format(getString(R.string.money_format), totalCash));
        tvOrderAmountPayableMoney.setText(String.format(getString(R.string.money_format), cash));
    }

    public static void launch(Context context, String orderId, String paymentTradeRecordId, String cash, String discountCash, String totalCash) {
        Intent intent = new Intent(context, OrderNewPayActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("paymentTradeRecordId", paymentTradeRecordId);
        intent.putExtra("cash", cash);
        intent.putExtra("discountCash", discountCash);
        intent.putExtra("totalCash", totalCash);
        context.startActivity(intent);
    }

    @Override
    public void onHuaBeiStagesLoaded(List<ZYOrderAliPayHuaBeiStageBeen> stageBeens) {
        if (stageBeens == null) {
            stageBeens = new ArrayList<>();
        }
        if(stageBeens.size()>0 && TextUtils.equals(stageBeens.get(0).getIsShow(),"0")){
            aLiPayHuaBei.setVisibility(View.GONE);
        }else {
            aLiPayHuaBei.setVisibility(View.VISIBLE);
        }
        huaBeiStages.clear();
        huaBeiStages.addAll(stageBeens);
        huabeiStageAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        // Registers this screen with the application both as an activity and as a side activity,
        // so finishSideActivities after a successful payment can close it.
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addSideActivity(this);
        return R.layout.order_new_pay_activity;
    }

    @Override
    public void showToast(String paramString) {
        if (TextUtils.isEmpty(paramString))
        {
            return;
        }
        ToastUtils.show(this, paramString);
    }

    @Override
    public void onNetworkChanged(int state) {
        // -1 is the only state treated as offline here; every other state is ignored.
        if (state == -1) {
            Toast.makeText(this, "暂无网络，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(String paramString) {
        AppSettings.handleMessage(this,paramString,3);
    }

    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        initViews();
        readIntentExtras();
        setListeners();
        huaBeiStages = new ArrayList<>();
        huaBeiStages.add(new ZYOrderAliPayHuaBeiStageBeen());
        huaBeiStages.add(new ZYOrderAliPayHuaBeiStageBeen());
        huaBeiStages.add(new ZYOrderAliPayHuaBeiStageBeen());

        huabeiStageAdapter = new ZYOrderAliPayHuaBeiStageRecyAdapter(this, (ArrayList<ZYOrderAliPayHuaBeiStageBeen>) huaBeiStages, R.layout.order_alipay_huabei_recy_item);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        huaBeiRecy.setLayoutManager(layoutManager);
        huaBeiRecy.setAdapter(huabeiStageAdapter);
        payPresenter = new PaymentPresenter(this, orderId);
        showMoney();
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        payPresenter.loadHuaBeiStages(orderId, payDou, originalCash);
    }

    @Override
    public void startPay(final OrderNewPayBeen bean) {

        // A non-empty Alipay body selects the Alipay path; any other reply is treated as WeChat
        // pay data.
        if (!TextUtils.isEmpty(bean.getAliPayBody()))
        {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
            // map goes back to the main thread through payHandler rather than touching views here.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask pay = new PayTask(OrderNewPayActivity.this);
                    Map<String, String> result = pay.payV2(bean.getAliPayBody(),true);
                    Message msg = new Message();
                    msg.what = PAY_RESULT_WHAT;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
            return;
        }
        // The api is created with the reply's app id before the install check, so
        // isWeixinInstalled can ask the SDK first.
        api = WXAPIFactory.createWXAPI(this,bean.getAppId() );
        if (isWeixinInstalled(this)) {

            // Each PayReq field is copied from the server reply, while extData is a fixed tag sent
            // along with the request.
            PayReq req = new PayReq();
            req.appId = bean.getAppId();
            req.partnerId = bean.getPartnerId();
            req.prepayId = bean.getPrepayId();
            req.nonceStr = bean.getNonceStr();
            req.timeStamp = bean.getTimeStamp();
            req.packageValue = bean.getPackageValue();
            req.sign = bean.getSign();
            req.extData = "wx_course_pay";
            api.sendReq(req);
        } else {
            Toast.makeText(this, "您还未安装微信，下载后即可使用", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAY_RESULT_WHAT) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResultStatus();
                // "9000" is the only status taken as success; it closes the side activities and
                // opens the order manager with isSuccess 1, and any other status, null included,
                // shows a failure toast.
                if (TextUtils.equals(resultInfo, "9000")) {// 支付成功
                    Toast.makeText(OrderNewPayActivity.this, "支付成功",
                            Toast.LENGTH_SHORT).show();
                    ZYApplication.getInstance().finishSideActivities();
                    Intent intent = new Intent(OrderNewPayActivity.this,
                            OrderManagerActivity.class);
                    intent.putExtra("isSuccess", 1);
                    startActivity(intent);
                } else {// 支付失败
                    Toast.makeText(OrderNewPayActivity.this, "支付失败",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    };


    @Override
    public void onAliPayInfo(ZYOrderPayAliInfo bean) {
    }

    @Override
    public void onErrCode100(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Asks the SDK first when api exists. Otherwise it scans installed packages one by one for
     * com.tencent.mm, ignoring case, and returns false when the scan finds nothing or the package
     * list is null.
     */
    public boolean isWeixinInstalled(Context context) {
        if (api != null && api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            return true;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A new dialog is built on each call; the status bar colour depends on whether the device
     * supports dark status bar text.
     */
    public void showExitDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.ease_im_tip_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final NiceViewHolder holder, final BaseNiceDialog dialog) {
                        //根据手机系统是否支持状态栏黑色字体
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with((BaseNiceDialog) dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            ImmersionBar.with((BaseNiceDialog) dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }
                        holder.setText(R.id.tv_course_down_dialog_title, "提示");
                        holder.setText(R.id.tv_course_down_dialog_content, "这么好的学习机会，确定离开吗？");
                        holder.setText(R.id.tv_course_down_dialog_cancel, "去意已决");
                        holder.setText(R.id.tv_course_down_dialog_sure, "继续支付");
                        holder.setOnClickListener(R.id.tv_course_down_dialog_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Leaving calls onBackPressed directly, which does not pass
                                // through onKeyDown, so the dialog is not shown again.
                                onBackPressed();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Staying only closes the dialog, using the dismiss variant that
                                // tolerates saved instance state.
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                })
                .setDimAmount(0F)
                .setOutCancel(true)
                .setWidth(-2)
                .setHeight(-2)
                .show(getSupportFragmentManager());
    }
}
