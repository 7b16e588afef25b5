/*
 * Shows the result report for a finished exam paper. All data arrives in a sticky TiKuKaoShiEvent,
 * which EventBus delivers on the main thread once onCreate registers. onEvent stores the event
 * values, reads the local score figures from CourseDao and fills in the score, pass mark,
 * accuracy, gauge and per-type list. When a user auth key is stored and the network is up, it also
 * uploads the answers through ExamPaperPresenter, whose onAnswerUploaded callback replaces the
 * shown figures with the server's record. onClick opens ZYTiKuKaoShiAvtivity with the stored
 * values as extras. onDestroy clears this paper's local data unless the activity is being
 * recreated.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.been.event.TiKuKaoShiEvent;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.customview.ZYScrollLinearLayoutManager;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.contract.CollectContract;
import com.gartalor.lite.presenter.ExamPaperPresenter;
import com.gartalor.lite.provider.ChoosetikuEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.widget.DaTiKaDescriptionView;
import com.gartalor.lite.utils.widget.DatiKaPointView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class ZYTiKuKaoShiReportAvtivity extends AppCompatActivity implements
		CollectContract.ExamPaperView {
	private int paperId;
	private int recordId;
	private int currentIndex;
	private String paperName;
	private String paperTypeName;
	private String paperType;
	private int questionCount;
	private String location;
	private String examTime;
	private double myScore;
	private double totalScore;
	private int passScore;
	private ZYTiKuKaoShi kaoshiData;
	private Context context;
	private int recordCount;
	private String typeSubjectId;
	private int typeId;
	private int typeRelationId;
	/**
	 * Set in onEvent only when typeId and typeRelationId are both positive. When set, onClick adds
	 * the four type extras to the intent.
	 */
	private boolean hasTypeInfo = false;
	private int examId;
	private StatusBarUtils recordHelper;
	private LoadingDialog2 loadingDialog;
	private int subjectId;
	private int practiceMode;
	@BindView(R.id.no_data_layout) LinearLayout noData;
	@BindView(R.id.report_top_layout) LinearLayout reportTopLy;
	@BindView(R.id.report_time) TextView reportTimeText;
	@BindView(R.id.kaoshi_report_defen) TextView reportDeFenText;
	@BindView(R.id.report_zongshu) TextView kaoshi_count;
	@BindView(R.id.report_jige) TextView reportJige;
	@BindView(R.id.kaoshi_zhengquelv) TextView kaoshiZhengquelv;
	@BindView(R.id.point_view) DatiKaPointView pointView;
	@BindView(R.id.kaoshi_report_zongfen) TextView reportZongFenText;
	@BindView(R.id.kaoshi_report_list) ZYMyRecyclerView reportListView;
	@BindView(R.id.title_view) DaTiKaDescriptionView titltView;
	@BindView(R.id.llParsing)
	LinearLayout llParsing;
	@BindView(R.id.llReport)
	LinearLayout llReport;
	@BindView(R.id.rlNoParsing)
	RelativeLayout rlNoParsing;
	/**
	 * Taken from the event. A value of 3 hides the report and shows the no-parsing layout, 2 hides
	 * llParsing, and onClick forwards the value as an extra.
	 */
	private int parsingType;
	/**
	 * When true, the all-answers button also passes kaoshiData to the next screen.
	 */
	private boolean isErrorRecord = false;

	@OnClick({R.id.report_back, R.id.kaoshi_all_jiexi, R.id.kaoshi_wrong_jiexi,
			R.id.tvLookAnswer})
	public void onClick(View view) {
		// The intent is built before the switch. The back case finishes without using it.
		Intent i = new Intent(ZYTiKuKaoShiReportAvtivity.this,
				ZYTiKuKaoShiAvtivity.class);
		switch (view.getId()) {
		case R.id.report_back:
			finish();
			return;
		case R.id.kaoshi_all_jiexi:
			// isWrong is 2 for the all-answers view and 1 for both the wrong-answers view and
			// tvLookAnswer. tvLookAnswer is the only case that does not pass ZuoTiMoShi.
			i.putExtra("isWrong", 2);
			i.putExtra("ZuoTiMoShi", practiceMode);
			if (isErrorRecord)
				i.putExtra("kaoshi_data", kaoshiData);
			break;
		case R.id.kaoshi_wrong_jiexi:
			i.putExtra("isWrong", 1);
			i.putExtra("ZuoTiMoShi", practiceMode);
			// The two doubles are compared exactly. For example, myScore 100.0 against totalScore
			// 100.0 shows the toast and returns, so no screen opens.
			if (totalScore == myScore) {
				Toast.makeText(context, "您太棒了，全答对了！=^_^=", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case R.id.tvLookAnswer:
			i.putExtra("isWrong", 1);
			break;
		}
		// The type extras are added only for events that carried both type ids.
		if (hasTypeInfo) {
			i.putExtra("TypeId", typeId);
			i.putExtra("TypeRelationId", typeRelationId);
			i.putExtra("RecordCount", recordCount);
			i.putExtra("typeSubjectId", typeSubjectId);
		}
		i.putExtra("paperName", paperName);
		i.putExtra("paperId", paperId);
		i.putExtra("rId", recordId);
		i.putExtra("allNum", questionCount);
		i.putExtra("paperType", paperType);
		i.putExtra("paperTypeName", paperTypeName);
		i.putExtra("score", totalScore);
		i.putExtra("pass", passScore);
		i.putExtra("ExamId", examId);
		i.putExtra("parsingType", parsingType);
		startActivity(i);
	}

	/**
	 * Filled from the event. submitRecord uses it to choose the order of the presenter's
	 * arguments.
	 */
	private int paperTypeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kaoshi_report_layout);
		ZYApplication.getInstance().addActivity(this);
		ZYApplication.getInstance().finishStackActivities();
		context = this;
		ButterKnife.bind(this);
		// Registration comes after ButterKnife.bind because the sticky event may be delivered
		// during register, and onEvent writes straight into the bound views.
		EventBus.getDefault().register(this);
		// On API 21 and above, lays the content out under a transparent status bar.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
        PushAgent.getInstance(this).onAppStart();
	}

	@Override
	protected void onDestroy() {
		// Leaving the report discards this paper's local answers, saved index and timer; a
		// configuration change keeps them for the recreated report. paperId is 0 if no event
		// arrived.
		if (!isChangingConfigurations()) {
			CourseDao.clearPaperData(context, paperId);
			AppSettings.setIndexValue(paperId, 0);
			AppSettings.setTimeValue(paperId, 0);
		}
		ZYApplication.getInstance().removeActivity(this);
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Because the event is sticky, one posted before this activity existed is still delivered when
	 * it registers. It arrives on the main thread because it updates views.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(TiKuKaoShiEvent event) {
		// Creates the dialog that showLoading and hideLoading use during the upload.
		loadingDialog = new LoadingDialog2(this);
		location = event.getLocation();
		kaoshiData = event.getTiKuKaoShi();
		paperId = event.getPaperId();
		recordId = event.getrId();
		paperName = event.getPaperName();
		paperTypeName = event.getPaperTypeName();
		paperType = event.getPaperType();
		questionCount = event.getAllNum();
		examTime = event.getTime();
		totalScore = event.getScore();
		passScore = event.getPass();
		parsingType = event.getParsingType();
		// A score of zero or below in the event falls back to the paper's total score stored in
		// CourseDao.
		if (totalScore <= 0) {
			totalScore = CourseDao.getTotalScore(context, paperId);
		}
		examId = event.getExamId();
		subjectId = event.getSubjectId();
		paperTypeId = event.getPaperTypeId();
		titltView.setTitleInfo(0, paperTypeName, paperName, true);
		practiceMode = event.getZuoTiMoShi();
		reportZongFenText.setText(String.valueOf(totalScore));
		long now1 = System.currentTimeMillis();
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now1));
		// The report time is saved only when none is stored for this paper. A later event for the
		// same paper keeps the first timestamp, and onDestroy does not clear it.
		if (TextUtils.isEmpty(AppSettings.getReportTime(paperId))) {
			AppSettings.setReportTime(paperId, now);
		}
		kaoshi_count.setText(String.valueOf(questionCount));
		// A pass score of 0 means the pass mark shown is 60% of the total, truncated. For example,
		// a total of 95 gives 57.0, which shows as 57.
		if (passScore == 0) {
			reportJige.setText(String.valueOf((int) (totalScore * 0.6)));
		} else {
			reportJige.setText("" + passScore);
		}
		reportTimeText.setText(examTime);
		myScore = CourseDao.getMyScore(context, paperId);
		double rightCount = CourseDao.getRightCount(context, paperId);
		reportDeFenText.setText(String.valueOf(myScore));
		DecimalFormat df = new DecimalFormat("0.0");
		// If either count is zero or below, accuracy shows "0%" instead of dividing. Otherwise, 18
		// right out of 25 gives 18 / 25 * 100 = 72, shown as "72.0%".
		if (rightCount <= 0 || questionCount <= 0) {
			kaoshiZhengquelv.setText("0%");
		} else {
			kaoshiZhengquelv.setText(df.format(rightCount / (double)questionCount * 100) + "%");
		}
		// The gauge maps the score ratio onto 0 to 240. For example, 45 out of 100 gives 0.45 *
		// 240 = 108.
		pointView.setCurrentProgress((int) (myScore / totalScore * 240f));
		typeId = event.getTypeId();
		typeRelationId = event.getTypeRelationId();
		typeSubjectId = event.getTypeSubjectId();
		recordCount = event.getRecordCount();
		isErrorRecord = event.isErrorRecord();
		ZYScrollLinearLayoutManager layoutManager = new ZYScrollLinearLayoutManager(
				context);
		layoutManager.setScrollEnabled(false);
		reportListView.setLayoutManager(layoutManager);
		reportListView.setItemAnimator(new DefaultItemAnimator());
		// The per-type list is built only when the event carried paper data.
		if (kaoshiData != null)
			setupReportList();
		// Computed after the list is set up. Only onClick reads it.
		hasTypeInfo = typeId > 0 && typeRelationId > 0;
		// The upload runs only when an auth key is stored and the network is available. Otherwise
		// the figures shown stay the local ones.
		if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
			if (NetworkUtils.isNetworkAvailable(context)) {
				submitRecord();
			}
		}
		CourseDao.updatePaperState(context,1, paperId);
		// parsingType 3 swaps the whole report for the no-parsing layout, and 2 hides only the
		// parsing section.
		if (parsingType == 3) {
			llReport.setVisibility(View.GONE);
			rlNoParsing.setVisibility(View.VISIBLE);
		} else if (parsingType == 2) {
			llParsing.setVisibility(View.GONE);
		}
	}

	private void submitRecord() {
		String timeText = "";
		// The current time, formatted in this pattern, is sent to the presenter along with the
		// start time stored in AppSettings.
		timeText = new SimpleDateFormat(
				"yyyy年MM月dd日  HH:mm:ss")
				.format(new Date(System.currentTimeMillis()));
		JSONArray answerList = CourseDao.getAnswerJson(context, paperId);
		// The two constructor calls differ only in their sixth and seventh arguments. With
		// paperTypeId 0, subjectId goes sixth and 0 goes seventh. Otherwise paperTypeId goes sixth
		// and subjectId goes seventh.
		if (paperTypeId == 0) {
			new ExamPaperPresenter(AppSettings.getStartTime(), timeText,
					paperId, answerList, examId, subjectId, 0, this)
					.uploadAnswer(location, "0", "0", recordId + "",
							practiceMode);
		} else {
			new ExamPaperPresenter(AppSettings.getStartTime(), timeText,
					paperId, answerList, examId, paperTypeId, subjectId, this)
					.uploadAnswer(location, "0", "0", recordId + "",
							practiceMode);
		}
	}

	public void setupReportList() {
		List<ChoosetikuEntity> list = CourseDao.getSubjectTypes(context, paperId);
		// The list has one row per subject type of the paper, as read from CourseDao.
		final CommonAdapter<ChoosetikuEntity> reportListAdapter = new CommonAdapter<ChoosetikuEntity>(context, R.layout.activity_report_item, list) {
            @Override
            protected void convert(ViewHolder holder, ChoosetikuEntity data, int position) {
                TextView typeName = (TextView) holder.getView(R.id.subject_type_name);
                TextView typeNum = (TextView) holder.getView(R.id.subject_type_count);
                TextView typeRightCount = (TextView) holder.getView(R.id.subject_type_right);
                typeName.setText(data.subjectName);
                // The counts are queried from CourseDao each time a row is bound. Element 0 is
                // shown as the right count and element 1 as the total after a slash. For example,
                // [3, 5] shows "3" and "/5".
                List<Integer> types = CourseDao.getTypeCounts(mContext, paperId, data.subjectName);
                typeRightCount.setText(String.valueOf(types.get(0)));
                typeNum.setText("/" + types.get(1));
            }
        };
		reportListView.setAdapter(reportListAdapter);
		reportListView.setEmptyView(noData);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onExamLoaded(ZYTiKuKaoShi tiKuKaoShis, int type) {

	}

	@Override
	public void onAnswerUploaded(ZYTiKuKaoShi data, int type) {
		// Without record data the server result is ignored, and the locally computed figures stay
		// on screen.
		if (data.getRecordData() == null) {
			return;
		}
		ZYTiKuKaoShi.RecordData recordData = data.getRecordData();
		reportZongFenText.setText(recordData.getSumScore() + "");
		reportDeFenText.setText(recordData.getMyScore() + "");
		kaoshi_count.setText(recordData.getQuestionCount());

		reportJige.setText(recordData.getPassScore() + "");
		// takeTime is in seconds, so it is multiplied by 1000 and formatted as HH:mm:ss in GMT+0
		// so that it reads as a duration. For example, 3725 gives 01:02:05. The hour field wraps
		// after 24 hours.
		Date date = new Date((long) (recordData.getTakeTime() * 1000));
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss",
				Locale.getDefault());

		TimeZone tz = TimeZone.getTimeZone("GMT+0");
		format.setTimeZone(tz);

		reportTimeText.setText(format.format(date));
		// The server accuracy is shown with two decimals. For example, 87.5 shows as "87.50%".
		DecimalFormat df = new DecimalFormat("0.00");
		kaoshiZhengquelv.setText(df.format(Double.valueOf(recordData.getAccuracy())) + "%");
	}

	@Override
	public void showMessage(String msg) {
		// Empty or null messages show no toast.
		if (TextUtils.isEmpty(msg))
			return;
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void hideLoading() {
		loadingDialog.hide();
	}

	@Override
	public void showLoading() {
		loadingDialog.showLoading();
	}

	@Override
	public void onAuthExpired(String msg) {
		AppSettings.logoutIfLoggedIn(context, msg, 2);
	}

	@Override
	public void onPause() {
		super.onPause();
        // The Umeng pause here and the resume below are paired for its session analytics.
        MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
        MobclickAgent.onResume(this);
	}
}
