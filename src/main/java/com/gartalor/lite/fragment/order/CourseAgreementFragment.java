/*
 * Lists the user's course agreements of one kind, lets them open one for preview, and lets them
 * choose several in an edit mode and send them to a mailbox screen. The kind is read from the
 * "agreement_type" argument and decides which presenter request onRefresh makes. The result comes
 * back in showAgreementList, which fills the adapter, keeps the list in agreementList and posts an
 * EventBus event. The selectable flag is shared between toggleEditMode, the item click handler and
 * sendSelectedAgreements. selectedIds is the selection text passed on to the preview and mailbox
 * screens, which are started with request codes 102 and 101 and handled in onActivityResult.
 */
package com.gartalor.lite.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYGuangGaoActivity;
import com.gartalor.lite.activity.ZYMineCourseAgreementMailboxActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.adapter.MineCourseAgreementAdapter;
import com.gartalor.lite.been.AgreementEvenBusBeen;
import com.gartalor.lite.been.CourseAgreementIdBeen;
import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.customview.EmptyView;
import com.gartalor.lite.contract.AgreementContract2;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.CourseAgreementPresenter;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseAgreementFragment extends BaseFragment implements OnRefreshLoadMoreListener, AgreementContract2.CourseAgreementView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout checkLayout;
    private CheckBox selectAllBox;
    private Button sendButton;
    private MineCourseAgreementAdapter adapter;
    private List<CourseAgreementInfo.ResultDataBean> agreementList;
    private CourseAgreementPresenter presenter;
    /**
     * True while the list is in browse mode and false in edit mode; item taps open a preview only
     * when it is true.
     */
    private boolean selectable = true;
    private boolean selectAll = false;
    /**
     * Selected rows as a string built from a list of CourseAgreementIdBeen. It is reset by leaving
     * edit mode and rebuilt on send or on preview.
     */
    private String selectedIds = "";
    private int selectedCount = 0;
    /**
     * 2 loads the sign list, while 0, 1 and every other value load the agreement list with
     * different sort codes (see onRefresh).
     */
    private int agreementType = 0;
    /**
     * Set after the first refresh in onResume and cleared in onPause, so the list reloads every
     * time the fragment comes back into view.
     */
    private boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.order_course_agreement_fragment_layout;
    }

    @Override
    public void initViews() {
        refreshLayout = rootView.findViewById(R.id.srl_personal_agreement);
        recyclerView = rootView.findViewById(R.id.rlv_mine_course_agreement);
        checkLayout = rootView.findViewById(R.id.ll_mine_course_agreement_check);
        selectAllBox = rootView.findViewById(R.id.cb_mine_course_agreement_all);
        sendButton = rootView.findViewById(R.id.btn_mine_course_agreement_send);
        presenter = new CourseAgreementPresenter(this);
        setupRecyclerAndRefresh();
        bindListeners();
    }

    /**
     * Setup recycler and refresh.
     */
    private void setupRecyclerAndRefresh() {
        // Arguments are optional here; without them the type stays 0.
        if (getArguments() != null) {
            agreementType = getArguments().getInt("agreement_type", 0);
        }

        // Starts with no data; rows arrive through adapter.B1 in showAgreementList.
        adapter = new MineCourseAgreementAdapter(null);
        adapter.setAgreementType(agreementType);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Load-more is also turned off while the list does not fill the screen, and onLoadMore
        // does nothing; showAgreementList marks the end of data after every reply anyway.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Bind listeners.
     */
    private void bindListeners() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectedAgreements();
            }
        });

        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectAllBox.setChecked(isChecked);
            }
        });

        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the click has toggled it, so the adapter follows the box's
                // new state.
                if (selectAllBox.isChecked()) {
                    adapter.selectAll();
                } else {
                    adapter.unselectAll();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter's data, but the selected ids below are
                // collected from agreementList, which showAgreementList sets to the same result
                // list.
                CourseAgreementInfo.ResultDataBean item = CourseAgreementFragment.this.adapter.getData().get(position);
                if (selectable) {
                    Intent intent = new Intent(getActivity(), ZYGuangGaoActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", item.getXieYiPreviewUrl());
                    // For type 4, no selection is gathered and whatever selectedIds already holds
                    // is sent.
                    if (agreementType != 4) {
                        List<CourseAgreementIdBeen> selectedList = new ArrayList<>();
                        for (CourseAgreementInfo.ResultDataBean data : agreementList) {
                            if (data.isCheck()) {
                                selectedList.add(new CourseAgreementIdBeen(data.getTableId(), data.getIsOld()));
                            }
                        }
                        selectedIds = selectedList.toString();
                    }
                    intent.putExtra("selectId", selectedIds);
                    intent.putExtra("agreement_type", agreementType);
                    // Request 102 returns to onActivityResult, which marks the previewed row as
                    // viewed.
                    startActivityForResult(intent, 102);
                }
            }
        });

        adapter.setOnAllItemSelectListener(new MineCourseAgreementAdapter.OnAllItemSelectListener() {
            @Override
            public void onAllSelectChanged(boolean selected) {
                // Keeps the select-all box in step when the adapter reports that every row, or not
                // every row, is now checked.
                selectAllBox.setChecked(selected);
            }
        });
    }

    /**
     * Return current agreement list.
     */
    public List<CourseAgreementInfo.ResultDataBean> getAgreementList() {
        return agreementList;
    }

    /**
     * Whether the list is in edit mode (choosing rows to mail).
     */
    public boolean isEditMode() {
        return !selectable;
    }

    /**
     * Toggle adapter edit mode and related UI.
     */
    public void toggleEditMode(TextView editButton) {
        // Returns early when the fragment is detached or its activity is finishing, so no views
        // are touched and the mode does not flip.
        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
            return;
        }
        // In browse mode this enters edit mode: refresh and load-more are turned off so the rows
        // cannot change during selection, the check bar appears and the select-all box is cleared.
        // The other branch undoes all of this and drops the selection.
        if (selectable) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            if (editButton != null) {
                editButton.setText("\u53d6\u6d88");
            }
            adapter.setEditMode(true);
            checkLayout.setVisibility(View.VISIBLE);
            if (selectAllBox.isChecked()) {
                selectAllBox.setChecked(false);
            }
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            selectedIds = "";
            if (editButton != null) {
                editButton.setText("\u53d1\u9001\u81f3\u90ae\u7bb1");
            }
            adapter.setEditMode(false);
            checkLayout.setVisibility(View.GONE);
            adapter.unselectAll();
        }
        // The flag flips after the UI changes, so the branch above runs on the mode being left.
        selectable = !selectable;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume and again on every resume after a pause, because onPause clears
        // loaded.
        if (!loaded) {
            onRefresh(refreshLayout);
            loaded = true;
        }
        //友盟统计
        MobclickAgent.onPageStart("CourseAgreementFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        loaded = false;
        //友盟统计
        MobclickAgent.onPageEnd("CourseAgreementFragment");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Type 2 uses a separate request; the others ask with their sort code.
        if (agreementType == 2) {
            presenter.fetchSignList();
        } else {
            presenter.fetchAgreementList(sortCode(agreementType));
        }
    }

    /**
     * The sort code (ProtocolCategory) a list of the type is asked with: "1" for type 0, "20" for
     * type 1 and "2" for any other type; for example, type 3 sends "2".
     */
    public static String sortCode(int agreementType) {
        String sort = "2";
        if (agreementType == 0) {
            sort = "1";
        } else if (agreementType == 1) {
            sort = "20";
        }
        return sort;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void showAgreementList(CourseAgreementInfo courseAgreementInfo) {
        if (refreshLayout != null) {
            // Every reply also marks the list as having no more data, since all agreements come in
            // a single request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // A null response, a null result list or an empty result list all count as empty, and the
        // adapter shows an empty view instead.
        if (courseAgreementInfo == null || (courseAgreementInfo != null && (courseAgreementInfo.getResultData() == null || (courseAgreementInfo != null && courseAgreementInfo.getResultData().size() == 0)))) {
            // The event's flag is true only for a non-empty list of a type other than 2; the empty
            // case and type 2 both post false.
            EventBus.getDefault().post(new AgreementEvenBusBeen(1, false));
            agreementList = new ArrayList<>();
            adapter.setNewData(agreementList);
            EmptyView emptyView = new EmptyView(context);
            emptyView.setEmptyText("暂无协议内容");
            emptyView.setEmptyPic(R.drawable.mine_icon_agreement_empty);
            adapter.setEmptyView(emptyView);
        } else {
            if (agreementType == 2) {
                EventBus.getDefault().post(new AgreementEvenBusBeen(1, false));
            } else {
                EventBus.getDefault().post(new AgreementEvenBusBeen(1, true));
            }
            // Kept so that selection and sending can walk the same rows the adapter shows.
            agreementList = courseAgreementInfo.getResultData();
            adapter.setNewData(courseAgreementInfo.getResultData());
        }
    }

    @Override
    public void onSendAgreement(CourseAgreementSendInfo courseAgreementSendInfo) {
    }

    @Override
    public void handleLoginExpired(String errMsg) {
        AppSettings.logoutIfLoggedIn(context, errMsg, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 101 is the mailbox screen. On success, an EventBus event is posted and the
            // list is reloaded; the null argument is not used by onRefresh.
            if (requestCode == 101) {
                EventBus.getDefault().post(new AgreementEvenBusBeen(2));
                onRefresh(null);
            } else if (requestCode == 102) {
                if (data != null) {
                    String selectId = data.getStringExtra("selectId");
                    try {
                        // Only the first id in the returned list is used. Every row whose table id
                        // matches it is marked as viewed, and any parsing error leaves the rows
                        // unchanged.
                        List<CourseAgreementIdBeen> list = NetworkUtils.jsonToList(selectId, CourseAgreementIdBeen.class);
                        if (list != null && list.size() > 0) {
                            CourseAgreementIdBeen idBeen = list.get(0);
                            List<CourseAgreementInfo.ResultDataBean> datas = adapter.getData();
                            for (CourseAgreementInfo.ResultDataBean data1 : datas) {
                                if (data1.getTableId() == idBeen.getId()) {
                                    data1.setIsView(1);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void sendSelectedAgreements() {
        selectedCount = 0;
        // With select-all on, the count comes from getCount() on the first row instead of counting
        // the rows, and selectedIds is not rebuilt. For example, if that row reports 25, then 25
        // is sent as selectNum.
        if (selectAllBox.isChecked()) {
            selectAll = true;
            if (agreementList != null && agreementList.size() > 0) {
                selectedCount = agreementList.get(0).getCount();
            }
        } else {
            selectAll = false;
            List<CourseAgreementIdBeen> selectList = new ArrayList<>();
            // Otherwise each checked row adds 1 to the count and adds its table id and isOld value
            // to the selection text.
            for (CourseAgreementInfo.ResultDataBean data : agreementList) {
                if (data.isCheck()) {
                    selectedCount++;
                    selectList.add(new CourseAgreementIdBeen(data.getTableId(), data.getIsOld()));
                }
            }
            selectedIds = selectList.toString();
        }
        // A count of 0 stops the send with a toast, which also happens under select-all when the
        // list is empty.
        if (selectedCount == 0) {
            ToastUtils.show(getActivity(), "请选择需要发送的协议");
        } else {
            // The mailbox screen receives the count, the select-all flag, the id text and the
            // type; its success result comes back as request 101.
            startActivityForResult(new Intent(getActivity(), ZYMineCourseAgreementMailboxActivity.class)
                    .putExtra("selectNum", selectedCount)
                    .putExtra("selectAll", selectAll)
                    .putExtra("selectId", selectedIds)
                    .putExtra("agreement_type", agreementType), 101);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
