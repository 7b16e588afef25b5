/*
 * Shows a paged list of question cards, either the user's own questions or other users' questions,
 * with text, images, audio clips, counters and an optional search panel. lazyLoad picks the
 * presenter's list method and asks for page 1; pull-to-refresh and load-more call the same
 * presenter, and onQuestionList either replaces or appends rows depending on loadingMore. Tapping
 * any part of a card records clickedPosition and opens the detail, and later QuestionAskEvent
 * posts use that position to patch like, collect and share counts in place. Audio playback goes
 * through one AudioPlayer whose callbacks drive per-row frame animations stored in
 * animationDrawables.
 */
package com.gartalor.lite.fragment.question;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.QuestionOperationBean;
import com.gartalor.lite.been.ZYMyQuestion;
import com.gartalor.lite.been.ZYMyQuestionDetial;
import com.gartalor.lite.been.event.QuestionAskEvent;
import com.gartalor.lite.been.event.QuestionCourseEvent;
import com.gartalor.lite.been.event.QuestionSearchEvent;
import com.gartalor.lite.callback.SelectionCallback;
import com.gartalor.lite.contract.QuestionApiContract;
import com.gartalor.lite.customview.ExpandTextView;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYCircleImageView;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.QuestionPresenter;
import com.gartalor.lite.utils.AudioPlayer;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.QuestionUtils;
import com.gartalor.lite.utils.glide.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的提问 / 其他人的答疑列表
 */
public class ZYMyQuestionFragment extends BaseFragment implements QuestionApiContract.QuestionApiView, AudioPlayer.PlayerListener {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.llQuestionSearch)
    LinearLayout llQuestionSearch;
    @BindView(R.id.flQuestionSearch)
    FrameLayout flQuestionSearch;
    @BindView(R.id.avtivity_myquestion_list)
    RecyclerView myQuestionListview;

    private QuestionPresenter listPresenter;

    private CommonAdapter<ZYMyQuestion.ZYMyQuestionBeen> adapter;

    /**
     * Last list response; for the user's own list its nickname and avatar are drawn on every card
     * instead of the per-item values.
     */
    private ZYMyQuestion questionData;
    private LoadingDialog2 loadingDialog;

    /**
     * Pixel width handed to ExpandTextView so it can decide where to collapse the question text;
     * computed once in initViews.
     */
    int contentWidth; // 内容最大宽度

    /**
     * Outer key is the adapter position of a card, inner key is the index of an audio clip in that
     * card; onPlayStateChanged looks up the pair to start or stop one animation.
     */
    private Map<Integer, Map<Integer, AnimationDrawable>> animationDrawables;// 音频播放列表动画

    private AudioPlayer audioPlayer;
    /**
     * Stays -1 until the SelectionCallback passed to setupAudios reports a row, so no animation is
     * touched before a clip is chosen.
     */
    private int playingPosition = -1;// 播放中音频Position
    /**
     * True while a load-more request is in flight; onQuestionList reads it to append instead of
     * replace and to tell "no more pages" from "empty list".
     */
    private boolean loadingMore = false;

    private int pageIndex = 1;
    /**
     * Set by every tap that opens a detail page; the QuestionAskEvent handler edits the item at
     * this index when the detail screen reports a like, collect or share.
     */
    private int clickedPosition = 0;
    private ArrayList<ZYMyQuestion.ZYMyQuestionBeen> questions;

    /**
     * 考试ID
     */
    private int getSearchId() {
        // Any failure, such as arguments never being set, falls through to 0.
        try {
            // Only newInstance stores keyExamId; for the other factories Bundle.getInt returns its
            // default 0.
            return getArguments().getInt(IntentNavigator.keyExamId);
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * @param examId          搜索用的考试ID
     * @param isOtherQuestion 是否是其他人的提问
     */
    public static ZYMyQuestionFragment newInstance(int sbjId, int examId, boolean isOtherQuestion) {
        Bundle args = new Bundle();
        ZYMyQuestionFragment fragment = new ZYMyQuestionFragment();
        args.putInt(IntentNavigator.keySbjId, sbjId);
        args.putInt(IntentNavigator.keyExamId, examId);
        args.putBoolean("other_question", isOtherQuestion);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param isOtherQuestion 是否是其他人的提问
     */
    public static ZYMyQuestionFragment newInstanceForUser(int sbjId, boolean isOtherQuestion) {
        Bundle args = new Bundle();
        ZYMyQuestionFragment fragment = new ZYMyQuestionFragment();
        args.putInt(IntentNavigator.keySbjId, sbjId);
        args.putBoolean("other_question", isOtherQuestion);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param isOtherQuestion 是否是其他人的提问
     * @param isCourseIn      是否是课程答疑
     */
    public static ZYMyQuestionFragment newInstanceForCourse(int courseId, boolean isOtherQuestion, boolean isCourseIn) {
        Bundle args = new Bundle();
        ZYMyQuestionFragment fragment = new ZYMyQuestionFragment();
        args.putInt(IntentNavigator.keySbjId, courseId);
        args.putBoolean("other_question", isOtherQuestion);
        args.putBoolean(IntentNavigator.keyIsCourseIn, isCourseIn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 课程答疑
     */
    private boolean isCourseQuestion() {
        try {
            return getArguments().getBoolean(IntentNavigator.keyIsCourseIn);
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 是否为其他人的答疑
     */
    private boolean isOtherQuestion() {
        try {
            return getArguments().getBoolean("other_question");
        } catch (Exception ignored) {
        }
        // Missing or unreadable arguments count as the other-users list, while a Bundle without
        // the key yields false.
        return true;
    }

    public static ZYMyQuestionFragment newInstanceFromArgs(Bundle args) {
        ZYMyQuestionFragment fragment = new ZYMyQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the int stored under keySbjId: the sbjId from newInstance and newInstanceForUser, or
     * the courseId from newInstanceForCourse; 0 when arguments are absent.
     */
    private int getUserId() {
        try {
            return getArguments().getInt(IntentNavigator.keySbjId);
        } catch (Exception ignored) {
        }
        return 0;
    }

    protected void initAdapter() {

        questions = new ArrayList<>();
        animationDrawables = new HashMap<>();
        // The adapter wraps the questions list directly, so every change to questions must be
        // followed by a notify call to reach the screen.
        adapter = new CommonAdapter<ZYMyQuestion.ZYMyQuestionBeen>(context, R.layout.fragment_myquestion_item, questions) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, final ZYMyQuestion.ZYMyQuestionBeen k, final int position) {

                ZYCircleImageView ivAvatar = holder.getView(R.id.dayi_icon_img);
                // Guarantees an inner map exists for this position before the outer map is handed
                // to setupAudios.
                if (!animationDrawables.containsKey(position)) {
                    animationDrawables.put(position, new HashMap<>());
                }

                // A badge shows only when its state equals 1; any other value hides it, so
                // recycled views never keep a stale badge.
                holder.setVisible(R.id.ivLabelGiveLike, k.getDianZanDaRenState() == 1);
                holder.setVisible(R.id.ivLabelCollect, k.getShouCangDaRenState() == 1);
                holder.setVisible(R.id.ivLabelComments, k.getPingLunDaRenState() == 1);

                // 修改头像和用户名
                if (isOtherQuestion()) {
                    if (!TextUtils.isEmpty(k.getUserNickName())) {
                        holder.setText(R.id.dayi_username, k.getUserNickName());
                    }
                    GlideImageLoader.loadImage(mContext, k.getUserHeadImage(), ivAvatar);
                } else {
                    if (!TextUtils.isEmpty(questionData.getUserNickName())) {
                        holder.setText(R.id.dayi_username, questionData.getUserNickName());
                    }
                    GlideImageLoader.loadImage(mContext, questionData.getUserHeadImage(), ivAvatar);
                }
                holder.setText(R.id.tvGiveLikeCount, k.getDianZanCount() + "");
                holder.setText(R.id.tvCollectCount, k.getShouCangCount() + "");
                holder.setText(R.id.tvShareCount, k.getFenXiangCount() + "");

                // 考试名称
                if (!TextUtils.isEmpty(k.getExamName())) {
                    holder.setVisible(R.id.tvExamName, true);
                    holder.setText(R.id.tvExamName, k.getExamName());
                } else {
                    holder.setVisible(R.id.tvExamName, false);
                }

                // 分类名称
                if (!TextUtils.isEmpty(k.getTypeName())) {
                    holder.setVisible(R.id.tvTypeName, true);
                    holder.setText(R.id.tvTypeName, k.getTypeName());
                } else {
                    holder.setVisible(R.id.tvTypeName, false);
                }

                TextView tvGiveLikeCount = holder.getView(R.id.tvGiveLikeCount);
                TextView tvCollectCount = holder.getView(R.id.tvCollectCount);
                // Selected state drives the highlighted look of the counter; it is reset in both
                // branches because views are recycled.
                if (k.getDianZanState() == 1) {
                    tvGiveLikeCount.setSelected(true);
                } else {
                    tvGiveLikeCount.setSelected(false);
                }
                if (k.getShouCangState() == 1) {
                    tvCollectCount.setSelected(true);
                } else {
                    tvCollectCount.setSelected(false);
                }
                // The like, collect and share counters do not act directly here; each only opens
                // the detail page for this item.
                tvGiveLikeCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        openQuestionDetail(k);
                    }
                });
                tvCollectCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        openQuestionDetail(k);
                    }
                });
                holder.setOnClickListener(R.id.tvShareCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        openQuestionDetail(k);
                    }
                });

                // 追问数量
                TextView tvAskCount = holder.getView(R.id.tvAskCount);
                // Count 0 clears the label, 1 to 99 shows the number, and 100 or more shows the
                // fixed text "99个追问"; for example 120 displays "99个追问" and 7 displays "7个追问".
                if (k.getZhunWenCount() == 0) {
                    tvAskCount.setText("");
                } else if (k.getZhunWenCount() >= 100) {
                    tvAskCount.setText("99个追问");
                } else {
                    tvAskCount.setText(k.getZhunWenCount() + "个追问");
                }

                // 发布时间
                holder.setText(R.id.dayi_time, k.getTime());

                // 点击卡片，打开答疑详情
                holder.getView(R.id.dayi_brows_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        openQuestionDetail(k);
                    }
                });

                // Only the first content entry supplies the text; the same list is scanned again
                // below for images and audio.
                if (NetworkUtils.isNotEmpty(k.getSbjContentList())) {

                    // 处理文字，点击打开答疑详情
                    ExpandTextView tvContent = holder.getView(R.id.tvQuestionContent);
                    tvContent.initWidth(contentWidth);
                    tvContent.setCloseText(k.getSbjContentList().get(0).getQContent());
                    tvContent.setOnClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickedPosition = position;
                            openQuestionDetail(k);
                        }
                    });
                }

                // 处理图片和音频内容
                final ZYMyRecyclerView rvQuestionImg = holder.getView(R.id.rvQuestionImg);
                final ZYMyRecyclerView rvQuestionAudio = holder.getView(R.id.rvQuestionAudio);
                // Layout managers are rebuilt on every bind, giving a three-column image grid and
                // a vertical audio list.
                rvQuestionImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvQuestionAudio.setLayoutManager(new LinearLayoutManager(mContext));
                if (NetworkUtils.isNotEmpty(k.getSbjContentList())) {

                    // 处理图片
                    if (QuestionUtils.setupImages(mContext, k.getSbjContentList(), rvQuestionImg, position)) {
                        rvQuestionImg.setVisibility(View.VISIBLE);
                    } else {
                        rvQuestionImg.setVisibility(View.GONE);
                    }

                    // 处理音频
                    if (QuestionUtils.setupAudios(mContext, k.getSbjContentList(), rvQuestionAudio, animationDrawables, audioPlayer, position, new SelectionCallback() {
                        @Override
                        public void onSelected(int position) {
                            playingPosition = position;
                        }
                    })) {
                        rvQuestionAudio.setVisibility(View.VISIBLE);
                    } else {
                        rvQuestionAudio.setVisibility(View.GONE);
                    }
                } else {
                    rvQuestionImg.setVisibility(View.GONE);
                    rvQuestionAudio.setVisibility(View.GONE);
                }
            }
        };
        myQuestionListview.setAdapter(adapter);
    }

    private void initRefreshListeners() {
        loadingDialog = new LoadingDialog2(context);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears a previous finishLoadMoreWithNoMoreData so load-more can fire again after
                // a refresh.
                mRefreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
                // Refresh always restarts from page 1, and onQuestionList then replaces the rows
                // because loadingMore is false.
                pageIndex = 1;
                listPresenter.loadMyQuestions(getUserId(), isCourseQuestion(), pageIndex);
                loadingMore = false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex advances before the request, so with three pages loaded the next call
                // asks for page 4.
                pageIndex++;
                loadingMore = true;
                listPresenter.loadMyQuestions(getUserId(), isCourseQuestion(), pageIndex);
            }
        });
    }

    private void openQuestionDetail(ZYMyQuestion.ZYMyQuestionBeen item) {
        // Course questions are handed to an EventBus subscriber with position 0; other questions
        // open the detail screen directly.
        if (isCourseQuestion()) {
            EventBus.getDefault().post(new QuestionCourseEvent(isOtherQuestion(), item.getQuestionId(), 0));
        } else {
            IntentNavigator.startQuestionDetail(context, item.getQuestionId(), isOtherQuestion());
        }
    }

    @Override
    public void onQuestionList(ZYMyQuestion bean) {

        // Results arriving after the fragment is detached are dropped, as are null responses.
        if (!isAdded()) {
            return;
        }
        if (bean == null) {
            return;
        }
        questionData = bean;
        // Drawables are dropped because positions may now hold different items; convert recreates
        // an empty inner map for each bound row.
        animationDrawables.clear();
        if (NetworkUtils.isNotEmpty(bean.getQuestionList())) {

            if (multipleStatusView == null) return;
            multipleStatusView.showContent();
            flQuestionSearch.setVisibility(View.GONE);

            // First page or refresh replaces the rows, load-more appends; for example 20 existing
            // rows plus a 20-row page give 40.
            if (!loadingMore) questions.clear();
            questions.addAll(bean.getQuestionList());
            adapter.notifyDataSetChanged();
        } else {
            if (loadingMore) {
                // An empty page during load-more disables further load-more until the next refresh
                // calls resetNoMoreData.
                mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                if (multipleStatusView == null)
                    return;
                // In the empty state, the retry button posts QuestionAskEvent(0), which the
                // subscriber below handles by reloading page 1.
                multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new QuestionAskEvent(0));
                    }
                });
                multipleStatusView.showEmpty();
                TextView tvNoDataRemind = multipleStatusView.findViewById(R.id.tvNoDataRemind);
                if (tvNoDataRemind != null) {
                    tvNoDataRemind.setText(context.getResources().getString(R.string.question_ask_my_no_data));
                }
            }
        }
    }

    @Override
    public void onDetailLoaded(ZYMyQuestionDetial bean) {

    }

    @Override
    public void onOperationResult(QuestionOperationBean bean, int operation, boolean isSet) {

    }

    @Override
    public void onEvaluateResult(QuestionOperationBean bean) {

    }

    @Override
    public void onLikeCountChanged(int viewType, long newCount) {

    }

    @Override
    public void onCollectCountChanged(int viewType, long newCount) {

    }

    @Override
    public void onRequestFailed(int operation, String message) {

    }

    @Override
    public void onErrorWithCode(int errorCode, String message) {

    }

    @Override
    public void onPlayStateChanged(int position, boolean isStart) {
        if (animationDrawables == null) {
            return;
        }
        // 只更新正在播放音频所在条目的动画
        if (animationDrawables.containsKey(playingPosition)) {
            // Only the row recorded in playingPosition is touched; position here is the clip index
            // inside that row.
            Map<Integer, AnimationDrawable> map = animationDrawables.get(playingPosition);
            if (isStart) {
                if (map.containsKey(position)) {
                    map.get(position).start();
                }
            } else {
                if (map.containsKey(position)) {
                    // Frame 0 is selected before stop so the animation rests on its first frame
                    // instead of wherever it paused.
                    map.get(position).selectDrawable(0);
                    map.get(position).stop();
                }
            }
        }
    }

    @Override
    public void onCountChanged(int viewType, long newCount) {

    }

    @Override
    public void onMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadFinished() {
        // Both refresh and load-more are finished because the same callback ends either kind of
        // request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        loadingDialog.hide();
    }

    @Override
    public void onLoadingShow() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myquestion_list;
    }

    @Override
    public void onActionRequest(String action) {
        // Only acts when an auth key is stored; the action string and 3 are passed through
        // unchanged.
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            AppSettings.logoutIfLoggedIn(context, action,3);
        }
    }

    @Override
    public void initViews() {
        // Screen width minus 30dp; on a 1080px-wide screen, if dp2px returns 90, the text width is
        // 990px.
        contentWidth = getResources().getDisplayMetrics().widthPixels - NetworkUtils.dp2px(context, 30.0F);
        // 注册订阅者
        EventBus.getDefault().register(this);
        myQuestionListview.setLayoutManager(new LinearLayoutManager(context));
        myQuestionListview.setItemAnimator(new DefaultItemAnimator());

        // Creates loadingDialog; listPresenter used by these listeners is assigned later in
        // lazyLoad.
        initRefreshListeners();

        // The player must exist before initAdapter because convert hands audioPlayer to
        // setupAudios for every row.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(context);
            audioPlayer.setPlayerListener(this);
        }
        initAdapter();

        // 其他人的答疑列表显示搜索入口
        if (isOtherQuestion() && getUserId() == 0 && !isCourseQuestion()) {

            llQuestionSearch.setVisibility(View.VISIBLE);
            llQuestionSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Search swaps the list for a child QuestionSearchFragment and disables
                    // refresh and load-more until a cancel event restores them.
                    flQuestionSearch.setVisibility(View.VISIBLE);
                    myQuestionListview.setVisibility(View.GONE);
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    getChildFragmentManager().beginTransaction().replace(R.id.flQuestionSearch, QuestionSearchFragment.newInstance(getSearchId())).commit();
                    // Blocks a second tap from stacking another search fragment; the
                    // QuestionSearchEvent cancel handler re-enables it.
                    llQuestionSearch.setClickable(false);//设置答疑搜索框不可点击
                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The presenter receives a different method name for other users' and own questions; both
        // then load page 1.
        if (isOtherQuestion()) {
            listPresenter = new QuestionPresenter("Common.DaYi.GetOtherUserQuestionList", this);
        } else {
            listPresenter = new QuestionPresenter("Common.DaYi.GetUserQuestionList", this);
        }
        listPresenter.loadMyQuestions(getUserId(), isCourseQuestion(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(QuestionAskEvent event) {
        // The event's position field carries the action type and isCancel carries its on or off
        // flag.
        int type = event.position;
        boolean yesOrNo = event.isCancel;

        // Types 0 and 1 reload page 1 from the server instead of patching one row.
        if (type == 0 || type == 1) {
            pageIndex = 1;
            loadingMore = false;
            listPresenter.loadMyQuestions(getUserId(), isCourseQuestion(), 1);
            return;
        }

        try {
            if (NetworkUtils.isNotEmpty(questions)) {
                // Type 10 updates likes, 11 collects, anything else shares; for example a like on
                // an item with 5 likes sets state 1 and count 6, and cancelling it returns to 0
                // and 5.
                if (type == 10) {
                    //点赞数据:1:点赞；0:未点赞
                    if (!yesOrNo) {//取消点赞
                        questions.get(clickedPosition).setDianZanState(0);
                        questions.get(clickedPosition).setDianZanCount(questions.get(clickedPosition).getDianZanCount() - 1);
                    } else {
                        questions.get(clickedPosition).setDianZanState(1);
                        questions.get(clickedPosition).setDianZanCount(questions.get(clickedPosition).getDianZanCount() + 1);
                    }
                } else if (type == 11) {
                    //收藏数据:1:收藏；0:未收藏
                    if (!yesOrNo) {//取消收藏
                        questions.get(clickedPosition).setShouCangState(0);
                        questions.get(clickedPosition).setShouCangCount(questions.get(clickedPosition).getShouCangCount() - 1);
                    } else {
                        questions.get(clickedPosition).setShouCangState(1);
                        questions.get(clickedPosition).setShouCangCount(questions.get(clickedPosition).getShouCangCount() + 1);
                    }
                } else {
                    // Shares only ever increase the count; a false flag leaves the item unchanged.
                    if (yesOrNo) {
                        questions.get(clickedPosition).setFenXiangCount(questions.get(clickedPosition).getFenXiangCount() + 1);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    //搜索事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(QuestionSearchEvent event) {
        // Only the other-users list reacts to the cancel, undoing what the search entry click
        // changed.
        if (isOtherQuestion() && event.mTypeId == QuestionSearchEvent.QUESTION_SEARCH_CANCEL) {
            myQuestionListview.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
            flQuestionSearch.setVisibility(View.GONE);
            llQuestionSearch.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The player is released after super.onDestroy, and only if initViews created it.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYMyQuestionFragment");
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYMyQuestionFragment");
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Playback pauses when the fragment becomes hidden, matching onPause.
        if (!isVisibleToUser) {
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
        }
    }
}
