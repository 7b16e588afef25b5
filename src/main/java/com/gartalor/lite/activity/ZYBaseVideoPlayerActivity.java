package com.gartalor.lite.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gartalor.lite.been.LearnRecordBeen;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.contract.CourseProgressManager;
import com.gartalor.lite.presenter.DownloadRecordPresenter;
import com.gartalor.lite.utils.IntentNavigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Base of the two course video players (ZYCourseVideoPlayerActivity, ZYm3u8PlayerDetailsActivity):
 * a BaseActivity with the same getLayoutId()/init() hooks. It tells the question fragments shown
 * beside the video which lesson it plays (from the player's start extras), and holds the
 * listeners through which the lesson list fragment and the player view follow the player: paging
 * the lesson list, the lessons loaded, and a course played to the end.
 * The lesson to play comes from the start extras (IntentNavigator's keys), read before init().
 * The two players name these fields differently; both sets hold the same extras.
 * uploadLearnRecords sends the lessons just queued for download (Common.APP.InsertDwlRecord).
 */
public abstract class ZYBaseVideoPlayerActivity extends BaseActivity implements CourseProgressManager.CourseCompleteCallback {

    // Fields of ZYCourseVideoPlayerActivity
    protected String mCurrentHighPath;
    protected String mCurrentMidPath;
    protected int mPlayTime;
    protected boolean mIsLive;
    protected String mCurrentUrl;
    protected String mLessonName;
    protected int mLessonId;
    protected int mClassType;
    protected int mClassId;
    protected int mSubjectId;
    protected int mShouCangId;
    protected String mClassTypeName;
    protected int mIsAllow;
    protected String mSubjectName;
    protected int mListIndex;
    protected int mCloseDown;
    protected int mCourseId;
    protected int mExamId;
    protected int mClassShowType;
    protected int mFourId;
    protected String mTouPingUrl;
    protected int mIsLocal;
    protected int mIsDown;
    protected boolean mIsAudition;
    protected boolean mIsSimpleModel;
    protected List<LearnRecordBeen> mLearnRecords;

    // The same extras as ZYm3u8PlayerDetailsActivity names them
    protected String lessonName;        // high quality path
    protected String lessonCover;       // middle quality path
    protected int sourceType;           // play position
    protected boolean autoPlay;         // live lesson
    protected String courseName;        // stream path
    protected String className;         // lesson name
    protected int classId;              // lesson id
    protected int chapterIndex;         // class type
    protected int videoType;            // class id
    protected int sortOrder;            // subject id
    protected int recordId;             // favourite id
    protected String videoUrl;          // class type name
    protected int playMode;             // 1 when the whole lesson may be played
    protected String videoTitle;        // subject name
    protected int duration;             // index in the lesson list
    protected int startPosition;        // downloads closed
    protected int lessonIndex;          // exam id
    protected int endPosition;          // exam id
    protected int playerType;           // class show type
    protected int classType;            // four id
    protected String lessonUrl;         // casting path
    protected int learnType;            // 1 for a downloaded lesson
    protected int position;             // 1 when opened from the downloads
    protected boolean isExam;           // trial lesson
    protected List<LearnRecordBeen> learnRecords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        super.onCreate(savedInstanceState);
    }

    // Reads the lesson to play from the start extras into the fields above
    protected void readIntentExtras() {
        Intent intent = getIntent();
        mCurrentHighPath = lessonName = nonNull(intent.getStringExtra(IntentNavigator.keyHighPath));
        mCurrentMidPath = lessonCover = nonNull(intent.getStringExtra(IntentNavigator.keyMidPath));
        mPlayTime = sourceType = intent.getIntExtra(IntentNavigator.keyCurrPosition, 0);
        mIsLive = autoPlay = intent.getBooleanExtra(IntentNavigator.keyIsLiveFlag, false);
        mCurrentUrl = courseName = nonNull(intent.getStringExtra(IntentNavigator.keyStrVideoPath));
        mLessonName = className = nonNull(intent.getStringExtra(IntentNavigator.keyLessonName));
        mLessonId = classId = intent.getIntExtra(IntentNavigator.keyLessonId, 0);
        mClassType = chapterIndex = intent.getIntExtra(IntentNavigator.keyClassType, 0);
        mClassId = videoType = intent.getIntExtra(IntentNavigator.keyClassId, 0);
        mSubjectId = sortOrder = intent.getIntExtra(IntentNavigator.keyClassSubjectId, 0);
        mShouCangId = recordId = intent.getIntExtra(IntentNavigator.keyShouCangId, 0);
        mClassTypeName = videoUrl = nonNull(intent.getStringExtra(IntentNavigator.keyClassTypeName));
        mIsAllow = playMode = intent.getIntExtra(IntentNavigator.keyIsAllow, 0);
        mSubjectName = videoTitle = nonNull(intent.getStringExtra(IntentNavigator.keySubjectName));
        mListIndex = duration = intent.getIntExtra(IntentNavigator.keyListIndex, 0);
        mCloseDown = startPosition = intent.getIntExtra(IntentNavigator.keyCloseDown, 0);
        mCourseId = mExamId = lessonIndex = endPosition = intent.getIntExtra(IntentNavigator.keyExamIdSecond, 0);
        mClassShowType = playerType = intent.getIntExtra(IntentNavigator.keyClassShowType, 0);
        mFourId = classType = intent.getIntExtra(IntentNavigator.keyFourId, 0);
        mTouPingUrl = lessonUrl = nonNull(intent.getStringExtra(IntentNavigator.keyTouPingUrl));
        mIsLocal = learnType = intent.getIntExtra(IntentNavigator.keyIsLocal, 0);
        mIsDown = position = intent.getIntExtra(IntentNavigator.keyIsDown, 0);
        mIsAudition = isExam = intent.getBooleanExtra(IntentNavigator.keyIsShiTing, false);
        mIsSimpleModel = intent.getBooleanExtra(IntentNavigator.keySimpleModel, false);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public interface LoadMorePageListener {
        void onLoadMorePage(int state);
    }

    public interface RefreshPageListener {
        void onRefreshPage(int state);
    }

    public interface CourseCompleteListener {
        void onComplete();
    }

    public interface LessonsListener {
        void onLessonsLoaded(List<ZYMyCourse.ResultDataBean.LessonListBean> lessons, int episodeIndex, boolean noMoreData);
    }

    protected static LoadMorePageListener loadMoreListener;
    protected static RefreshPageListener refreshListener;
    protected static CourseCompleteListener courseCompleteListener;
    // The same listener under the name ZYCourseVideoPlayerActivity uses
    protected static CourseCompleteListener sPlayCompleteListener;
    protected static LessonsListener lessonsListener;

    public static void setLessonRefreshListener(LoadMorePageListener listener) {
        loadMoreListener = listener;
    }

    public static void setRefreshListener(RefreshPageListener listener) {
        refreshListener = listener;
    }

    public static void setOnCourseCompleteListener(CourseCompleteListener listener) {
        courseCompleteListener = listener;
        sPlayCompleteListener = listener;
    }

    public static void setLessonsListener(LessonsListener listener) {
        lessonsListener = listener;
    }

    public static void clearListeners() {
        loadMoreListener = null;
        refreshListener = null;
        courseCompleteListener = null;
        sPlayCompleteListener = null;
        lessonsListener = null;
    }

    // Sends mLearnRecords (class and lesson of each download just queued) as one CLList
    protected void uploadLearnRecords() {
        if (mLearnRecords == null || mLearnRecords.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (LearnRecordBeen record : mLearnRecords) {
                JSONObject object = new JSONObject();
                object.put("ClassID", record.getClassID());
                object.put("LessonID", record.getLessonID());
                array.put(object);
            }
        } catch (JSONException ignored) {
        }
        new DownloadRecordPresenter(this).saveDownloadRecords(array);
    }

    // The lesson playing now, for the question fragments beside the video
    public int getClassId() {
        return mLessonId != 0 ? mLessonId : classId;
    }

    public String getClassName() {
        return mLessonName != null && !mLessonName.isEmpty() ? mLessonName : className;
    }
}
