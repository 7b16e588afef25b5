/*
 * Shows a course package passed in the intent, lets the user apply a coupon, and creates an order
 * for it through OrderPresenter. A coupon chosen in MyCouponsActivity comes back in
 * onActivityResult, and the presenter then recalculates the price. onCashFetched replaces cash,
 * payDou and originalCash, and createOrder later sends them. onOrderCreated opens
 * OrderNewPayActivity for a non-zero amount, otherwise goes straight to the order manager, and
 * closes this screen in both cases.
 */
package com.gartalor.lite.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.activity.coupons.MyCouponsActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.OrderCenterCashBean;
import com.gartalor.lite.been.ZYCreateOrderBean;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.contract.CourseOrderContract;
import com.gartalor.lite.presenter.OrderPresenter;
import com.gartalor.lite.utils.NetworkUtils;

public class OrderPayCenterActivity extends BaseActivity implements CourseOrderContract.CourseOrderView {

    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvClassMoney)
    TextView tvClassMoney;
    @BindView(R.id.tvFangXiang)
    TextView tvFangXiang;
    @BindView(R.id.tvClassType)
    TextView tvClassType;
    @BindView(R.id.pay_order_but)
    TextView buy;
    @BindView(R.id.tvUseCoupons)
    TextView tvUseCoupon;
    @BindView(R.id.tvActualMoney)
    TextView tvActualMoney;
    @BindView(R.id.tvCouponsMoney)
    TextView tvCouponsMoney;
    /**
     * payDou stays "0" unless a coupon recalculation returns one; couponId stays null when no
     * coupon was chosen.
     */
    private String payDou = "0";
    private String originalCash;
    private OrderPresenter presenter;
    private ZYHomeDataBean.ResultDataBean.PackageListBean packageBean;
    private String cash;
    private String couponId;


    /**
     * Sends the current cash, payDou, originalCash and couponId, so the order reflects the last
     * onCashFetched; when offline it only shows a toast.
     */
    private void createOrder(){
        boolean isNetworkAvailable = NetworkUtils.isNetworkConnected(this);
        if (isNetworkAvailable){
            presenter.createOrder(packageBean.getPackageId(),cash,payDou,originalCash,couponId);
        }else {
            showToast(getString(R.string.no_network));
        }
    }

    @Override
    public void onOrderCreated(ZYCreateOrderBean bean) {
        // When the reply or its result data is null nothing happens and the screen stays open.
        if(bean!=null&&bean.getResultData()!=null){
            ZYCreateOrderBean.ResultDataBean dataBean = bean.getResultData();
            // An empty cash, or one written as "0.00", "0.0" or "0", counts as nothing to pay.
            // Example: "12.50" opens the pay screen, while "0.00" closes the side activities and
            // opens the order manager with isSuccess 1.
            if(!TextUtils.isEmpty(dataBean.getCash())&&!TextUtils.equals("0.00",dataBean.getCash())&&!TextUtils.equals("0.0",dataBean.getCash())&&!TextUtils.equals("0",dataBean.getCash()))
            {
                // The pay screen receives payDou as its discountCash and originalCash as its
                // totalCash.
                OrderNewPayActivity.launch(this,dataBean.getOrderId(),dataBean.getTradeNo(),dataBean.getCash(),dataBean.getPayDou(),dataBean.getOriginalCash());
            }else {
                ZYApplication.getInstance()
                        .finishSideActivities();
                Intent intent = new Intent(this,
                        OrderManagerActivity.class);
                intent.putExtra("isSuccess", 1);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // The presenter is created only once, even if init runs again.
            if (presenter == null) {
                presenter = new OrderPresenter(this);
            }
            packageBean = (ZYHomeDataBean.ResultDataBean.PackageListBean) intent.getSerializableExtra("key_course_BEEN");
            if (packageBean != null) {
                tvClassName.setText(packageBean.getPackageName());
                tvClassMoney.setText("￥"+packageBean.getPrice());
                tvFangXiang.setText(packageBean.getFangXiang());
                tvClassType.setText(packageBean.getFangXiang());
                tvActualMoney.setText("￥"+packageBean.getPrice());
                // Both start at the list price, and onCashFetched replaces them after a coupon is
                // applied. A null packageBean leaves them null.
                cash = "" + packageBean.getPrice();
                originalCash = "" + packageBean.getPrice();
            }
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createOrder();
                }
            });
            tvUseCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MyCouponsActivity.class);
                    intent.putExtra("coupons_type",2);
                    intent.putExtra("coupons_package_id", packageBean.getPackageId());
                    // Request code 100 is the one matched in onActivityResult.
                    startActivityForResult(intent,100);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned data triggers a recalculation with whatever
        // coupon id it carries.
        if(requestCode==100&&data!=null){
            presenter.calculateCash(packageBean.getPackageId()+"",data.getStringExtra("coupons_id"));
            couponId =data.getStringExtra("coupons_id");
        }
    }

    @Override
    public void onCashFetched(OrderCenterCashBean centerCashBean) {
        // The three amounts change together only when a non-empty cash arrives; the coupon amount
        // view is updated separately whenever payDou is present.
        if(centerCashBean.getData()!=null){
            if(!TextUtils.isEmpty(centerCashBean.getData().getCash())){
                cash =centerCashBean.getData().getCash();
                tvActualMoney.setText(centerCashBean.getData().getCash());
                payDou = centerCashBean.getData().getPayDou();
                originalCash =centerCashBean.getData().getOriginalCash();
            }
            if(!TextUtils.isEmpty(centerCashBean.getData().getPayDou())){
                tvCouponsMoney.setText(centerCashBean.getData().getPayDou());
            }
        }
    }

    @Override
    public void onAuthExpired(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_center;
    }

}
