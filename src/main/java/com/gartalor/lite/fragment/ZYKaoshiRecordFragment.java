/*
 * Shows the user's exam records as an expandable list grouped by paper, with pull-to-refresh and a
 * loading dialog. onCreateView binds the views, builds the refresh header and an empty adapter,
 * and then asks an ExamRecordPresenter for records. The presenter answers through the
 * ExamRecordContract view methods, and showRecords fills the two parallel lists that back the
 * adapter. Tapping a record opens ZYTiKuKaoShiRecordAvtivity with that record's identifiers as
 * extras.
 */
package com.gartalor.lite.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYTiKuKaoShiRecordAvtivity;
import com.gartalor.lite.adapter.ExamRecordAdapter2;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ExamRecordContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYPtrClassicListHeader;
import com.gartalor.lite.presenter.ExamRecordPresenter;
import com.gartalor.lite.utils.NetworkUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ZYKaoshiRecordFragment extends Fragment implements ExamRecordContract.ExamRecordView {

    /**
     * Created in setupRefresh, so showLoading and hideLoading must not be called before
     * setupRefresh has run.
     */
    private LoadingDialog2 loadingDialog;
    private Unbinder unbinder;
    private Context context;
    @BindView(R.id.jilu_list)
    ExpandableListView mListView;
    /**
     * paperGroups[i] and recordLists[i] always describe the same group: recordLists holds group
     * i's own record list, so the indices must stay aligned.
     */
    private ArrayList<ZYAllPaperRecord.ResultDataBean> paperGroups;
    private ArrayList<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> recordLists;
    private ExamRecordAdapter2 adapter;
    private ExamRecordPresenter presenter;

    @BindView(R.id.multiTypeView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.refresh_swipe)
    PtrFrameLayout freshLayout;

    /**
     * Creates the presenter on first use, so the initial load and every pull-to-refresh share one
     * instance; the argument 4 is passed through to the presenter unchanged.
     */
    private void loadRecords() {
        if (presenter == null) {
            presenter = new ExamRecordPresenter(ZYKaoshiRecordFragment.this);
        }
        presenter.getExamRecordList(4);
    }

    /**
     * A public no-argument constructor lets the framework re-create the fragment.
     */
    public ZYKaoshiRecordFragment() {

    }

    public static ZYKaoshiRecordFragment newInstance(Bundle args) {
        ZYKaoshiRecordFragment fragment = new ZYKaoshiRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupList() {
        paperGroups = new ArrayList<>();
        recordLists = new ArrayList<>();

        // The adapter starts with null group and child lists; showRecords hands it the real lists
        // later.
        adapter = new ExamRecordAdapter2(context, null, null);
        mListView.setAdapter(adapter);

        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i,
                                        int i1, long l) {

                // i is the group position and i1 the child position, both taken from recordLists,
                // which showRecords builds in the same order as paperGroups.
                ZYAllPaperRecord.ResultDataBean.RecordListBean recordListBean = recordLists.get(i)
                        .get(i1);

                Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);

                intent.putExtra("isAllRecord", true);
                intent.putExtra("paperTypeName", recordListBean.getPaperTypeName());
                intent.putExtra("paperName", recordListBean.getPaperName());
                intent.putExtra("paperId", recordListBean.getPaperId());
                intent.putExtra("examRecordId", recordListBean.getRecordId());
                intent.putExtra("isReport", 1);
                // The record id is sent twice: once as examRecordId with its own type and once as
                // the string extra rid.
                intent.putExtra("rid", recordListBean.getRecordId() + "");
                // Integer.valueOf throws NumberFormatException for text that is not a number and
                // for null, so "12" sends 12, while "abc" or null leaves ExamId out and the
                // activity still starts.
                try {
                    intent.putExtra("ExamId", Integer.valueOf(paperGroups.get(i).getExamId()));
                } catch (NumberFormatException ignore) {
                }

                startActivity(intent);
                return true;
            }
        });
    }

    private void setupRefresh() {
        loadingDialog = new LoadingDialog2(context);

        // Converts 15dp to pixels and rounds to nearest: at density 2.0 this is (int)(30 + 0.5) =
        // 30 px, and at 1.5 it is (int)(22.5 + 0.5) = 23 px.
        float scale = getResources().getDisplayMetrics().density;
        ZYPtrClassicListHeader headerView = new ZYPtrClassicListHeader(context);
        headerView.setLastUpdateTimeRelateObject(this);
        headerView.setPadding(0, (int) (15 * scale + 0.5f), 0, (int) (15 * scale + 0.5f));

        freshLayout.setHeaderView(headerView);
        freshLayout.addPtrUIHandler(headerView);

        // A pull reuses loadRecords; the refresh state is ended later in hideLoading when the
        // presenter reports completion.
        freshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frameLayout) {

                loadRecords();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frameLayout, content, header);
            }
        });
    }


    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        if (freshLayout != null && freshLayout.isRefreshing()) {
            freshLayout.refreshComplete();
        }
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        loadingDialog.showLoading();
    }

    @Override
    public void showError(String error) {
        AppSettings.logoutIfLoggedIn(context, error, 2);
    }

    @Override
    public void showRecords(ZYAllPaperRecord paperRecord) {

        if (NetworkUtils.isNotEmpty(paperRecord.getResultData())) {
            multipleStatusView.showContent();
            paperGroups.clear();
            recordLists.clear();
            paperGroups.addAll(paperRecord.getResultData());
            for (int i = 0; i < paperGroups.size(); i++) {
                recordLists.add(paperGroups.get(i).getRecordList());
            }
            adapter.setGroupList(paperGroups);
            adapter.setChildList(recordLists);
            adapter.notifyDataSetChanged();
        } else {
            multipleStatusView.showEmpty();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_kaoshi_record, container, false);

        context = getActivity();
        // The binding must come first, because setupRefresh and setupList use the bound views.
        // loadRecords runs last, so the dialog, adapter and lists exist before any presenter
        // callback arrives.
        unbinder = ButterKnife.bind(this, rootView);

        setupRefresh();
        setupList();

        loadRecords();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause and resume are reported with the hosting activity as the context.
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }
}
