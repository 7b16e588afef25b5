/*
 * Shows exam test chapters in an expandable list and turns a choice into a generated paper. On
 * each resume the presenter reloads chapters for the Intent's ExamId, and onTestLoaded refills
 * testItems in place. Both the adapter and the child-click listener read that list. A click stores
 * paperName and calls generateAutoPaper. When the presenter answers through onZuJuanLoaded, the
 * exam screen opens in mode 3.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.GongKaoTestAdapter;
import com.gartalor.lite.been.ZYGongKaoRecordBean;
import com.gartalor.lite.been.ZYGongKaoTestBean;
import com.gartalor.lite.been.ZYGongKaoZuJuanBean;
import com.gartalor.lite.contract.ErrorView;
import com.gartalor.lite.customview.MyExpandableListView;
import com.gartalor.lite.presenter.GongKaoPresenter;
import com.gartalor.lite.presenter.PaperPresenter;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists test chapters by group. Picking a child, or selecting a whole group, asks the presenter to
 * build a paper, and onZuJuanLoaded opens it.
 */
public class ZYTiKuGongKaoTestActivity extends BaseActivity implements ErrorView.ErrorViewCallback {
    @BindView(R.id.test_list)
    MyExpandableListView list;

    private PaperPresenter gongKaoModel;
    private GongKaoTestAdapter adapter;
    /**
     * Shared with the adapter. It is only cleared and refilled, never replaced, so the adapter
     * keeps seeing the current data.
     */
    private List<ZYGongKaoTestBean.ResultDataBean> testItems;
    private int examId;
    private GongKaoPresenter testPresenter;
    private String paperName;

    @Override
    public void init() {
        testItems = new ArrayList<>();
        // Defaults to 0 when the launching Intent has no "ExamId".
        examId = getIntent().getIntExtra("ExamId", 0);
        testPresenter = new GongKaoPresenter(this);
        adapter = new GongKaoTestAdapter(mContext, testItems);
        list.setAdapter(adapter);
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // The group and child positions index into testItems as last loaded, so the
                // adapter must be built from the same list.
                String groupId = testItems.get(groupPosition).getId();
                String childId = testItems.get(groupPosition).getChild().get(childPosition).getId();
                testPresenter.generateAutoPaper(examId, groupId, childId);
                // onZuJuanLoaded reads paperName for the exam screen, so it has to be set before
                // that callback arrives.
                paperName = testItems.get(groupPosition).getChild().get(childPosition).getName();
                // Returning true marks the click as handled.
                return true;
            }
        });
        adapter.setOnGroupSelectListener(new GongKaoTestAdapter.OnGroupSelectListener() {
            @Override
            public void onGroupSelect(String groupId, String name) {
                // A group selection sends an empty child id, while the per-chapter path sends the
                // chapter's id.
                testPresenter.generateAutoPaper(examId, groupId, "");
                paperName = name;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongkao_test;
    }

    @OnClick({R.id.ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chapters reload on every resume, so the list refreshes when the user comes back from the
        // exam screen.
        testPresenter.loadChapters(examId);
    }

    @Override
    public void onZuJuanLoaded(ZYGongKaoZuJuanBean generateAutoPaper) {
        // If the response has no result data, nothing opens and the click has no visible effect.
        if (generateAutoPaper.getResultData() != null) {
            Integer paperId = generateAutoPaper.getResultData().getPaperId();
            Intent intent = new Intent(mContext, ZYTiKuKaoShiAvtivity.class);
            intent.putExtra("paperId", paperId);
            intent.putExtra("ExamId", examId);
            // 3 is the answering mode passed to the exam screen for papers built here. The paper
            // type name is fixed as well.
            intent.putExtra("ZuoTiMoShi", 3);
            intent.putExtra("paperTypeName", "考点练习");
            intent.putExtra("paperName", paperName);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onRecordLoaded(ZYGongKaoRecordBean chapterList) {

    }

    @Override
    public void onTestLoaded(ZYGongKaoTestBean testList) {
        // The list is replaced only when the result passes isNotEmpty. Otherwise the previous
        // items stay on screen.
        if (NetworkUtils.isNotEmpty(testList.getResultData())) {
            testItems.clear();
            testItems.addAll(testList.getResultData());
            adapter.notifyDataSetChanged();
        }
    }
}
