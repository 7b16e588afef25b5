/*
 * Shows one question thread and its replies, and lets the user like, collect, share, rate a reply
 * or ask a follow-up. initViews picks the detail API from the arguments and asks QuestionPresenter
 * for the thread; onDetailLoaded fills the toolbar counts from the first reply and rebuilds the
 * list adapter. Like, collect and share go through operateQuestion, and each result in
 * onOperationResult posts a QuestionAskEvent and reloads the thread. The check links and the
 * follow-up button go through CommonStatusPresenter, whose answers come back in onCommonResult.
 * Audio playback uses animations kept per row in replyDrawables, and selectedPosition picks the
 * row that AudioPlayer callbacks animate.
 */
package com.gartalor.lite.fragment.question;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.question.ZYQuestionLookActivity;
import com.gartalor.lite.activity.question.ZYZhuiWenTiKuActivity;
import com.gartalor.lite.adapter.QuestionDetailAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.QuestionOperationBean;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYMyQuestion;
import com.gartalor.lite.been.ZYMyQuestionDetial;
import com.gartalor.lite.been.event.QuestionAskEvent;
import com.gartalor.lite.been.event.QuestionCourseEvent;
import com.gartalor.lite.callback.SelectionCallback;
import com.gartalor.lite.contract.AnswerActionHelper;
import com.gartalor.lite.contract.QuestionApiContract;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.customview.ZYRatingBar;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.CommonStatusPresenter;
import com.gartalor.lite.presenter.QuestionPresenter;
import com.gartalor.lite.utils.AudioPlayer;
import com.gartalor.lite.utils.DialogUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.QuestionUtils;
import com.gartalor.lite.utils.ResponseChecker;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.lite.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three callback sets: the question API view (detail, operation and rating results),
 * the audio player listener (animation start and stop), and the common status view (check and
 * follow-up results).
 */
public class QuestionDetailFragment extends BaseFragment implements QuestionApiContract.QuestionApiView, AudioPlayer.PlayerListener, AnswerActionHelper.CommonStatusView {
    /**
     * These view fields are assigned by QuestionDetailFragment_ViewBinding and set to null on
     * unbind, which is why onLoadFinished checks mRefreshLayout for null.
     */
    @BindView(R.id.avtivity_myquestiondetial_list)
    RecyclerView rvQuestionList;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvShareCount)
    TextView tvShareCount;
    @BindView(R.id.tvGiveLikeCount)
    TextView tvGiveLikeCount;
    @BindView(R.id.tvCollectCount)
    TextView tvCollectCount;

    /**
     * 其他人的答疑问题
     */
    private boolean isOtherQuestion() {
        // With no arguments this is true, so a fragment built without a factory uses the
        // other-user API and hides the rating and follow-up controls.
        return getArguments() != null ? getArguments().getBoolean("other_question") : true;
    }

    /**
     * Leaves keyIsCourseIn unset, so isShowBack reads false and the fragment starts activities
     * itself instead of posting course events.
     */
    public static QuestionDetailFragment newInstance(boolean isOtherQuestion, int questionId) {
        Bundle args = new Bundle();
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        args.putBoolean("other_question", isOtherQuestion);
        args.putInt("QuestionId", questionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isShowBack true shows the back button, hides share and the check links, and turns a
     * successful follow-up check into a QuestionCourseEvent instead of an activity start.
     */
    public static QuestionDetailFragment newInstanceWithFlag(boolean isOtherQuestion, int questionId, boolean isShowBack) {
        Bundle args = new Bundle();
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        args.putBoolean("other_question", isOtherQuestion);
        args.putBoolean(IntentNavigator.keyIsCourseIn, isShowBack);
        args.putInt("QuestionId", questionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must match the literal "QuestionId" written by both factories; if the two differ,
     * getQuestionId falls back to 0.
     */
    public String questionIdKey = "QuestionId";

    public boolean isShowBack() {
        // Reads false when there are no arguments or the key was never written.
        return getArguments() != null ? getArguments().getBoolean(IntentNavigator.keyIsCourseIn) : false;
    }

    public int getQuestionId() {
        // Bundle.getInt returns 0 when the key is absent, so the thread is then requested with id
        // 0.
        return getArguments() != null ? getArguments().getInt(questionIdKey) : 0;
    }

    private QuestionPresenter presenter;
    private AudioPlayer audioPlayer;
    private ArrayList<ZYMyQuestion.ZYMyQuestionBeen> questionList;
    /**
     * The outer key is the adapter position; the inner map is filled by
     * QuestionUtils.setupAudioList and looked up with the position the player reports. A new map
     * is made on every detail load.
     */
    private Map<Integer, Map<Integer, AnimationDrawable>> replyDrawables;
    /**
     * Stays -1 until an audio row reports a selection; replyDrawables only holds keys of 0 or
     * more, so setAnimationPlaying does nothing before that.
     */
    private int selectedPosition = -1;

    @Override
    public void onOperationResult(QuestionOperationBean data, int type, boolean state) {
        if (context != null && !TextUtils.isEmpty(data.getErrMsg()) && type != 12) {
            ToastUtils.showMessage(context.getApplicationContext(), data.getErrMsg());
        }
        if (type == 10) {
            if (data.getResultData() != null && NetworkUtils.isNotEmpty(data.getResultData().getState()) && "1".equals(data.getResultData().getState())) {
                DialogUtils.showTaskDialog((AppCompatActivity) context, 1);
                EventBus.getDefault().post(new QuestionAskEvent(type, true, state));
            } else {
                EventBus.getDefault().post(new QuestionAskEvent(type, false, state));
            }
        } else if (type == 11) {
            if (data.getResultData() != null && NetworkUtils.isNotEmpty(data.getResultData().getState()) && "1".equals(data.getResultData().getState())) {
                DialogUtils.showTaskDialog((AppCompatActivity) context, 2);
                EventBus.getDefault().post(new QuestionAskEvent(type, true, state));
            } else {
                EventBus.getDefault().post(new QuestionAskEvent(type, false, state));
            }
        } else {
            EventBus.getDefault().post(new QuestionAskEvent(type, false, state));
        }
        // Reloads whatever the outcome, so the counts and selected states come back from the
        // server rather than being changed locally.
        presenter.loadQuestionDetail(0, getQuestionId());
    }

    @Override
    public void onQuestionList(ZYMyQuestion data) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDetailLoaded(ZYMyQuestionDetial data) {
        // The toolbar shows only the first reply's counts; any exception while reading it is
        // swallowed, so the list below is still rebuilt.
        if (NetworkUtils.isListNotEmpty(data.getReplyList())) {
            try {
                // subjectId is read later by onCommonResult when it opens the follow-up screen.
                this.subjectId = data.getReplyList().get(0).getSbjId();
                this.lessonId = data.getReplyList().get(0).getLessonId();
                // Appending "" turns the count into a string; TextView.setText(int) would treat a
                // bare int as a resource id.
                tvGiveLikeCount.setText(data.getReplyList().get(0).getDianZanCount() + "");
                tvCollectCount.setText(data.getReplyList().get(0).getShouCangCount() + "");
                tvShareCount.setText(data.getReplyList().get(0).getFenXiangCount() + "");
                // The selected state marks an action already taken; the click handlers in
                // initViews send its negation as the new state.
                if (data.getReplyList().get(0).getDianZanState() == 1) {
                    tvGiveLikeCount.setSelected(true);
                } else {
                    tvGiveLikeCount.setSelected(false);
                }
                if (data.getReplyList().get(0).getShouCangState() == 1) {
                    tvCollectCount.setSelected(true);
                } else {
                    tvCollectCount.setSelected(false);
                }
            } catch (Exception e) {

            }

        }
        // Recreated here because a new adapter is built below, so row positions, and with them the
        // animation keys, start again.
        replyDrawables = new HashMap<>();
        questionList.clear();
        questionList.addAll(data.getReplyList());
        // convertItem runs for each bound row. Items with isReplay 0 get the asker layout with
        // badges and a check link; any other value gets the reply layout with rating controls and
        // a teacher avatar.
        QuestionDetailAdapter questionListAdapter = new QuestionDetailAdapter(context, questionList) {
            @Override
            protected void convertItem(ViewHolder holder, ZYMyQuestion.ZYMyQuestionBeen item, int position) {
                // The row's inner map has to exist before setupAudioList registers the animations
                // into it.
                if (!replyDrawables.containsKey(position)) {
                    replyDrawables.put(position, new HashMap<>());
                }
                if (item.getIsReplay() == 0) {

                    holder.setVisible(R.id.ivLabelGiveLike, item.getDianZanDaRenState() == 1);
                    holder.setVisible(R.id.ivLabelCollect, item.getShouCangDaRenState() == 1);
                    holder.setVisible(R.id.ivLabelComments, item.getPingLunDaRenState() == 1);

                    holder.setText(R.id.dayi_detial_username_item, item.getUserNickName());
                    GlideImageLoader.loadAvatar(mContext, item.getUserHeadImage(), (ImageView) holder.getView(R.id.dayi_detial_icon_img_item));
                    TextView tvCheckTheItem = holder.getView(R.id.tvCheckTheItem);
                    TextView tvAskCount = holder.getView(R.id.tvAskCount);
                    // In course mode the check link is hidden whatever ids the item has.
                    if (isShowBack()) {
                        tvCheckTheItem.setVisibility(View.GONE);
                    } else {
                        // A subject id wins over a lesson id; for example sbjId 5 with lessonId 9
                        // shows only the question link.
                        if (item.getSbjId() != 0) {
                            tvCheckTheItem.setVisibility(View.VISIBLE);
                            tvCheckTheItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The result arrives in onCommonResult status 1, which opens
                                    // the screen with this item's id.
                                    checkSbjId = item.getSbjId();
                                    replyPresenter.checkCommon(1, item.getSbjId());
                                }
                            });
                        } else if (item.getLessonId() != 0) {
                            tvCheckTheItem.setVisibility(View.VISIBLE);
                            tvCheckTheItem.setText("查看视频>");
                            tvCheckTheItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The id is kept in a field because onCommonResult status 2
                                    // reads checkLessonId rather than anything in the response.
                                    checkLessonId = item.getLessonId();
                                    replyPresenter.checkCommon(2, item.getLessonId());
                                }
                            });
                        } else {
                            tvCheckTheItem.setVisibility(View.GONE);
                        }
                    }

                    // The follow-up count badge is never shown on the first row, even when the
                    // item has a count.
                    if (position != 0 && !TextUtils.isEmpty(item.getZhunWenNum())) {
                        tvAskCount.setVisibility(View.VISIBLE);
                        tvAskCount.setText(item.getZhunWenNum());
                    } else {
                        tvAskCount.setVisibility(View.GONE);
                    }
                } else {
                    TextView tvEvaluation = holder.getView(R.id.tvEvaluation);
                    ImageView ivEvaluation = holder.getView(R.id.ivEvaluation);
                    ZYRatingBar rbStar = holder.getView(R.id.rbStar);

                    // For other users' questions the rating controls are always hidden; for the
                    // user's own questions they show only when isReplay is exactly 1.
                    if (isOtherQuestion()) {
                        tvEvaluation.setVisibility(View.GONE);
                        ivEvaluation.setVisibility(View.GONE);
                    } else {
                        if (item.getIsReplay() == 1) {
                            tvEvaluation.setVisibility(View.VISIBLE);
                            ivEvaluation.setVisibility(View.VISIBLE);
                        } else {
                            tvEvaluation.setVisibility(View.GONE);
                            ivEvaluation.setVisibility(View.GONE);
                        }
                    }

                    // A star value of 0 means not yet rated and shows the red prompt. Higher
                    // values are capped at 5, so 7 shows 5 stars and 3 shows 3.
                    if (item.getReplyStar() == 0) {
                        rbStar.setVisibility(View.GONE);
                        tvEvaluation.setText("评价");
                        tvEvaluation.setTextColor(Color.parseColor("#F85959"));
                        ivEvaluation.setImageResource(R.drawable.question_evaluation_ic_no);
                    } else {
                        tvEvaluation.setText("已评价");
                        tvEvaluation.setTextColor(Color.parseColor("#666464"));
                        ivEvaluation.setImageResource(R.drawable.question_evaluation_ic_yet);
                        rbStar.setVisibility(View.VISIBLE);
                        if (item.getReplyStar() >= 5) {
                            rbStar.setSelectedNumber(5);
                        } else {
                            rbStar.setSelectedNumber(item.getReplyStar());
                        }
                    }

                    if (NetworkUtils.isNotEmpty(item.getUserNickName())) {
                        holder.setText(R.id.dayi_detial_username_item, item.getUserNickName());
                    } else {
                        // Falls back to a fixed label when the reply has no nickname.
                        holder.setText(R.id.dayi_detial_username_item, "老师");
                    }
                    GlideImageLoader.loadTeacherAvatar(mContext, item.getUserHeadImage(), (ImageView) holder.getView(R.id.dayi_detial_icon_img_item));
                    TextView tvAsk = holder.getView(R.id.tvAsk);
                    // The follow-up button shows only on the last row, and only when that row is a
                    // reply with isReplay 1 on the user's own question.
                    if (position == mDatas.size() - 1 && item.getIsReplay() == 1 && !isOtherQuestion()) {
                        tvAsk.setVisibility(View.VISIBLE);
                    } else {
                        tvAsk.setVisibility(View.GONE);
                    }
                    tvAsk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 追问
                            replyPresenter.getData();
                        }
                    });
                    // The label and the icon open the same rating dialog, and only while the reply
                    // is unrated. A selection of 0 is ignored; otherwise the star count is saved
                    // against the item's question id.
                    holder.setOnClickListener(R.id.tvEvaluation, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getReplyStar() == 0) {
                                QuestionUtils.showEvaluateDialog(mContext, new SelectionCallback() {
                                    @Override
                                    public void onSelected(int selection) {
                                        // 评价星星
                                        if (selection != 0) {
                                            presenter.saveReplyStar(item.getQuestionId(), selection);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.ivEvaluation, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getReplyStar() == 0) {
                                // 评价星星
                                QuestionUtils.showEvaluateDialog(mContext, new SelectionCallback() {
                                    @Override
                                    public void onSelected(int selection) {
                                        // 评价星星
                                        if (selection != 0) {
                                            presenter.saveReplyStar(item.getQuestionId(), selection);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                // The exam and type labels are hidden when their text is empty.
                if (!TextUtils.isEmpty(item.getExamName())) {
                    holder.setVisible(R.id.tvExamName, true);
                    holder.setText(R.id.tvExamName, item.getExamName());
                } else {
                    holder.setVisible(R.id.tvExamName, false);
                }
                if (!TextUtils.isEmpty(item.getTypeName())) {
                    holder.setVisible(R.id.tvTypeName, true);
                    holder.setText(R.id.tvTypeName, item.getTypeName());
                } else {
                    holder.setVisible(R.id.tvTypeName, false);
                }
                holder.setText(R.id.dayi_detial_time_item, item.getTime());
                // Only entries whose QType is "1" add to the text, joined with no separator; types
                // "1", "2", "1" join the first and third contents.
                if (NetworkUtils.isListNotEmpty(item.getSbjContentList())) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < item.getSbjContentList().size(); i++) {
                        if (TextUtils.equals(item.getSbjContentList().get(i).getQType(), "1")) {
                            sb.append(item.getSbjContentList().get(i).getQContent());
                        }
                    }
                    holder.setText(R.id.tvQuestionContent, sb);
                }

                ZYMyRecyclerView rvQuestionImg = holder.getView(R.id.rvQuestionImg);
                ZYMyRecyclerView rvQuestionAudio = holder.getView(R.id.rvQuestionAudio);
                // Layout managers are set on every bind; images use a three-column grid and audio
                // a vertical list.
                rvQuestionImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                rvQuestionAudio.setLayoutManager(new LinearLayoutManager(mContext));
                if (NetworkUtils.isListNotEmpty(item.getSbjContentList())) {
                    // Each setup helper reports whether it found anything to show, and that result
                    // sets the nested list's visibility.
                    if (QuestionUtils.setupImageList(mContext, item.getSbjContentList(), rvQuestionImg, position)) {
                        rvQuestionImg.setVisibility(View.VISIBLE);
                    } else {
                        rvQuestionImg.setVisibility(View.GONE);
                    }
                    // The audio list gets the shared drawable map and the player; its callback
                    // stores the chosen row in selectedPosition for setAnimationPlaying.
                    if (QuestionUtils.setupAudioList(mContext, item.getSbjContentList(), rvQuestionAudio, replyDrawables, audioPlayer,
                            position, new SelectionCallback() {
                                @Override
                                public void onSelected(int selection) {
                                    selectedPosition = selection;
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
        // A new adapter is set on every load instead of notifying the old one.
        rvQuestionList.setAdapter(questionListAdapter);
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_detail;
    }

    @Override
    public void initViews() {
        // questionList and replyPresenter are created before the first load, because
        // onDetailLoaded and the row click handlers use them.
        rvQuestionList.setLayoutManager(new LinearLayoutManager(context));
        rvQuestionList.setItemAnimator(new DefaultItemAnimator());
        questionList = new ArrayList<>();
        replyPresenter = new CommonStatusPresenter(this);
        // The API name chooses between another user's question and the user's own.
        String apiName = isOtherQuestion() ? "Common.DaYi.GetOtherUserQuestionDetail" : "Common.DaYi.GetUserQuestionDetail";
        presenter = new QuestionPresenter(apiName, this);
        presenter.loadQuestionDetail(0, getQuestionId());
        // The guard keeps a single player and listener if initViews runs again.
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(context);
            audioPlayer.setPlayerListener(this);
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadQuestionDetail(0, getQuestionId());
            }
        });

        if (isShowBack()) {
            tvBack.setVisibility(View.VISIBLE);
            tvShareCount.setVisibility(View.GONE);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button only posts a cancel event carrying this question's id and
                    // mode; it does no navigation itself.
                    EventBus.getDefault().post(new QuestionCourseEvent(isOtherQuestion(), getQuestionId(), QuestionCourseEvent.QUESTION_CANCEL_DETAIL));
                }
            });
        }

        tvGiveLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current selected state as the wanted state.
                presenter.operateQuestion(getQuestionId(), 10, !tvGiveLikeCount.isSelected());
            }
        });
        tvCollectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.operateQuestion(getQuestionId(), 11, !tvCollectCount.isSelected());
            }
        });
        tvShareCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示分享提示的对话框
                DialogUtils.showShareDialog((AppCompatActivity) context, "", "", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.operateQuestion(getQuestionId(), 12, true);
                    }
                });
            }
        });
    }

    /**
     * Set by onDetailLoaded and the check link handlers, and read by onCommonResult when it builds
     * the intent.
     */
    private int subjectId = 0;
    private int lessonId = 0;
    private int checkSbjId = 0;
    private int checkLessonId = 0;
    /**
     * Made in initViews; the row click handlers use it for check requests and the follow-up
     * request.
     */
    CommonStatusPresenter replyPresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the follow-up screen, started with request code 1, returns result code
        // 2.
        if (resultCode == 2) {
            if (requestCode == 1) {
                presenter.loadQuestionDetail(0, getQuestionId());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player before the fragment is torn down so audio stops with it.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void setAnimationPlaying(int position, boolean isPlaying) {
        if (replyDrawables != null && replyDrawables.containsKey(selectedPosition)) {
            Map<Integer, AnimationDrawable> playAnimation = replyDrawables.get(selectedPosition);
            if (isPlaying) {
                if (playAnimation.containsKey(position)) {
                    playAnimation.get(position).start();
                }
            } else {
                if (playAnimation.containsKey(position)) {
                    playAnimation.get(position).selectDrawable(0);
                    playAnimation.get(position).stop();
                }
            }
        }
    }

    @Override
    public void onIdUpdated(int courId, long successId) {

    }

    @Override
    public void onCommonResult(ZYCommonBean data, int status) {
        // Statuses 1 and 2 open the look screen with checkSbjId or checkLessonId; a result of
        // "false" shows the error message and opens nothing.
        if (status == 1) {
            if (data.getResult().equals("false")) {
                if (context != null) {
                    ToastUtils.showError(context.getApplicationContext(), data.geterrMsg());
                }
                return;
            }
            Intent intent = new Intent(context, ZYQuestionLookActivity.class);
            intent.putExtra(IntentNavigator.keySbjId, checkSbjId);
            startActivity(intent);
            if (getActivity() != null) {
                // Plays a slide-up entry animation when the host activity is still attached.
                getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
            }
        } else if (status == 2) {
            if (data.getResult().equals("false")) {
                if (context != null) {
                    ToastUtils.showError(context.getApplicationContext(), data.geterrMsg());
                }
                return;
            }
            Intent intent = new Intent(context, ZYQuestionLookActivity.class);
            intent.putExtra(IntentNavigator.keyLessonId, checkLessonId);
            startActivity(intent);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.push_bottom_in, 0);
            }
        } else {
            // Any other status checks for success: in course mode it posts QUESTION_ASK, and
            // otherwise it opens the follow-up screen with request code 1, which onActivityResult
            // matches.
            if (ResponseChecker.isSuccess(data, context)) {
                if (isShowBack()) {
                    EventBus.getDefault().post(new QuestionCourseEvent(isOtherQuestion(), getQuestionId(), QuestionCourseEvent.QUESTION_ASK));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ZYZhuiWenTiKuActivity.class);
                    intent.putExtra(IntentNavigator.keyQuestionId, getQuestionId());
                    intent.putExtra(IntentNavigator.keySbjId, subjectId);
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    @Override
    public void onSubjectTextUpdated(int i, String subject) {
    }

    @Override
    public void onStatusTextUpdated(int courId, String status) {

    }

    @Override
    public void onTimeUpdated(int videoPosition, long totalTaticsScore) {

    }

    @Override
    public void onCountUpdated(int mediaPosition, long totalCount) {

    }

    @Override
    public void onEvaluateResult(QuestionOperationBean tActionStatus) {
        if (context != null) {
            ToastUtils.showSuccess(context.getApplicationContext(), "评价成功");
        }
        presenter.loadQuestionDetail(0, getQuestionId());
        if (tActionStatus.getResultData() != null && NetworkUtils.isNotEmpty(tActionStatus.getResultData().getState()) && "1".equals(tActionStatus.getResultData().getState())) {
            DialogUtils.showTaskDialog((AppCompatActivity) context, 3);
        }
    }

    @Override
    public void onMessage(String message) {
        showError(message);
    }

    @Override
    public void onLoadingShow() {
        showLoading();
    }

    @Override
    public void onActionRequest(String action) {
        // Logs out only when an auth key is stored
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            // Passes the action text and the code 3 on to AppSettings.logoutIfLoggedIn.
            AppSettings.logoutIfLoggedIn(context, action, 3);
        }
    }

    @Override
    public void showTip(String message) {
        onActionRequest(message);
    }
}
