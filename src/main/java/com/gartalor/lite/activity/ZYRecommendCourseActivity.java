/*
 * Shows a recommended course package passed in through the launch intent and lets the user buy it
 * or go to a free lesson. start() puts the package in the intent as a Serializable extra.
 * onCreate() binds the views and reads the package back in loadCourseFromIntent(), which fills the
 * texts, a six-column teacher grid and a list of detail images. The price button sends a logged-in
 * user to OrderPayCenterActivity in state 0, or to the main screen in state 1. The CourseOrderView
 * callbacks handle a created order by opening either the order list or the payment page, then
 * close this screen.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.order.OrderManagerActivity;
import com.gartalor.lite.activity.order.OrderNewPayActivity;
import com.gartalor.lite.activity.order.OrderPayCenterActivity;
import com.gartalor.lite.adapter.ZYLaoShiAdapter;
import com.gartalor.lite.been.OrderCenterCashBean;
import com.gartalor.lite.been.ZYCreateOrderBean;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.contract.CourseOrderContract;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.List;

public class ZYRecommendCourseActivity extends AppCompatActivity implements CourseOrderContract.CourseOrderView {

    @BindView(R.id.course_tuijan_buy_text)
    TextView course_tuijan_buy_text;

    /**
     * 课程图文详情的IMAGEURL
     */
    @BindView(R.id.course_detail_imageview)
    ImageView mCourseDetailView;
    /**
     * 购买课程的人数
     */
    @BindView(R.id.buy_course_count_textview)
    TextView mBuyCourseView;


    /**
     * 课程名称
     */
    @BindView(R.id.course_title_textview)
    TextView mCourseTitleView;

    /**
     * 老师列表
     */
    @BindView(R.id.teacher_list)
    RecyclerView mList;

    /**
     * 课程状态，0标识可购买，1标识免费试听
     */
    private static final int STATE_BUY         = 0;
    /**
     * Values compared against the package's state; any other state leaves the price button with
     * its layout text, and tapping it then does nothing.
     */
    private static final int STATE_FREE_LISTEN = 1;

    /**
     * Package read from the intent; it is null when the extra is missing, in which case every view
     * keeps its layout content.
     */
    private ZYHomeDataBean.ResultDataBean.PackageListBean course;

    /**
     * Copied from the package; it stays 0, the buy state, if no package was passed.
     */
    private int    state ;

    /**
     * 价格按钮
     */
    @BindView(R.id.price_textview)
    TextView mPriceView;

    /**
     * 课程Id
     */
    private int packageId;

    /**
     * 课程方向
     */
    private String category;

    /**
     * 课程图片
     */
    private String imageUrls;

    /**
     * 课程已购买人数
     */
    private int buyCount;
    /**
     * 课程价格
     */
    private float price;
    @BindView(R.id.course_tuijan_name)
    TextView     nameView;

    @BindView(R.id.course_tuijan_price)
    TextView     priceView;
    @BindView(R.id.course_tuijan_buy)
    TextView     buyView;
    @BindView(R.id.course_tuijan_count)
    TextView     countView;

    private LoadingDialog2 loadingDialog;
    private Unbinder             unbinder;
    private String               packageName;

    @BindView(R.id.rvCourseImgList)
    RecyclerView rvCourseImgList;

    /**
     * The package travels under this key and is read back with getSerializableExtra, so the key
     * must match loadCourseFromIntent() and the object must be Serializable.
     */
    public static void start(Context context, ZYHomeDataBean.ResultDataBean.PackageListBean course) {
        Intent intent = new Intent(context, ZYRecommendCourseActivity.class);
        intent.putExtra("key_course_BEEN", course);
        context.startActivity(intent);
    }

    /**
     * Hands the same package on to OrderPayCenterActivity under the same key name; this screen
     * stays on the back stack.
     */
    private void openOrderPay() {
        Intent intent = new Intent(this, OrderPayCenterActivity.class);
        intent.putExtra("key_course_BEEN", course);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_course);
        unbinder = ButterKnife.bind(this);
        // Created after binding, so the loading callbacks, which skip a null dialog, can use it
        // from here on.
        loadingDialog = new LoadingDialog2(this);
        loadCourseFromIntent();
    }

    @Override
    public void onOrderCreated(ZYCreateOrderBean bean) {
        // A null response, or one without result data, is ignored and this screen stays open.
        if (bean == null || bean.getResultData() == null) return;
        ZYCreateOrderBean.ResultDataBean data = bean.getResultData();
        //0.00  0.0  0
        if (TextUtils.equals("0.00", data.getOriginalCash()) || TextUtils.equals("0.0", data.getOriginalCash()) || TextUtils.equals("0", data.getOriginalCash())) {
            ZYApplication.getInstance().finishSideActivities();
            Intent intent = new Intent(this, OrderManagerActivity.class);
            intent.putExtra("isSuccess", 1);
            startActivity(intent);
        } else {
            // 申请成功,直接跳转支付页面
            OrderNewPayActivity.launch(this,
                    data.getOrderId(),
                    data.getTradeNo(),
                    data.getCash(),
                    data.getPayDou(),
                    data.getOriginalCash());
        }
        // Runs after both branches, so this screen closes whether the order was free or sent to
        // payment.
        finish();

    }

    @Override
    public void onCashFetched(OrderCenterCashBean bean) {

    }

    @Override
    public void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void showError(String error) {
        // Errors go through the same AppSettings.logoutIfLoggedIn call as an expired session, with
        // the message passed along.
        AppSettings.logoutIfLoggedIn(this, error, 0);
    }

    @Override
    public void onAuthExpired(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 0);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy() and clears the reference, so unbind runs only once for
        // this binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }


    @OnClick({R.id.back, R.id.price_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.price_textview:
                // Without a user session, the tap only goes through logoutIfLoggedIn with the
                // exit-login message and never reaches the state check.
                if (!AppSettings.hasUserSession()) {
                    AppSettings.logoutIfLoggedIn(ZYRecommendCourseActivity.this, getString(R.string.setting_exitlogin), 0);
                    return;
                }
                switch (state) {
                    case STATE_BUY:
                        // 购买
                        openOrderPay();
                        break;

                    case STATE_FREE_LISTEN:
                        // 免费试听
                        AppSettings.openMainActivity(this);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * 从intent中获取数据，完成数据的初始化和填充
     */
    @SuppressLint("SetTextI18n")
    private void loadCourseFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            course = (ZYHomeDataBean.ResultDataBean.PackageListBean) intent.getSerializableExtra("key_course_BEEN");

            if (course != null) {
                packageId  = course.getPackageId();
                packageName= course.getPackageName();
                category   = course.getFangXiang();
                imageUrls  = course.getImageUrlList();
                buyCount   = course.getBuyCount();
                price      = course.getPrice();
                state      = course.getState();

                // Counts below 100 are hidden; this view becomes INVISIBLE and keeps its space,
                // while buyView below is set to GONE at the same threshold.
                if (buyCount < 100) {
                    mBuyCourseView.setVisibility(View.INVISIBLE);
                } else {
                    String preHintString = String.format(getResources().getString(R.string.str_buycount_format), buyCount);
                    SpannableStringBuilder builder = new SpannableStringBuilder(preHintString);
                    ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
                    // Colours the text from index 2 up to, but not including, the last three
                    // characters; e.g. a 12-character string gets indices 2 to 8 coloured. The
                    // formatted string needs at least 5 characters, or the span's end would fall
                    // before its start.
                    builder.setSpan(redForegroundColorSpan, 2, preHintString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    mBuyCourseView.setText(builder);
                }

                switch (state) {
                    case STATE_BUY:
                        // Concatenating the float prints its default text form, e.g. a price of 99
                        // shows as 99.0.
                        mPriceView.setText("购买： ￥" + price);
                        break;
                    case STATE_FREE_LISTEN:
                        mPriceView.setText(R.string.go_tingke);
                        break;
                }

                // Builds display strings such as the package name in brackets followed by the
                // getFangXiang() value, "共12课时" for 12 course hours, and "￥99.0" for a price of
                // 99.
                String courseName="["+course.getPackageName()+"]"+course.getFangXiang();
                String courseCount="共"+String.valueOf(course.getCourseHour())+"课时";
                String courseBuy=String.valueOf(course.getBuyCount())+"人已购买";
                String coursePrice="￥"+String.valueOf(course.getPrice());

                nameView.setText(courseName);
                priceView.setText(coursePrice);
                countView.setText(courseCount);
                if(course.getBuyCount()>=100){
                    buyView.setText(courseBuy);
                }else {
                    buyView.setVisibility(View.GONE);
                    course_tuijan_buy_text.setVisibility(View.GONE);
                }



                List<ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean> list=course.getTeacher();

                ZYLaoShiAdapter adapter = new ZYLaoShiAdapter(this,R.layout.laoshi_item,list);
                // Six teachers fit in each grid row; a seventh starts a new row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this,6);
                mList.setLayoutManager(gridLayoutManager);
                mList.setAdapter(adapter);


                // The image list is set up only when NetworkUtils.isNotEmpty accepts
                // getImageUrlListNew(); otherwise rvCourseImgList gets no adapter.
                if(NetworkUtils.isNotEmpty(course.getImageUrlListNew())){
                    rvCourseImgList.setLayoutManager(new LinearLayoutManager(this));
                    CommonAdapter adapter2 = new CommonAdapter<String>(this,course.getImageUrlListNew(),R.layout.recommend_course_img_item) {
                        @Override
                        public void convert(ViewHolder holder, String s, int position) {
                            ImageView mImageView = (ImageView) holder.getView(R.id.course_detail_imageview);
                            // Loads the URL at the row's position from the package's list, with a
                            // 500 px target width and the original height, decoded as RGB_565,
                            // which takes 2 bytes per pixel instead of the 4 of ARGB_8888.
                            Glide.with(mContext)
                                    .load(course.getImageUrlListNew().get(position))
                                    .override(500, Target.SIZE_ORIGINAL) //设置加载图片大小
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .into(mImageView);
                        }
                    };

                    rvCourseImgList.setAdapter(adapter2);
                }

            }
        }
    }
}
