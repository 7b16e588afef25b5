/*
 * Lets the user pick a mailbox and sends the agreements chosen on the previous screen to it. init
 * reads the extras, shows the count and sets up a suggestion list under the address field. Each
 * text change rebuilds that list from MAIL_DOMAINS, and tapping an entry fills the field. The send
 * button checks the address and hands the selection to a new CourseAgreementPresenter. Its
 * callbacks either close the screen with RESULT_OK, log out when the login has expired, or show an
 * error toast.
 */
package com.gartalor.lite.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.MineCourseAgreementMailboxAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.contract.AgreementContract2;
import com.gartalor.lite.fragment.order.CourseAgreementFragment;
import com.gartalor.lite.presenter.CourseAgreementPresenter;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the chosen course agreements to a mailbox. Extras: selectNum (count shown), selectAll,
 * selectId (the agreement ids) and agreement_type. While typing the address, common mail
 * domains are offered; a sent mail finishes with RESULT_OK.
 */
public class ZYMineCourseAgreementMailboxActivity extends BaseActivity implements AgreementContract2.CourseAgreementView {

    /**
     * The order here is the order in which suggestions are listed.
     */
    private static final String[] MAIL_DOMAINS = {"@qq.com", "@163.com", "@126.com", "@sina.com", "@gmail.com"};

    @BindView(R.id.tv_agreement_mailbox_num)
    TextView tvSelectNum;
    @BindView(R.id.et_agreement_mailbox)
    EditText etMailbox;
    @BindView(R.id.recy_agreement_mailbox)
    RecyclerView recyMailbox;

    /**
     * Defaults when the extra is absent: false.
     */
    private boolean selectAll;
    /**
     * Passed to the presenter exactly as read from the Intent, null if the extra is absent.
     */
    private String selectId;
    /**
     * Defaults to 0; mapped through CourseAgreementFragment.sortCode when sending.
     */
    private int agreementType;
    private MineCourseAgreementMailboxAdapter mailboxAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_course_agreement_mailbox;
    }

    @Override
    public void init() {
        // Used only for the label; for example, 3 shows 已选择3份协议.
        int selectNum = getIntent().getIntExtra("selectNum", 0);
        selectAll = getIntent().getBooleanExtra("selectAll", false);
        selectId = getIntent().getStringExtra("selectId");
        agreementType = getIntent().getIntExtra("agreement_type", 0);
        tvSelectNum.setText("已选择" + selectNum + "份协议");
        // Starts empty, so no suggestions appear until the first edit.
        mailboxAdapter = new MineCourseAgreementMailboxAdapter(new ArrayList<String>());
        mailboxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read from the adapter's current data at tap time, so it matches
                // what was shown.
                String mail = mailboxAdapter.getData().get(position);
                // setText fires the watcher. A full address built from a known domain yields no
                // suggestions, and the next line empties the list in any case.
                etMailbox.setText(mail);
                // Puts the cursor after the inserted address.
                etMailbox.setSelection(mail.length());
                mailboxAdapter.setNewData(new ArrayList<String>());
            }
        });
        recyMailbox.setLayoutManager(new LinearLayoutManager(this));
        recyMailbox.setAdapter(mailboxAdapter);
        etMailbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, whether typed or set in code.
                showMailSuggestions(s.toString());
            }
        });
    }

    // Offers the name typed so far with each known domain that matches what follows the "@".
    private void showMailSuggestions(String text) {
        List<String> suggestions = new ArrayList<>();
        // Empty text leaves the list empty, which clears any earlier suggestions.
        if (!TextUtils.isEmpty(text)) {
            int at = text.indexOf('@');
            String name = at < 0 ? text : text.substring(0, at);
            String domain = at < 0 ? "" : text.substring(at);
            for (String mailDomain : MAIL_DOMAINS) {
                // An exact domain match is skipped, so a completed address offers nothing.
                if (mailDomain.startsWith(domain) && !mailDomain.equals(domain)) {
                    suggestions.add(name + mailDomain);
                }
            }
        }
        // Replaces the whole list on each call instead of merging.
        mailboxAdapter.setNewData(suggestions);
    }

    @OnClick({R.id.iv_agreement_mailbox_back, R.id.tv_agreement_mailbox_send})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_agreement_mailbox_back) {
            onBackPressed();
            return;
        }
        String mailbox = etMailbox.getText().toString().trim();
        // Empty input fails this pattern too, so the send request only goes out with a
        // syntactically valid address.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mailbox).matches()) {
            ToastUtils.show(getApplicationContext(), "请输入正确的邮箱地址");
            return;
        }
        // A presenter is created for each send, and the activity keeps no reference to it. The
        // arguments are selectAll as 1 or 0, the ids string, the trimmed mailbox, and the sort
        // code for the agreement type.
        new CourseAgreementPresenter(this).sendAgreement(selectAll ? 1 : 0, selectId, mailbox, CourseAgreementFragment.sortCode(agreementType));
    }

    @Override
    public void handleLoginExpired(String errMsg) {
        // Logs out through AppSettings with the server message and the value 3.
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void onSendAgreement(CourseAgreementSendInfo info) {
        // info must be non-null. errMsg changes only the toast text; in both cases the result is
        // RESULT_OK and the screen closes.
        ToastUtils.show(getApplicationContext(), TextUtils.isEmpty(info.getErrMsg()) ? "发送成功" : info.getErrMsg());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String message) {
        // Blank messages are ignored so that no empty toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getApplicationContext(), message);
        }
    }

    @Override
    public void showAgreementList(CourseAgreementInfo info) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng needs onResume and onPause paired on every visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
