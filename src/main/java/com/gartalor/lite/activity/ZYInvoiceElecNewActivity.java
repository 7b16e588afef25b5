/*
 * Collects an invoice title, an optional tax number and a mailbox for an electronic invoice of the
 * amount passed in, then sends them through InvoicePresenter4 and reacts to its callbacks. The
 * static starters put the amount, the bean's two order lists and a reject flag into the Intent.
 * init shows the amount and creates the presenter. The submit click checks the fields and passes
 * the order lists, read back from the same Intent, to submitInvoice, and onInvoiceSubmitted
 * decides between logout, an error toast, or opening the invoice history.
 */
package com.gartalor.lite.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.InvoiceShuiHaoInfoBean;
import com.gartalor.lite.been.ZYInvoiceElecBean;
import com.gartalor.lite.been.ZYInvoicePrise;
import com.gartalor.lite.contract.InvoiceContract;
import com.gartalor.lite.presenter.InvoicePresenter4;
import com.gartalor.lite.utils.ToastUtils;

/**
 * New electronic invoice for the amount the order screens worked out (sumCash): personal or
 * company title, tax number and mailbox, sent with InvoicePresenter4. Started from the order list
 * (start, startFromActivity) or for an invoice that was rejected (startForReject).
 */
public class ZYInvoiceElecNewActivity extends BaseActivity implements InvoiceContract.View {

    // Invoice type code of the electronic ordinary VAT invoice (see ZYInvoiceElecHistoryAdapter)
    private static final int INVOICE_TYPE_ELEC = 4;

    /**
     * Filled in init with the amount text; bound by the generated
     * ZYInvoiceElecNewActivity_ViewBinding, like the other view fields.
     */
    @BindView(R.id.tv_invoice_new_money)
    TextView tvMoney;
    /**
     * Checked means a company title, which makes the tax number required when submitting.
     */
    @BindView(R.id.rb_invoice_new_company)
    RadioButton rbCompany;
    @BindView(R.id.et_invoice_new_title)
    EditText etTitle;
    /**
     * Sent as typed (trimmed) even when empty, which is allowed only while rbCompany is unchecked.
     */
    @BindView(R.id.et_invoice_new_tax)
    EditText etTaxNumber;
    @BindView(R.id.et_invoice_new_email)
    EditText etEmail;

    /**
     * Read once in init; shown on screen and forwarded as is to submitInvoice.
     */
    private String sumCash;
    /**
     * Created in init, so a submit click relies on init having run first.
     */
    private InvoicePresenter4 presenter;

    public static void start(Context context, ZYInvoicePrise.ResultDataBean bean, String sumCash) {
        context.startActivity(newIntent(context, bean, sumCash, false));
    }

    public static void startFromActivity(Activity activity, ZYInvoicePrise.ResultDataBean bean, String sumCash) {
        activity.startActivity(newIntent(activity, bean, sumCash, false));
    }

    public static void startForReject(Activity activity, ZYInvoicePrise.ResultDataBean bean, String sumCash) {
        activity.startActivity(newIntent(activity, bean, sumCash, true));
    }

    /**
     * bean must be non-null because both order lists are read from it here; onViewClicked reads
     * them back with getStringExtra under the same keys.
     */
    private static Intent newIntent(Context context, ZYInvoicePrise.ResultDataBean bean, String sumCash, boolean isReject) {
        Intent intent = new Intent(context, ZYInvoiceElecNewActivity.class);
        intent.putExtra("sumCash", sumCash);
        intent.putExtra("OldOrderList", bean.getOldOrderList());
        intent.putExtra("NewOrderList", bean.getNewOrderList());
        // Stored as an int, 1 for the reject entry point and 0 for the other two starters.
        intent.putExtra("keyTypeIsReject", isReject ? 1 : 0);
        return intent;
    }

    @Override
    public int getLayoutId() {
        // Supplies the views that the generated binding looks up by id.
        return R.layout.activity_invoice_elec_new;
    }

    @Override
    public void init() {
        // Example: sumCash "128.00" shows 发票金额：128.00元, and a missing or empty extra shows
        // 发票金额：0元, but the raw value is still what gets submitted.
        sumCash = getIntent().getStringExtra("sumCash");
        tvMoney.setText("发票金额：" + (TextUtils.isEmpty(sumCash) ? "0" : sumCash) + "元");
        presenter = new InvoicePresenter4(this);
    }

    @OnClick({R.id.iv_invoice_new_back, R.id.tv_invoice_new_submit})
    public void onViewClicked(View view) {
        // Any view other than the back arrow is treated as the submit button.
        if (view.getId() == R.id.iv_invoice_new_back) {
            onBackPressed();
            return;
        }
        String title = etTitle.getText().toString().trim();
        String taxNumber = etTaxNumber.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // Checks run in this order: title, then tax number for company only, then mailbox. The
        // first failure shows one toast and stops, so nothing is sent.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(getApplicationContext(), "请输入发票抬头");
            return;
        }
        if (rbCompany.isChecked() && TextUtils.isEmpty(taxNumber)) {
            ToastUtils.show(getApplicationContext(), "请输入纳税人识别号");
            return;
        }
        // An empty string does not match Patterns.EMAIL_ADDRESS, so a mailbox is required for both
        // personal and company titles.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.show(getApplicationContext(), "请输入正确的邮箱地址");
            return;
        }
        // Invoice type 4, the two order lists from the Intent extras, the amount and the three
        // form values, followed by four empty strings for the remaining parameters.
        presenter.submitInvoice(INVOICE_TYPE_ELEC, getIntent().getStringExtra("OldOrderList"),
                getIntent().getStringExtra("NewOrderList"), sumCash, title, taxNumber, email, "", "", "", "");
    }

    /**
     * Required by InvoiceContract.View; this screen does nothing with tax-number info.
     */
    @Override
    public void onShuiHaoInfo(InvoiceShuiHaoInfoBean bean) {
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped so that no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getApplicationContext(), message);
        }
    }

    // Code "100" is an expired login and a message a refusal; otherwise the invoice is applied for.
    @Override
    public void onInvoiceSubmitted(ZYInvoiceElecBean bean) {
        // Runs before every branch, including the null bean, so the loading state is always
        // dismissed.
        hideLoading();
        if (bean == null) {
            return;
        }
        if (TextUtils.equals(bean.getErrCode(), "100")) {
            AppSettings.logoutIfLoggedIn(this, bean.getErrMsg(), 3);
        } else if (!TextUtils.isEmpty(bean.getErrMsg())) {
            ToastUtils.show(getApplicationContext(), bean.getErrMsg());
        } else {
            // On success the form closes after opening the history screen, so going back from the
            // history does not return to the filled-in form.
            ToastUtils.show(getApplicationContext(), "提交成功");
            startActivity(new Intent(this, ZYInvoiceElecHistoryActivity.class));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired on every visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
