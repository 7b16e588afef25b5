/*
 * Shows the papers of one exam in a vertical list and lets the user enter a paper, book it or
 * cancel a booking. initViews builds the list around paperList, attaches the click handler and
 * makes the first request through ExamPresenter. The presenter answers through showPaperList,
 * which refills that same list, and through onSignUpExam, which reports the result and reloads the
 * list. The exam id that every request and navigation uses comes from the argument Bundle written
 * by newInstance, so the fragment should be built through that factory.
 */
package com.gartalor.lite.fragment.mode;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.mode.ModeAdapter;
import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.rvbanner.CenterSnapHelper;
import com.gartalor.lite.contract.ExamContract;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.v2.ExamPresenter;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;

public class ZYModeFragment extends BaseFragment implements ExamContract.ZhuanLianView {

    @BindView(R.id.modeRv)
    RecyclerView modeRv;
    @BindView(R.id.multiply)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.modeRefresh)
    SmartRefreshLayout modeRefresh;
    /**
     * Created in initViews with paperList as its data; showPaperList later changes that list and
     * then asks this adapter to redraw.
     */
    private ModeAdapter adapter;
    /**
     * Created once and only cleared and refilled afterwards, so it stays the same object that was
     * handed to the adapter.
     */
    private ArrayList<ZYModeBean.ResultDataBean.PaperListBean> paperList;
    private ExamPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zymode;
    }

    @Override
    public void initViews() {
        paperList = new ArrayList<>();
        // Must exist before loadPaperList runs below, because every request and every booking
        // action goes through it.
        presenter = new ExamPresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        modeRv.setLayoutManager(linearLayoutManager);
        adapter = new ModeAdapter(context, paperList, R.layout.item_mode);
        modeRv.setAdapter(adapter);

        // Snaps the row nearest the centre into place after each scroll of the list.
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(modeRv);

        // Every row action goes through handlePaperAction, which picks the branch from the type
        // label the adapter passes.
        adapter.setOnClick((paperBean, position, type) -> handlePaperAction(paperBean, position, type));
        // First load; later loads come from pull-to-refresh and from onSignUpExam.
        loadPaperList();

        modeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPaperList();
            }
        });


        modeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the load-more gesture at once and fetches nothing, so the whole list comes
                // from the refresh request alone.
                modeRefresh.finishLoadMore();
            }
        });

    }

    private void loadPaperList() {
        // The exam id is turned into a string for the presenter; the result arrives later in
        // showPaperList.
        presenter.loadExamList(getExamId() + "", true);
    }

    /**
     * 处理卷子列表操作（考试、预约、取消预约）
     */
    private void handlePaperAction(ZYModeBean.ResultDataBean.PaperListBean paperBean, int position, String type) {
        switch (type) {
            case "":
                // A non-zero time limit means entry is allowed only while
                // NetworkUtils.isWithinTimeLimit, given the start time and the limit, returns
                // true. A limit of 0 skips that check and goes to the branch below.
                if (paperBean.getKaoShiShiJianXianZhi() != 0) {
                    if (NetworkUtils.isWithinTimeLimit(paperBean.getStratTime(), paperBean.getKaoShiShiJianXianZhi())) {
                        // An isTrue value of "1" marks a paper the user has already taken, so a
                        // confirm dialog comes first. Any other value, null included, opens the
                        // paper straight away.
                        if ("1".equals(paperBean.getIsTrue())) {
                            new MessageDialog(context)
                                    .builder()
                                    .setTitle("温馨提示")
                                    .setMsg("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //取消
                                        }
                                    })
                                    .setPositiveButton("再次挑战", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //再次挑战
                                            IntentNavigator.openTopicTime(context, getExamId(), paperBean.getPaperId() + "");
                                        }
                                    })
                                    .show(true);
                        } else {
                            IntentNavigator.openTopicTime(context, getExamId(), paperBean.getPaperId() + "");
                        }
                    } else {
                        // The limit value is placed into the refusal text. For example, a limit of
                        // 30 gives a message saying the contest started 30 minutes ago.
                        new MessageDialog(context)
                                .builder()
                                .setTitle("温馨提示")
                                .setMsg("很抱歉~\n大赛已经开始" + paperBean.getKaoShiShiJianXianZhi() + "分钟,无法进入考试,您可以等考试结束后进行补考~")
                                .setPositiveButton("好的", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show(true);
                    }
                } else {
                    if ("1".equals(paperBean.getIsTrue())) {
                        new MessageDialog(context)
                                .builder()
                                .setTitle("温馨提示")
                                .setMsg("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //取消
                                    }
                                })
                                .setPositiveButton("再次挑战", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //再次挑战
                                        IntentNavigator.openTopicTime(context, getExamId(), paperBean.getPaperId() + "");
                                    }
                                })
                                .show(true);
                    } else {
                        IntentNavigator.openTopicTime(context, getExamId(), paperBean.getPaperId() + "");
                    }
                }
                break;
            // Books the paper; "0" is the same code that onSignUpExam compares against "1" to tell
            // a booking from a cancellation.
            case "预约":
                presenter.signUpExam("0", getExamId() + "", paperBean.getPaperId());
                break;
            case "取消预约":
                // A cancellation is sent only after the user confirms in the dialog.
                showCancelAppointmentDialog(paperBean);
                break;
        }
    }

    /**
     * 显示取消预约对话框
     */
    private void showCancelAppointmentDialog(ZYModeBean.ResultDataBean.PaperListBean paperBean) {
        new MessageDialog(context)
                .builder()
                .setTitle("确定取消吗？")
                .setMsg("好可惜呀~\n您可能会错过一场精彩的大赛挑战哦~")
                .setNegativeButton("残忍取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels with code "1", so onSignUpExam shows a toast instead of the
                        // success dialog.
                        presenter.signUpExam("1", getExamId() + "", paperBean.getPaperId());
                    }
                })
                .setPositiveButton("不取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButtonColor("#666666")
                .show(true);
    }

    /**
     * 显示预约成功对话框
     */
    private void showAppointmentSuccessDialog() {
        // Called from onSignUpExam for any type other than "1".
        new MessageDialog(context)
                .builder()
                .setTitle("预约成功")
                .setMsg("恭喜您~ \n模考开始前会通知您，请及时参与挑战哦~")
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show(true);
    }

    /**
     * Reads "ExamId" from the arguments. If getArguments() returns null, the call throws and 4 is
     * returned instead. If the key is missing from a Bundle that does exist, getInt returns 0.
     */
    private int getExamId() {
        try {
            return getArguments().getInt("ExamId");
        } catch (Exception e) {
            return 4;
        }
    }

    private String getExamName() {
        return getArguments().getString("ExamName");
    }

    /**
     * Puts the id and name under the same keys that getExamId and getExamName read.
     */
    public static ZYModeFragment newInstance(int id, String name) {
        Bundle args = new Bundle();
        ZYModeFragment fragment = new ZYModeFragment();
        args.putInt("ExamId", id);
        args.putString("ExamName", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showPaperList(ZYModeBean.ResultDataBean resultDataBean) {
        // The views are null-checked because the view binding sets them to null on unbind, and a
        // presenter reply can arrive after that.
        if (modeRefresh != null) {
            modeRefresh.finishRefresh();
        }
        // When the list is empty or null, only the empty state is shown: paperList and the adapter
        // keep their earlier rows.
        if (NetworkUtils.isNotEmpty(resultDataBean.getPaperList())) {
            if (multipleStatusView != null) {
                multipleStatusView.showContent();
            }
            // Clears before adding, so each reply replaces the rows instead of appending to them.
            paperList.clear();
            paperList.addAll(resultDataBean.getPaperList());
            adapter.notifyDataSetChanged();
        } else {
            if (multipleStatusView != null) {
                multipleStatusView.showEmpty();
            }
        }
    }


    @Override
    public void onSignUpExam(BaseResponse baseResponse, String type) {
        // 判断是否是取消预约操作
        if (type.equals("1")) {
            // The application context is used for the toast; nothing is shown if the fragment has
            // already lost its context.
            if (context != null)
                ToastUtils.show(context.getApplicationContext(), "取消成功");
        } else {
            // 预约成功，显示对话框
            showAppointmentSuccessDialog();
        }
        // 重新加载卷子列表
        loadPaperList();
    }
}
