/*
 * Shows the user's exam-paper records as an expandable list: each group is one exam and each child
 * is one record of that exam. onResume and pull-to-refresh ask the PaperPresenter for records.
 * onPaperRecordLoaded then drops groups whose exam id AppConstants.isSpecialCode flags and refills
 * records and childRecords, which share the same indices. A child click for exam id CODE_1019 goes
 * through the presenter: loadExamPaper leads to onPaperLoaded, and deleteExamPaper leads to
 * onPaperStateUpdated, which reloads the list. Other exams are opened directly. paperId, recordId,
 * operation and the two positions carry the clicked row from the click to those callbacks.
 */
package com.gartalor.lite.fragment.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.activity.ZYTiKuKaoShiRecordAvtivity;
import com.gartalor.lite.adapter.ExamRecordAdapter2;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.contract.RecordContract;
import com.gartalor.lite.listener.ChildClickListener;
import com.gartalor.lite.presenter.PaperPresenter;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter calls back into the RecordContract.RecordView
 * methods below with loaded data, loading state and messages.
 */
public class ZYTiKuRecordFragment extends Fragment implements RecordContract.RecordView {

	private Unbinder unbinder;
	@BindView(R.id.jilu_list) ExpandableListView mListView;
	@BindView(R.id.no_jilu_data_layout) RelativeLayout noData;
	@BindView(R.id.refresh_swipe) SmartRefreshLayout freshLayout;
	@BindView(R.id.no_data_text) TextView noDataTextView;
	private LoadingDialog2 loadingDialog;

	private ExamRecordAdapter2 adapter;
	private ArrayList<ZYAllPaperRecord.ResultDataBean> records; //总的记录试卷列表
	private ArrayList<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> childRecords; //二级试卷列表
	/**
	 * Groups left after the special-code filter, used only to decide whether the empty-state
	 * layout shows.
	 */
	private List<ZYAllPaperRecord.ResultDataBean> filteredRecords;
	private String paperId;
	private String recordId;
	/**
	 * Parsed again from the clicked group's exam id on every click, and set to 0 when parsing
	 * fails; also passed to openLocalPaperExam.
	 */
	private Integer examId = 0;
	/**
	 * Set by the dialog buttons: "1" keeps the paper, "2" deletes it, "3" updates it;
	 * onPaperStateUpdated reads it to choose the toast.
	 */
	private String operation;
	private PaperPresenter presenter;
	private Context context;
	/**
	 * Set only in the CODE_1019 click branch; onPaperLoaded reads both positions to find the row
	 * the user clicked.
	 */
	private int groupPosition = 0;
	private int childPosition = 0;


	/**
	 * Both times are parsed to the minute, so the result is always a multiple of 60, e.g. 10:05 to
	 * 10:45 on the same day gives 2400. It is negative when the end is before the start and 0 when
	 * either string fails to parse.
	 */
	private int computeDurationSeconds(String startTime, String endTime) {
		int duration = 0;
		SimpleDateFormat format = new  SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date begin = null;
		Date end = null;
		try {
			begin = format.parse(startTime);
			end = format.parse(endTime);
			duration =(int)((end.getTime() - begin.getTime())/1000);//相差秒数

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return duration;
	}

	public static ZYTiKuRecordFragment newInstance(Bundle args) {
		ZYTiKuRecordFragment fragment = new ZYTiKuRecordFragment();
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Needs the ButterKnife-bound views, so it must run after bind in onCreateView; the adapter
	 * starts with no data and is filled by onPaperRecordLoaded.
	 */
	private void initList()
	{
		noDataTextView.setText(getResources().getString(R.string.no_data_tikujilu));
		initRefresh();
		records = new ArrayList<>();
		childRecords = new ArrayList<>();
		adapter = new ExamRecordAdapter2(context, null, null);
		mListView.setAdapter(adapter);

		mListView.setOnChildClickListener(new ChildClickListener() {
			@Override
			public boolean onChildItemClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
				// Both positions index childRecords, which is built in the same order as records,
				// so group i's children belong to records.get(i).
				ZYAllPaperRecord.ResultDataBean.RecordListBean bean = childRecords.get(groupPosition).get(childPosition);
				// A record whose getIsGuoQi is "0" is treated as expired: only a toast is shown
				// and the click is consumed.
				if (TextUtils.equals(bean.getIsGuoQi(), "0")) {
					if (context != null) {
						ToastUtils.showToast(context.getApplicationContext(), getResources().getString(R.string.string_expire_exam));
					}
					return true;
				}

				// If the exam id does not parse, examId is 0.
				try {
					examId = Integer.valueOf(records.get(groupPosition).getExamId());
				} catch (Exception e) {
					examId = 0;
				}

				// Only for this exam id is the paper state checked with the server before opening.
				// paperId, recordId and both positions are stored so that onPaperState and
				// onPaperStateUpdated act on the same row later.
				if (AppConstants.CODE_1019 == examId) {
					if (presenter == null) {
						presenter = new PaperPresenter(ZYTiKuRecordFragment.this);
					}

					ZYAllPaperRecord.ResultDataBean.RecordListBean recordListBean = childRecords.get(groupPosition).get(childPosition);
					paperId = recordListBean.getPaperId() + "";
					recordId = recordListBean.getRecordId() + "";
					ZYTiKuRecordFragment.this.groupPosition = groupPosition;
					ZYTiKuRecordFragment.this.childPosition = childPosition;
					// A positive getIsTrue shows the disabled-paper dialog at once without asking
					// the server; otherwise loadExamPaper is called, and its answer arrives in
					// onPaperLoaded.
					if (recordListBean.getIsTrue() > 0) {
						new MessageDialog(context).builder()
								.setTitle("提示")
								.setMsg("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
								.setNegativeButton("保留试卷", new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										operation = "1";
										presenter.deleteExamPaper(operation, paperId, recordId);
									}
								})
								.setPositiveButton("删除", new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										operation = "2";
										presenter.deleteExamPaper(operation, paperId, recordId);
									}
								})
								.setCancelable(false).show(true);

					} else {
						presenter.loadExamPaper(paperId, recordId);
					}


				} else {
					ZYAllPaperRecord.ResultDataBean.RecordListBean resultDataBean = childRecords.get(groupPosition).get(childPosition);
					// The status text "继续答题" marks an unfinished paper to resume; any other status
					// opens the record screen.
					if (TextUtils.equals(resultDataBean.getStaue(), "继续答题")) {
						//继续考试
						//查找是否存在本地的试题
						ChoosetikuTypeEntity paperType = CourseDao.queryByPaperId(context, resultDataBean.getPaperId());
						// A local entry with downloadStatus 4 is used only if its paper.txt still
						// exists; if the file is gone, the entry is deleted and the paper is
						// opened from its record instead.
						if (null != paperType && paperType.downloadStatus == 4) {
							if (!new File(paperType.localPath + "/paper.txt").exists()) {
								CourseDao.deleteLocalPaper(context, paperType.serverId, paperType.localPath);
								IntentNavigator.openPaperRecordExam(context, resultDataBean, records.get(groupPosition).getExamId());

							} else {
								IntentNavigator.openLocalPaperExam(context, paperType, examId, 0, 3);
							}
						} else {
							IntentNavigator.openPaperRecordExam(context, resultDataBean, records.get(groupPosition).getExamId());
						}
					} else {
						//查看考试记录
						Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
						intent.putExtra("isAllRecord", true);
						intent.putExtra("paperTypeName", resultDataBean.getPaperTypeName());
						intent.putExtra("paperName", resultDataBean.getPaperName());
						intent.putExtra("paperId", resultDataBean.getPaperId());
						intent.putExtra("examRecordId", resultDataBean.getRecordId());
						intent.putExtra("isReport", 1);
						intent.putExtra("rid", resultDataBean.getRecordId() + "");
						intent.putExtra("parsingType", resultDataBean.getIsShowFenShuDaAn());
						// When the group's exam id does not parse, the ExamId extra is left out.
						try {
							intent.putExtra("ExamId", Integer.valueOf(records.get(groupPosition).getExamId()));
						} catch (NumberFormatException e) {

						}
						startActivity(intent);
					}
				}
				return true;
			}
		});
		// The refresh listener and the dialog buttons call the presenter, so one must exist even
		// before onResume runs.
		if(presenter == null)
		{
			presenter = new PaperPresenter(this);
		}
	}

	/**
	 * Creates the loading dialog that showLoading and hideLoading use, so this must run before any
	 * presenter callback.
	 */
	private void initRefresh(){
		loadingDialog = new LoadingDialog2(context);
		freshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				presenter.loadExamRecords();
			}
		});
	}
	@Override
	public void onPaperRecordLoaded(ZYAllPaperRecord paperRecord) {
		// The views are null once unbound.
		if (noData == null) {
			return;
		}
		// Both lists are cleared and rebuilt together so their indices stay aligned with the
		// adapter's groups.
		records.clear();
		childRecords.clear();
		ZYAllPaperRecord currentPaperRecord = new ZYAllPaperRecord();
		List<ZYAllPaperRecord.ResultDataBean> tempResultBeans = new ArrayList<ZYAllPaperRecord.ResultDataBean>();
		// E.g. three exams where one has a special code leave two groups.
		for (int i = 0; i < paperRecord.getResultData().size(); i++) {
			if(!AppConstants.isSpecialCode(paperRecord.getResultData().get(i).getExamId()))
			{
				tempResultBeans.add(paperRecord.getResultData().get(i));
			}
		}
		currentPaperRecord.setResultData(tempResultBeans);



		filteredRecords = currentPaperRecord.getResultData();
		//过滤后无数据时显示空提示
		if (filteredRecords.size() == 0) {
			noData.setVisibility(View.VISIBLE);
		} else {
			noData.setVisibility(View.GONE);
		}
		records.addAll(currentPaperRecord.getResultData());
		for (int i = 0; i < records.size(); i++) {
			childRecords.add(records.get(i).getRecordList());
		}
		adapter.setGroupData(records);
		adapter.setChildData(childRecords);
		adapter.notifyDataSetChanged();
	}


	@Override
	public void showToast(String message) {
		// A null or empty message shows nothing.
		if (TextUtils.isEmpty(message)) {
			return;
		}
		
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		
		
	}
	
	@Override
	public void hideLoading() {
		// The refresh layout is null after unbind, so it is checked here; this ends the
		// pull-to-refresh animation.
		if (freshLayout != null) {
			freshLayout.finishRefresh();
		}
		loadingDialog.hide();
	}

	@Override
	public void showLoading() { 
		// The dialog appears only when no pull-to-refresh is already running, so the user sees one
		// indicator, not two.
		if (null != freshLayout && !freshLayout.isRefreshing()) {
			loadingDialog.showDialog();
		}
	}

	@Override
	public void showMessage(String message) {
		// The message is passed to AppSettings.logoutIfLoggedIn and is not shown as a toast.
		AppSettings.logoutIfLoggedIn(context,message,2);
	}

	@Override
	public void onPaperStateUpdated(ZYTExamPaperState state) {
		// A null state changes nothing. For operation "1", the list reloads with no toast.
		if (null != state) {
			if (TextUtils.equals("2", operation)) {
				showToast("删除成功");
			} else if (TextUtils.equals("3", operation)) {
				showToast("更新成功");
			}
			presenter.loadExamRecords();
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.activity_xuexijilu_layout, container, false);
		context = getActivity();
		// Binding must come before initList, which uses the bound views.
		unbinder = ButterKnife.bind(this, view);
		initList();
		return view;
	}
	

	@Override
	public void onDestroy() {
		ZYApplication.getInstance().removeActivity(getActivity());
		// After unbind the view fields are null, which onPaperRecordLoaded and hideLoading check
		// for.
		unbinder.unbind();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ZYTingKeRecordFragment");
	}
	@Override
	public void onResume() {
		super.onResume();
		if (presenter == null) {
			presenter = new PaperPresenter(this);
		}
		//enter the activity,always loading the data
		presenter.loadExamRecords();
		MobclickAgent.onPageStart("ZYTingKeRecordFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onCommonClassLoaded(ZYCommonClassBean classBean) {
		
		
	}

	@Override
	public void onPaperLoaded(ZYTExamPaper paper) {
		if (null == paper || null == paper.getResultData()) {
			return;
		}
		// State 1 offers keep or delete, state 2 offers cancel or update (operation "3"), and
		// state 0 opens the clicked row as in the non-CODE_1019 path, without the local-copy
		// check.
		if (1 == paper.getResultData().getState()) {
			new MessageDialog(context).builder()
			.setTitle("提示")
			.setMsg("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
			.setNegativeButton("保留试卷", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					operation = "1";
					presenter.deleteExamPaper(operation, paperId, recordId);
				}
			})
			.setPositiveButton("删除", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					operation = "2";
					presenter.deleteExamPaper(operation, paperId, recordId);
				}
			})
			.setCancelable(false).show(true);
			
		} else if (2 == paper.getResultData().getState()) {
			new MessageDialog(context).builder()
			.setTitle("提示")
			.setMsg("该试卷因新法变动，部分题目有所调整，已上传新试卷，建议删除此试卷。")
			.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			})
			.setPositiveButton("更新试卷", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					operation = "3";
					presenter.deleteExamPaper(operation, paperId, recordId);
				}
			})
			.setCancelable(false).show(true);
			
		}else if(paper.getResultData().getState() == 0)
		{
			// The row comes from the positions stored at click time.
			ZYAllPaperRecord.ResultDataBean.RecordListBean resultDataBean = childRecords.get(groupPosition).get(childPosition);
			if (TextUtils.equals(resultDataBean.getStaue(), "继续答题")) {
				//继续考试
				IntentNavigator.openPaperRecordExam(context,resultDataBean,records.get(groupPosition).getExamId());
			} else {
				//查看考试记录
				Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
				intent.putExtra("isAllRecord", true);
				intent.putExtra("paperTypeName", resultDataBean.getPaperTypeName());
				intent.putExtra("paperName", resultDataBean.getPaperName());
				intent.putExtra("paperId", resultDataBean.getPaperId());
				intent.putExtra("examRecordId", resultDataBean.getRecordId());
				intent.putExtra("isReport", 1);
				// rid here is the recordId string stored at click time.
				intent.putExtra("rid", recordId);
				try
				{
					intent.putExtra("ExamId", Integer.valueOf(records.get(groupPosition).getExamId()));
				}catch(NumberFormatException e){

				}
				startActivity(intent);
			}
		}
		
	}

	@Override
	public void onErrorPaperLoaded(ZYErrorPaper errorPaper) {
		
		
	}
}
