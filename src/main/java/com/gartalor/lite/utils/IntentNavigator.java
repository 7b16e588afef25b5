/*
 * Builds and fires Android Intents that open the app's screens: course video players, web pages,
 * exam and question screens, handout and download managers, live rooms and WeChat mini programs.
 * Each static method creates an Intent for one target activity, copies its arguments into extras
 * under the key strings declared at the top, and starts it from the given Context, Fragment or
 * Activity. Most player starters share one rule: AppSettings.getVideoPlayerKernel() equal to 1
 * selects ZYm3u8PlayerDetailsActivity and any other value selects ZYCourseVideoPlayerActivity.
 * Many numeric player arguments are sent only when non-negative, so a caller passes -1 to leave
 * them out. The class keeps no state besides the key strings, and the methods near the end are
 * alternate names that forward to the earlier starters.
 */
package com.gartalor.lite.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.TencentLiteEnterActivity;
import com.gartalor.lite.activity.ZYCancelAccountVerifycationActivity;
import com.gartalor.lite.activity.ZYCourseVideoPlayerActivity;
import com.gartalor.lite.activity.ZYDownLoadManagerActivity;
import com.gartalor.lite.activity.ZYGuangGaoActivity;
import com.gartalor.lite.activity.ZYHandoutDownManagerActivity;
import com.gartalor.lite.activity.ZYHandoutDownloadingManagerActivity;
import com.gartalor.lite.activity.ZYHandoutReaderViewActivity;
import com.gartalor.lite.activity.ZYMyBanZhuRenActivity;
import com.gartalor.lite.activity.ZYShiTingActivity;
import com.gartalor.lite.activity.ZYTiKuKaoShiAvtivity;
import com.gartalor.lite.activity.ZYWebVideoActivity;
import com.gartalor.lite.activity.ZYm3u8PlayerDetailsActivity;
import com.gartalor.lite.activity.coupons.LedCouponsActivity;
import com.gartalor.lite.activity.mode.TheTopicTimeActivity;
import com.gartalor.lite.activity.mode.ZYModeActivity;
import com.gartalor.lite.activity.mode.ZYModeRankActivity;
import com.gartalor.lite.activity.mode.ZyModeReportActivity;
import com.gartalor.lite.activity.order.OrderManagerActivity;
import com.gartalor.lite.activity.qrcodelogin.QrCodeLoginActivity;
import com.gartalor.lite.activity.question.ZYQuestionDetailActivity;
import com.gartalor.lite.activity.question.ZYQuestionManagerActivity;
import com.gartalor.lite.been.HomeTabBean;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseRecord;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Every member is static and the class is used only through its static methods, so it is never
 * instantiated; receivers read the extras written here by exactly these key strings.
 */
public class IntentNavigator {
    /**
     * Extra names that the player activities look up. Intent extras are matched by exact,
     * case-sensitive string, so editing one of these changes what every receiving screen must
     * read.
     */
    public static String keyIsDown = "isDown";
    public static String keyTouPingUrl = "touPingUrl";

    /**
     * Written only by the trial overload of startVideoPlayer, which adds it through a
     * ContextWrapper just before the activity starts.
     */
    public static String keyIsShiTing = "IsShiTing";

    /**
     * The lesson list travels under this key as a Serializable, and only when the isDown argument
     * of the local starters is non-negative.
     */
    public static String keyLessonList = "LessonList";
    public static String keyPageIndex = "pageIndex";

    /**
     * Written only by startCoursePlayerWithPreview, which always targets
     * ZYCourseVideoPlayerActivity.
     */
    public static String keySimpleModel = "simpleModel";

    /**
     * sbjId, examId, subjectId and fourId are the int extras that openQuestionManager sends to
     * ZYQuestionManagerActivity.
     */
    public static String keySbjId = "sbjId";

    public static String keyExamId = "examId";

    public static String keySubjectId = "subjectId";

    public static String keyFourId = "fourId";
    /**
     * The question id is put through a Bundle with putSerializable, so it arrives as a boxed
     * Integer under this key.
     */
    public static String keyQuestionId = "QuestionId";

    public static String keyIsCourseIn = "isCourseIn";

    /**
     * keyIsLive and keyIsLiveFlag hold the same string, "isLive", so writing either one sets the
     * same extra and the later write wins.
     */
    public static String keyIsLive = "isLive";

    /**
     * keyHighPath and keyMidPath carry the two path arguments of the course player starters
     * unchanged.
     */
    public static String keyHighPath = "highPath";

    public static String keyMidPath = "midPath";
    public static String keyCurrPosition = "currPosition";
    public static String keyIsLiveFlag = "isLive";
    public static String keyStrVideoPath = "strVideoPath";

    public static String keyLessonName = "lessonName";
    public static String keyLessonId = "lessonId";
    /**
     * The value is the literal "ClassTyp" as it stands, and receivers must use that exact spelling
     * to read the class type.
     */
    public static String keyClassType = "ClassTyp";
    public static String keyClassId = "ClassId";

    /**
     * This is "SubjectId" with a capital S, while keySubjectId is "subjectId", so the two keys
     * name separate extras.
     */
    public static String keyClassSubjectId = "SubjectId";
    public static String keyShouCangId = "ShouCangId";
    public static String keyClassTypeName = "ClassTypName";
    public static String keyIsAllow = "IsAllow";
    public static String keySubjectName = "SubjectName";
    public static String keyListIndex = "ListIndex";
    public static String keyCloseDown = "CloseDown";
    /**
     * Same string as keyExamId, so the player's exam id and the question manager's exam id are
     * read under one name.
     */
    public static String keyExamIdSecond = "examId";
    public static String keyClassShowType = "ClassShowType";
    public static String keyIsLocal = "isLocal";

    /**
     * Opens the privacy policy in ZYGuangGaoActivity; the URL is the base from
     * AppSettings.getBaseOtherUrl() joined with AppConstants.POLICY_PAGE_PATH, with no group id
     * appended.
     */
    public static void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", AppSettings.getBaseOtherUrl() + AppConstants.POLICY_PAGE_PATH);
        context.startActivity(intent);
    }

    /**
     * Starts the QR code login screen and hands it the random number string in a Bundle under
     * "RandomNumber".
     */
    public static void openQrCodeLogin(Context context,String RandomNumber){
        Intent intent = new Intent(context, QrCodeLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RandomNumber", RandomNumber);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens a question's detail page. The int flag is turned into the boolean "other_question": 1
     * gives false, and any other value, such as 0 or 2, gives true.
     */
    public static void openQuestionDetail(Context context,int questionId,int anInt){
        Intent intent = new Intent(context, ZYQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(keyQuestionId, questionId);
        intent.putExtras(bundle);
        intent.putExtra("other_question", anInt != 1);// 标记是自己的问题还是他人的回答
        context.startActivity(intent);
    }

    /**
     * Same screen as openQuestionDetail, but the caller passes the "other_question" boolean
     * directly rather than an int code.
     */
    public static void openQuestionDetailWithFlag(Context context,int questionId,boolean isOther){
        Intent intent = new Intent(context, ZYQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(keyQuestionId, questionId);
        intent.putExtras(bundle);
        intent.putExtra("other_question", isOther);
        context.startActivity(intent);
    }


    /**
     * Opens the question manager. The three ids arrive as Strings and are parsed to Integer one by
     * one inside the try.
     */
    public static void openQuestionManager(Context context,int SbjId,String ExamId,String SubjectId,String fourId,int parsingType){
        Intent intent = new Intent(context, ZYQuestionManagerActivity.class);
        intent.putExtra(keySbjId,SbjId );
        try {
            // If ExamId is not numeric, for example "abc" or null, the exception is caught here
            // and examId, subjectId, fourId and parsingType are all left out, yet the activity
            // still starts with only sbjId.
            intent.putExtra(keyExamId, Integer.valueOf(ExamId));
            intent.putExtra(keySubjectId, Integer.valueOf( SubjectId));
            intent.putExtra(keyFourId, Integer.valueOf( fourId));
            intent.putExtra("parsingType", parsingType);
        }catch (Exception e){

        }
        context.startActivity(intent);
    }

    /**
     * Opens the Tencent live room entry screen. The four strings go into a Bundle, and the
     * nickname is stored under the key "nikeName", spelled as it stands, which the receiver must
     * match.
     */
    public  static  void openTencentLiteEnter(Context context,String nickName,String roomId,String sign,String userId){
        Intent intent = new Intent(context, TencentLiteEnterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("nikeName", nickName);
        bundle.putString("roomId", roomId);
        bundle.putString("sign", sign);
        bundle.putString("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the user agreement the same way as the privacy policy, using
     * AppConstants.SERVICE_PAGE_PATH in place of the policy path.
     */
    public static void openUserAgreement(Context context) {
        Intent intent = new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", AppSettings.getBaseOtherUrl() + AppConstants.SERVICE_PAGE_PATH );
        context.startActivity(intent);
    }

    /**
     * Opens ZYWebVideoActivity with the URL unchanged, unlike openWebPage, which appends a group
     * id. The url must not be null, since isEmpty() is called on it.
     */
    public static void openWebVideo(Context context, String url, String title) {
        // An empty URL returns at once, and no screen opens.
        if (url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ZYWebVideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Main course player starter. It picks the player activity from the kernel setting, copies
     * every argument into extras, and skips some optional ints by sign so that the receiver falls
     * back to its own defaults.
     */
    public static void startCoursePlayer(Context context, String highPath, String midPath ,int currPosition, boolean isLiveFlag, String strVideoPath, String lessonName,
            int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow, String subjectName,
            int listIndex, int closeDown, int examId, int classShowType, int fourId) {
        // A null context returns quietly, and nothing is started.
        if (context == null) {
            return;
        }
        Intent intent ;
        // A kernel value of 1 routes to the m3u8 player; 0, 2 or any other value routes to
        // ZYCourseVideoPlayerActivity.
        if (AppSettings.getVideoPlayerKernel() ==1){
            intent = new Intent(context, ZYm3u8PlayerDetailsActivity.class);
        }else{
            intent = new Intent(context, ZYCourseVideoPlayerActivity.class);
        }
        intent.putExtra(keyHighPath, highPath);
        intent.putExtra(keyMidPath, midPath);
        intent.putExtra(keyCurrPosition, currPosition);
        intent.putExtra(keyIsLiveFlag, isLiveFlag);
        intent.putExtra(keyStrVideoPath, strVideoPath);
        intent.putExtra(keyLessonName, lessonName);
        intent.putExtra(keyLessonId, lessonId);
        // classType, isAllow, listIndex, closeDown and classShowType are sent only when they are 0
        // or more. Passing -1 omits that extra entirely, while 0 is still sent.
        if (classType >= 0) {
            intent.putExtra(keyClassType, classType);
        }
        intent.putExtra(keyClassId, classId);
        intent.putExtra(keyClassSubjectId, classSubjectId);
        // shouCangId uses a stricter test than the others: 0 is omitted as well, so only positive
        // ids reach the player.
        if (shouCangId > 0) {
            intent.putExtra(keyShouCangId, shouCangId);
        }
        intent.putExtra(keyClassTypeName, classTypeName);
        if (isAllow >= 0) {
            intent.putExtra(keyIsAllow, isAllow);
        }
        intent.putExtra(keySubjectName, subjectName);
        if (listIndex >= 0) {
            intent.putExtra(keyListIndex, listIndex);
        }
        if (closeDown >= 0) {
            intent.putExtra(keyCloseDown, closeDown);
        }
        if (classShowType >= 0) {
            intent.putExtra(keyClassShowType, classShowType);
        }
        // The exam id goes under keyExamIdSecond, whose string is "examId", and fourId is always
        // sent, even when it is negative.
        intent.putExtra(keyExamIdSecond, examId);
        intent.putExtra(keyFourId,  fourId);
        context.startActivity(intent);
    }

    /**
     * Closes a player screen and returns resultCode to the caller with a result Intent aimed at
     * whichever player class the current kernel setting selects.
     */
    public static void finishWithPlayerResult(Activity activity, int resultCode) {
        activity.setResult(resultCode, AppSettings.getVideoPlayerKernel() == 1?new Intent(activity,
                ZYm3u8PlayerDetailsActivity.class): new Intent(activity, ZYCourseVideoPlayerActivity.class));
        activity.finish();
        // overridePendingTransition is called after finish() so that the exit animation,
        // activity_finish_out, applies to this closing, with no enter animation (0).
        activity.overridePendingTransition(0, R.anim.activity_finish_out);
    }

    /**
     * Same extras and the same conditional rules as startCoursePlayer, but it adds
     * FLAG_ACTIVITY_NEW_TASK so the player can be started from a non-Activity context.
     */
    public static void startCoursePlayerNewTask(Context context, String highPath, String midPath, int currPosition, boolean isLiveFlag, String strVideoPath,
            String lessonName, int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow,
            String subjectName, int listIndex, int closeDown, int examId, int classShowType, int fourId) {
        if (context == null) {
            return;
        }
        Intent intent;
        if (AppSettings.getVideoPlayerKernel() ==1){
            intent = new Intent(context, ZYm3u8PlayerDetailsActivity.class);
        }else{
            intent = new Intent(context, ZYCourseVideoPlayerActivity.class);
        }
        // Android requires NEW_TASK when startActivity is called from a Context that is not an
        // Activity, such as the application context; without the flag, that call throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(keyHighPath, highPath);
        intent.putExtra(keyMidPath, midPath);
        intent.putExtra(keyCurrPosition, currPosition);
        intent.putExtra(keyIsLiveFlag, isLiveFlag);
        intent.putExtra(keyStrVideoPath, strVideoPath);
        intent.putExtra(keyLessonName, lessonName);
        intent.putExtra(keyLessonId, lessonId);
        if (classType >= 0) {
            intent.putExtra(keyClassType, classType);
        }
        intent.putExtra(keyClassId, classId);
        intent.putExtra(keyClassSubjectId, classSubjectId);
        if (shouCangId > 0) {
            intent.putExtra(keyShouCangId, shouCangId);
        }
        intent.putExtra(keyClassTypeName, classTypeName);
        if (isAllow >= 0) {
            intent.putExtra(keyIsAllow, isAllow);
        }
        intent.putExtra(keySubjectName, subjectName);
        if (listIndex >= 0) {
            intent.putExtra(keyListIndex, listIndex);
        }
        if (closeDown >= 0) {
            intent.putExtra(keyCloseDown, closeDown);
        }
        if (classShowType >= 0) {
            intent.putExtra(keyClassShowType, classShowType);
        }
        intent.putExtra(keyExamIdSecond, examId);
        intent.putExtra(keyFourId, fourId);
        context.startActivity(intent);
    }

    /**
     * Starts a player for a single lesson with the NEW_TASK flag. Unlike startCoursePlayer,
     * classType and shouCangId are always sent here, and no high or mid path or live flag is set.
     */
    public static void startLessonPlayer(Context context, int currPosition, String strVideoPath, String lessonName, int lessonId, int classType, int classId,
            int classSubjectId, String touPingUrl, int shouCangId, String subjectName, String classTypeName, int isLocal, int isDown,
            List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList, int listIndex) {
        if (context == null) {
            return;
        }

        Intent intent;
        if (AppSettings.getVideoPlayerKernel() ==1){
            intent = new Intent(context, ZYm3u8PlayerDetailsActivity.class);
        }else{
            intent = new Intent(context, ZYCourseVideoPlayerActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(keyCurrPosition, currPosition);
        intent.putExtra(keyStrVideoPath, strVideoPath);
        intent.putExtra(keyLessonName, lessonName);
        intent.putExtra(keyLessonId, lessonId);
        intent.putExtra(keyClassType, classType);
        intent.putExtra(keyClassId, classId);
        intent.putExtra(keyClassSubjectId, classSubjectId);
        intent.putExtra(keyTouPingUrl, touPingUrl);
        intent.putExtra(keyShouCangId, shouCangId);
        intent.putExtra(keySubjectName, subjectName);
        intent.putExtra(keyClassTypeName, classTypeName);
        // isLocal is sent only when it is 0 or more, so a caller passes -1 to leave it out.
        if (isLocal >= 0) {
            intent.putExtra(keyIsLocal, isLocal);
        }
        // isDown, the lesson list and the list index travel together. With isDown of -1, none of
        // the three is sent, whatever lessonList holds.
        if (isDown >= 0) {
            intent.putExtra(keyIsDown, isDown);
            // The cast requires the runtime List to implement Serializable, as ArrayList does; any
            // other List implementation throws ClassCastException here before the activity starts.
            intent.putExtra(keyLessonList, (Serializable) lessonList);
            intent.putExtra(keyListIndex, listIndex);
        }
        context.startActivity(intent);
    }

    /**
     * Starts a player from a saved CourseRecord. The lesson fields come from the record, and the
     * caller supplies the cast URL, the local and download flags and the lesson list.
     */
    public static void startCoursePlayerFromRecord(Context context, CourseRecord courseRecord, String touPingUrl, int isLocal, int isDown,
            List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList, int listIndex) {
        if (context == null) {
            return;
        }
        // A record whose url is empty returns without starting anything; the url field must not be
        // null for this check.
        if (courseRecord.url.length() <= 0) {
            return;
        }

        Intent intent;
        if (AppSettings.getVideoPlayerKernel() ==1){
            intent = new Intent(context, ZYm3u8PlayerDetailsActivity.class);
        }else{
            intent = new Intent(context, ZYCourseVideoPlayerActivity.class);
        }
        // The video path defaults to an empty string. It takes highUrl only when highUrl is
        // non-empty and the record's state is exactly 4, so a record in any other state sends "".
        String strHighUrl = "";
        if (!TextUtils.isEmpty(courseRecord.highUrl)) {
            if (courseRecord.state == 4) {
                strHighUrl = courseRecord.highUrl;
            }
        }
        int currPosition = courseRecord.currPosition;
        intent.putExtra(keyCurrPosition, currPosition);
        intent.putExtra(keyStrVideoPath, strHighUrl);
        intent.putExtra(keyLessonName, courseRecord.lessonName);
        intent.putExtra(keyLessonId, courseRecord.lessonId);
        intent.putExtra(keyClassType, courseRecord.classType);
        intent.putExtra(keyClassId, courseRecord.classId);
        intent.putExtra(keyClassSubjectId, courseRecord.subjectId);
        intent.putExtra(keyTouPingUrl, touPingUrl);
        // An empty shouCangId string yields 0. A non-empty value must be numeric, because
        // Integer.parseInt is not guarded here and a NumberFormatException would leave this
        // method.
        int shouCangId = 0;
        if (TextUtils.isEmpty(courseRecord.shouCangId)) {
        } else {
            shouCangId = Integer.parseInt(courseRecord.shouCangId);
        }
        intent.putExtra(keyShouCangId, shouCangId);
        intent.putExtra(keySubjectName, courseRecord.subjectName);
        intent.putExtra(keyClassTypeName, courseRecord.classTypeName);
        // isLocal and the isDown group follow the same sign rules as in startLessonPlayer.
        if (isLocal >= 0) {
            intent.putExtra(keyIsLocal, isLocal);
        }
        if (isDown >= 0) {
            intent.putExtra(keyIsDown, isDown);
            intent.putExtra(keyLessonList, (Serializable) lessonList);
            intent.putExtra(keyListIndex, listIndex);
        }
        context.startActivity(intent);
    }

    /**
     * Returns the seconds from start to end, both parsed with the pattern "yyyy-MM-dd HH:mm" in
     * the default time zone, so the precision is one minute.
     */
    private static int elapsedSeconds(String start, String end) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int duration = 0;
        try {
            Date startTime = simpleDateFormat.parse(start);
            Date endTime = simpleDateFormat.parse(end);
            // Example: two times 90 minutes apart give 5,400,000 ms, which becomes 5400 s. If end
            // is earlier than start, the result is negative.
            long l = endTime.getTime() - startTime.getTime();
            duration = (int) (l / 1000);
        } catch (Exception e) {

        }
        return duration;
    }

    /**
     * 0 H5 3界面 4小程序
     */
    public static void  handleHomeBannerClick(Context context ,HomeTabBean.ResultDataBean.PackageListBean  bean,int ExamId,String ExamName) {
        // The Intent starts with no component. Only the internal-page branch sets a class on it,
        // and the final check starts it only after that.
        Intent intent = new Intent();
        // A null bean returns before any field is read.
        if (bean == null) {
            return;
        }
        try {
            // A null ad type returns, since a switch on a null String would throw.
            if (bean.getAdType() == null) {
                return;
            }
        } catch (Exception e) {

        }

        // Ad type "0" opens a web page, "4" launches a mini program, and both return directly. "3"
        // picks an activity. Any other type falls through with no component, so nothing is
        // started.
        switch (bean.getAdType()) {

            case "0"://H5
                // Only a non-empty source URL opens a page. The bean's title is used when present;
                // otherwise its newTitle is used, and the link goes through openWebPage, which
                // appends the group id.
                if( NetworkUtils.isNotEmpty(bean.getNewSrc())){
                    if( NetworkUtils.isNotEmpty(bean.getTitle())) {
                        IntentNavigator.openWebPage(context, bean.getNewSrc(), bean.getTitle());
                    }else{
                        IntentNavigator.openWebPage(context, bean.getNewSrc(), bean.getNewTitle());
                    }
                }
                return;
            case "3"://跳转内部界面
                // Maps page parameters to screens: "8" opens coupons and "12" opens the trial
                // list, both with ExamId and ExamName; "13", "16" and "17" open MainActivity with
                // page 2 (childpage 1), 1 and 3; "14" opens orders; "15" opens
                // ZYMyBanZhuRenActivity. Unknown values leave the Intent without a component.
                switch (bean.getPageParameters()) {
                    case "8":
                        intent.setClass(context, LedCouponsActivity.class);
                        intent.putExtra("ExamId", ExamId);
                        intent.putExtra("ExamName", ExamName);
                        break;
                    case "12":
                        intent.setClass(context, ZYShiTingActivity.class);
                        intent.putExtra("ExamId", ExamId);
                        intent.putExtra("ExamName", ExamName);
                        break;
                    case "13":
                        intent.setClass(context, MainActivity.class);
                        intent.putExtra("page", 2);
                        intent.putExtra("childpage", 1);
                        break;
                    case "14":
                        intent.setClass(context, OrderManagerActivity.class);
                        break;
                    case "15":
                        intent.setClass(context, ZYMyBanZhuRenActivity.class);
                        break;
                    case "16":
                        intent.setClass(context, MainActivity.class);
                        intent.putExtra("page", 1);
                        break;
                    case "17":
                        intent.setClass(context, MainActivity.class);
                        intent.putExtra("page", 3);
                        break;
                    default:
                        break;
                }

                break;
            case "4"://小程序
                // The bean's applets id is the mini program's user name, and its page URL goes in
                // as the second argument, which launchMiniProgram encodes into the path.
                launchMiniProgram(  context,   bean.getAppletsId(),  bean.getPageUrl());
                return;

            default:
                break;
        }
        // 只有设置了目标界面才启动
        if (intent.getComponent() != null) {
            context.startActivity(intent);
        }
    }

    /**
     * A variant of startCoursePlayer with the same conditional extras plus the simpleModel flag.
     * It ignores the kernel setting.
     */
    public static void startCoursePlayerWithPreview(Context context, String highPath, String midPath ,int currPosition, boolean isLiveFlag, String strVideoPath, String lessonName,
                                   int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow, String subjectName,
                                   int listIndex, int closeDown, int examId, int classShowType, int fourId,boolean isSimpleModel) {
        if (context == null) {
            return;
        }
        Intent intent ;
        // Always ZYCourseVideoPlayerActivity, even when the kernel setting is 1.
        intent = new Intent(context, ZYCourseVideoPlayerActivity.class);
        intent.putExtra(keyHighPath, highPath);
        intent.putExtra(keyMidPath, midPath);
        intent.putExtra(keyCurrPosition, currPosition);
        intent.putExtra(keyIsLiveFlag, isLiveFlag);
        intent.putExtra(keyStrVideoPath, strVideoPath);
        intent.putExtra(keyLessonName, lessonName);
        intent.putExtra(keyLessonId, lessonId);
        if (classType >= 0) {
            intent.putExtra(keyClassType, classType);
        }
        intent.putExtra(keyClassId, classId);
        intent.putExtra(keyClassSubjectId, classSubjectId);
        if (shouCangId > 0) {
            intent.putExtra(keyShouCangId, shouCangId);
        }
        intent.putExtra(keyClassTypeName, classTypeName);
        if (isAllow >= 0) {
            intent.putExtra(keyIsAllow, isAllow);
        }
        intent.putExtra(keySubjectName, subjectName);
        if (listIndex >= 0) {
            intent.putExtra(keyListIndex, listIndex);
        }
        if (closeDown >= 0) {
            intent.putExtra(keyCloseDown, closeDown);
        }
        if (classShowType >= 0) {
            intent.putExtra(keyClassShowType, classShowType);
        }
        intent.putExtra(keyExamIdSecond, examId);
        intent.putExtra(keyFourId,  fourId);
        intent.putExtra(keySimpleModel,  isSimpleModel);
        context.startActivity(intent);
    }



    /**
     * Asks the WeChat app to open a mini program through the WeChat open SDK, using the app id in
     * AppConstants.WX_APP_ID. The second argument is a page address, whatever its name says.
     */
    public static void launchMiniProgram(final Context context,String appId,final String pageTitle) {

        // A new IWXAPI is created on each call, and this method keeps no reference to it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        if( NetworkUtils.isNotEmpty(pageTitle)) {
            // The page address is URL-encoded into the PageUrl query parameter of the mini
            // program's webview page. URLEncoder.encode(String) uses the platform's default
            // charset.
            req.path = "pages/webview/index?PageUrl="+URLEncoder.encode(pageTitle);//拉起小程序页面的可带参路径
        }else{
            // With no page address, the path is empty.
            req.path = "";
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }





    /**
     * Opens the account cancellation verification screen and passes no extras.
     */
    public static void openCancelAccount(Context context) {
        context.startActivity(new Intent(context, ZYCancelAccountVerifycationActivity.class));
    }


    public static void openDownloadManager(Context context) {
        context.startActivity(new Intent(context, ZYDownLoadManagerActivity.class));
    }



    /**
     * Opens the exam screen for a paper stored on the device, marked by isLocal true. The paper
     * fields are copied from the entity, and parsingType is fixed at 1.
     */
    public static void openLocalPaperExam(Context context, ChoosetikuTypeEntity item, int examId, int subjectId, int paperTypeId) {
        Intent intent = new Intent(context, ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("isLocal", true);
        intent.putExtra("paperId", item.serverId);
        intent.putExtra("paperName", item.paperName);
        intent.putExtra("paperTypeName", item.paperTypeName);
        intent.putExtra("score", item.totalScore);
        intent.putExtra("pass", item.passScore);
        intent.putExtra("ExamId", examId);
        intent.putExtra("SubjectId", subjectId);
        intent.putExtra("PaperTypeId", paperTypeId);
        // The time extra holds the seconds between the entity's start and end strings, and it is 0
        // when either one fails to parse.
        intent.putExtra("time", elapsedSeconds(item.startKaishiTime,  item.endKaishiTime));
        intent.putExtra("parsingType", 1);
        context.startActivity(intent);
    }

    /**
     * Reopens a saved exam record: "IsSave" is the string "1", and the record id and last question
     * index let the exam screen resume from the record.
     */
    public static void openPaperRecordExam(Context context,ZYAllPaperRecord.ResultDataBean.RecordListBean item,String ExamId){
        Intent intent = new Intent(context, ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperName", item.getPaperName());
        intent.putExtra("paperId", item.getPaperId());
        intent.putExtra("paperTypeName",item.getPaperTypeName());
        intent.putExtra("IsSave","1");
        try {
            // The record id is sent as a String. If building it throws, an empty string is sent in
            // its place, so the key is always present.
            intent.putExtra("ExamRecordId",String.valueOf( item.getRecordId()));
        }catch (Exception rrr){
            intent.putExtra("ExamRecordId","");
        }
        intent.putExtra("LastQuestionIndex",item.getLastQuestionIndex());
        intent.putExtra("parsingType",item.getIsShowFenShuDaAn());

        try {
            // A non-numeric ExamId leaves the ExamId extra out, but the exam still starts.
            intent.putExtra("ExamId",Integer.valueOf(ExamId) );
        }catch ( NumberFormatException e){

        }
        context.startActivity(intent);
    }


    /**
     * Opens an online paper. The fourId argument is sent under "PaperTypeId", and SubjectId and
     * ExamId are sent as ints.
     */
    public static void openPaperExam(Context context,ZYPaper.ResultDataBean item,int ExamId,int SubjectId,int fourId){
        Intent intent  =new Intent(context,ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperName", item.getPaperName());
        intent.putExtra("paperId", item.getPaperId());
        intent.putExtra("allNum",item.getTotalCount());
        intent.putExtra("paperTypeName",item.getPaperTypeName());
        intent.putExtra("score",item.getTotalScore());
        intent.putExtra("pass",item.getPassScore());
        intent.putExtra("ExamId",ExamId);
        intent.putExtra("PaperTypeId",fourId);
        intent.putExtra("SubjectId",SubjectId);

        // The allowed time in seconds comes from the paper's start and end times through
        // elapsedSeconds, and it is 0 when either time fails to parse.
        intent.putExtra("time",elapsedSeconds(item.getKaoShiStartTime( ),  item.getKaoShiEndTime()));
        intent.putExtra("parsingType",item.getIsShowFenShuDaAn());
        context.startActivity(intent);
    }




    /**
     * Opens the downloaded-handouts manager from an Activity; toMyHandout forwards here.
     */
    public static void openHandoutDownloadManager(Activity activity) {
        activity.startActivity(new Intent(activity, ZYHandoutDownManagerActivity.class));
    }


    /**
     * Opens the screen that lists handouts still downloading.
     */
    public static void openHandoutDownloading(Activity activity) {
        activity.startActivity(new Intent(activity, ZYHandoutDownloadingManagerActivity.class));
    }


    /**
     * Opens the handout reader with every entry of the caller's Bundle copied into the Intent's
     * extras. It is the Activity form of openHandoutReader.
     */
    public static void openHandoutReaderFromActivity(Activity activity, Bundle bundle) {
        Intent intent2 = new Intent(activity, ZYHandoutReaderViewActivity.class);
        intent2.putExtras(bundle);
        activity.startActivity(intent2);
    }


    /**
     * Same as openHandoutReaderFromActivity, but it takes any Context.
     */
    public static void openHandoutReader(Context context, Bundle bundle) {
        Intent intent2 = new Intent(context, ZYHandoutReaderViewActivity.class);
        intent2.putExtras(bundle);
        context.startActivity(intent2);
    }

    /**
     * Opens MainActivity with page 0; the banner handler uses pages 1, 2 and 3 of the same extra.
     */
    public static void openMainHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", 0);
        context.startActivity(intent);
    }

    /**
     * Opens an ad page with "&userGroupId=" and the group id joined to the URL with an ampersand,
     * so the URL is expected to carry a query already. "isNeedReload" is false and the title is
     * empty.
     */
    public static void openAdUrlWithGroup(Context context, String pageUrl) {
        // An empty pageUrl returns at once, and no screen opens.
        if( pageUrl.isEmpty()){
            return;
        }
        Intent mIntent = new Intent(context, ZYGuangGaoActivity.class);
        mIntent.putExtra("title", "");
        mIntent.putExtra("url", pageUrl + "&userGroupId=" + AppSettings.getUserGroupId());
        mIntent.putExtra("isNeedReload", false);
        context.startActivity(mIntent);
    }

    /**
     * Opens a web page with "?GroupId=" and the user's group id appended, for example "page"
     * becomes "page?GroupId=" followed by the id. An empty URL opens nothing.
     */
    public static void openWebPage(Context context, String url, String title){
        if( url.isEmpty()){
            return;
        }
        Intent mintent = new Intent(context, ZYGuangGaoActivity.class);
        mintent.putExtra("title", title);
        mintent.putExtra("url", url + "?GroupId=" + AppSettings.getUserGroupId());
        context.startActivity(mintent);
    }

    /**
     * Opens a news page. When isLike is true, the group id and the auth key are appended, and the
     * same flag is sent as "isWeek"; when it is false, only GroupId is appended.
     */
    public static void openNewsPage(Context context,String newsUrl,String title,boolean isLike){
        if( newsUrl.isEmpty()){
            return;
        }
        Intent mIntent = new Intent(context, ZYGuangGaoActivity.class);
        mIntent.putExtra("title", title);
        if(isLike){
            // A URL that already contains "?NewsId=" gets "&UserGroupId=..."; any other URL starts
            // a query with "?UserGroupId=...".
            if(newsUrl.contains("?NewsId=")){
                mIntent.putExtra("url", newsUrl+"&UserGroupId=" + AppSettings.getUserGroupId() +"&UserAuthKey="+AppSettings.getUserAuthKey());
            }else{
                mIntent.putExtra("url", newsUrl + "?UserGroupId=" + AppSettings.getUserGroupId() +"&UserAuthKey="+AppSettings.getUserAuthKey());

            }
        }else {
            mIntent.putExtra("url", newsUrl + "?GroupId=" + AppSettings.getUserGroupId());
        }
        mIntent.putExtra("isWeek",isLike);
        context.startActivity(mIntent);
    }

    /**
     * Opens a web page and optionally adds tracking parameters (GroupId, uid, ukey). The two
     * boolean flags are also passed on as extras for the page to read.
     */
    public static void openWebPageWithParams(Context context, String pageUrl, String title, boolean isNeedBuryingPoint,boolean isHiddenTitle){
        if( pageUrl.isEmpty()){
            return;
        }
        Intent intent = new Intent(context, ZYGuangGaoActivity.class);
        intent.putExtra("title", title);
        if(isNeedBuryingPoint){
            // When the URL already has "?typeid=", the parameters are joined with "&"; otherwise a
            // new query starts with "?", and an empty group id is sent as "0" in GroupId.
            if(pageUrl.contains("?typeid=")){
                intent.putExtra("url", pageUrl + "&GroupId=" + AppSettings.getUserGroupId() +"&uid="+ AppSettings.getUserGroupId()+"&ukey="+AppSettings.getUserAuthKey());
            }else{
                intent.putExtra("url", pageUrl + "?GroupId=" + (TextUtils.isEmpty(AppSettings.getUserGroupId()) ? "0" : AppSettings.getUserGroupId()) +"&uid="+ AppSettings.getUserGroupId()+"&ukey="+AppSettings.getUserAuthKey());
            }
        }else {
            intent.putExtra("url", pageUrl + "?GroupId=" + AppSettings.getUserGroupId());
        }
        intent.putExtra("isNeedBuryingPoint",isNeedBuryingPoint);
        intent.putExtra("isHiddenTitle",isHiddenTitle);
        context.startActivity(intent);
    }

    /**
     * Opens a web page whose result comes back to the fragment's onActivityResult with the given
     * request code. "setResult" true tells the page to report a result.
     */
    public static void openWebPageForResultFromFragment(Context mContext, Fragment fragment, String url, String title, int REQUEST_CODE_QUESTION_AD){
        // Starting for a result from a fragment that is not added to an activity throws
        // IllegalStateException, so the method returns when the fragment is detached or the
        // context is null.
        if( mContext==null||!fragment.isAdded()){
            return;
        }
        Intent intent = new Intent(mContext, ZYGuangGaoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("setResult", true);
        fragment.startActivityForResult(intent, REQUEST_CODE_QUESTION_AD);
    }


    /**
     * Activity form of the method above. The context must be an AppCompatActivity, because the
     * cast throws ClassCastException for any other Context. The result goes to that activity's
     * onActivityResult.
     */
    public static void openWebPageForResult(Context mContext, String url, String title, int REQUEST_CODE_QUESTION_AD){

        Intent intent = new Intent(mContext, ZYGuangGaoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("setResult", true);
        ((AppCompatActivity)mContext).startActivityForResult(intent, REQUEST_CODE_QUESTION_AD);
    }

    /**
     * Opens the mode exam screen for one exam id.
     */
    public static void openModeExam(Context context, int ExamId) {
        Intent intent = new Intent(context, ZYModeActivity.class);
        intent.putExtra("ExamId",ExamId);
        context.startActivity(intent);
    }

    /**
     * Same as openModeExam, plus FLAG_ACTIVITY_NEW_TASK for callers that hold a non-Activity
     * context.
     */
    public static void openModeExamNewTask(Context context, int ExamId) {
        Intent intent = new Intent(context, ZYModeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ExamId",ExamId);
        context.startActivity(intent);
    }

    /**
     * 启动排名
     *
     */
    public static void openModeRank(Context context, String PaperId) {
        // A non-numeric PaperId makes parseInt throw. The catch swallows it, so no rank screen
        // opens and no error is shown.
        try {

            Intent intent = new Intent(context,  ZYModeRankActivity.class);
            intent.putExtra("paperId", Integer.parseInt(PaperId));
            context.startActivity(intent);
        }catch (Exception e){

        }

    }

    /**
     * 启动报告
     */
    public static void openModeReportById(Context context,String paperId,int rId,String paperName) {
        // Opens the report for a paper and record; a paperId that fails to parse means nothing
        // opens.
        try {
            Intent intent = new Intent(context, ZyModeReportActivity.class);
            intent.putExtra("paperId", Integer.parseInt(paperId));
            intent.putExtra("rId", rId);
            intent.putExtra("paperName",paperName);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }

    /**
     * 启动报告
     */
    public static void openModeReport(Context context,String paperId,int RecordId,String paperName) {
        // Same report screen as openModeReportById, but it adds typeReport 1, which is the only
        // difference between the two methods.
        try {

            Intent intent = new Intent(context, ZyModeReportActivity.class);
            intent.putExtra("paperId", Integer.parseInt(paperId));
            intent.putExtra("rId", RecordId);
            intent.putExtra("paperName", paperName);
            intent.putExtra("typeReport", 1);
            context.startActivity(intent);
        }catch (Exception e){

        }
    }
    /**
     * Opens the topic time screen. The paperName string is sent under the key "paperId", so the
     * receiver must read that key as a String.
     */
    public static void openTopicTime(Context context,int examId,String paperName){
        Intent intent = new Intent();
        intent.setClass(context, TheTopicTimeActivity.class);
        intent.putExtra("ExamId", examId);
        intent.putExtra("paperId", paperName);
        context.startActivity(intent);
    }

    // Names the screens use for the starters above.
    public static void startVideoPlayer(Context context, String highPath, String midPath, int currPosition, boolean isLiveFlag, String strVideoPath, String lessonName,
            int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow, String subjectName,
            int listIndex, int closeDown, int examId, int classShowType, int fourId) {
        // Forwards every argument unchanged, so this alias follows startCoursePlayer's null,
        // kernel and sign rules.
        startCoursePlayer(context, highPath, midPath, currPosition, isLiveFlag, strVideoPath, lessonName, lessonId, classType, classId,
                classSubjectId, shouCangId, classTypeName, isAllow, subjectName, listIndex, closeDown, examId, classShowType, fourId);
    }

    // The trial screen's form: the same player, with the trial flag (keyIsShiTing) the players read.
    public static void startVideoPlayer(Context context, String highPath, String midPath, int currPosition, boolean isLiveFlag, String strVideoPath, String lessonName,
            int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow, String subjectName,
            int listIndex, int closeDown, int examId, int classShowType, int fourId, final boolean isShiTing) {
        // This check is needed here because the ContextWrapper built below is never null, so
        // startCoursePlayer's own null check could not catch a null context.
        if (context == null) {
            return;
        }
        // The anonymous wrapper intercepts the single startActivity call that startCoursePlayer
        // makes and puts the trial flag into the finished Intent, reusing all the player logic
        // without copying it.
        startCoursePlayer(new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                // The flag is written last, after every extra from startCoursePlayer, so it can
                // never be overwritten by them.
                intent.putExtra(keyIsShiTing, isShiTing);
                super.startActivity(intent);
            }
        }, highPath, midPath, currPosition, isLiveFlag, strVideoPath, lessonName, lessonId, classType, classId,
                classSubjectId, shouCangId, classTypeName, isAllow, subjectName, listIndex, closeDown, examId, classShowType, fourId);
    }

    /**
     * Alias of startCoursePlayer with identical arguments and behaviour.
     */
    public static void startRecordPlayer(Context context, String highPath, String midPath, int currPosition, boolean isLiveFlag, String strVideoPath, String lessonName,
            int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow, String subjectName,
            int listIndex, int closeDown, int examId, int classShowType, int fourId) {
        startCoursePlayer(context, highPath, midPath, currPosition, isLiveFlag, strVideoPath, lessonName, lessonId, classType, classId,
                classSubjectId, shouCangId, classTypeName, isAllow, subjectName, listIndex, closeDown, examId, classShowType, fourId);
    }

    /**
     * Forwards to startCoursePlayerWithPreview, so it always opens ZYCourseVideoPlayerActivity and
     * sends the simpleModel flag.
     */
    public static void startReplay(Context context, String highPath, String midPath, int currPosition, boolean isLiveFlag, String strVideoPath, String lessonName,
            int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow, String subjectName,
            int listIndex, int closeDown, int examId, int classShowType, int fourId, boolean isSimpleModel) {
        startCoursePlayerWithPreview(context, highPath, midPath, currPosition, isLiveFlag, strVideoPath, lessonName, lessonId, classType, classId,
                classSubjectId, shouCangId, classTypeName, isAllow, subjectName, listIndex, closeDown, examId, classShowType, fourId, isSimpleModel);
    }

    /**
     * Identical to startReplay; both forward to startCoursePlayerWithPreview.
     */
    public static void startReplayPlayer(Context context, String highPath, String midPath, int currPosition, boolean isLiveFlag, String strVideoPath, String lessonName,
            int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow, String subjectName,
            int listIndex, int closeDown, int examId, int classShowType, int fourId, boolean isSimpleModel) {
        startCoursePlayerWithPreview(context, highPath, midPath, currPosition, isLiveFlag, strVideoPath, lessonName, lessonId, classType, classId,
                classSubjectId, shouCangId, classTypeName, isAllow, subjectName, listIndex, closeDown, examId, classShowType, fourId, isSimpleModel);
    }

    /**
     * Alias of startCoursePlayerNewTask, so the player starts with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startVideoPage(Context context, String highPath, String midPath, int currPosition, boolean isLiveFlag, String strVideoPath,
            String lessonName, int lessonId, int classType, int classId, int classSubjectId, int shouCangId, String classTypeName, int isAllow,
            String subjectName, int listIndex, int closeDown, int examId, int classShowType, int fourId) {
        startCoursePlayerNewTask(context, highPath, midPath, currPosition, isLiveFlag, strVideoPath, lessonName, lessonId, classType, classId,
                classSubjectId, shouCangId, classTypeName, isAllow, subjectName, listIndex, closeDown, examId, classShowType, fourId);
    }

    /**
     * Alias of startLessonPlayer, keeping its isLocal and isDown sign rules and the Serializable
     * cast of the lesson list.
     */
    public static void startLocalVideoPage(Context context, int currPosition, String strVideoPath, String lessonName, int lessonId, int classType, int classId,
            int classSubjectId, String touPingUrl, int shouCangId, String subjectName, String classTypeName, int isLocal, int isDown,
            List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList, int listIndex) {
        startLessonPlayer(context, currPosition, strVideoPath, lessonName, lessonId, classType, classId, classSubjectId, touPingUrl,
                shouCangId, subjectName, classTypeName, isLocal, isDown, lessonList, listIndex);
    }

    /**
     * startLocalVideoPlayer and playLocalCourse both forward to startCoursePlayerFromRecord, so an
     * empty record url opens nothing.
     */
    public static void startLocalVideoPlayer(Context context, CourseRecord courseRecord, String touPingUrl, int isLocal, int isDown,
            List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList, int listIndex) {
        startCoursePlayerFromRecord(context, courseRecord, touPingUrl, isLocal, isDown, lessonList, listIndex);
    }

    public static void playLocalCourse(Context context, CourseRecord courseRecord, String touPingUrl, int isLocal, int isDown,
            List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList, int listIndex) {
        startCoursePlayerFromRecord(context, courseRecord, touPingUrl, isLocal, isDown, lessonList, listIndex);
    }

    /**
     * startLive and startCcLive both open the same Tencent live entry screen with identical
     * extras.
     */
    public static void startLive(Context context, String nickName, String roomId, String sign, String userId) {
        openTencentLiteEnter(context, nickName, roomId, sign, userId);
    }

    public static void startCcLive(Context context, String nickName, String roomId, String sign, String userId) {
        openTencentLiteEnter(context, nickName, roomId, sign, userId);
    }

    /**
     * Alias that forwards the boolean form of the question detail starter.
     */
    public static void startQuestionDetail(Context context, int questionId, boolean isOther) {
        openQuestionDetailWithFlag(context, questionId, isOther);
    }

    /**
     * Alias of openPaperRecordExam, which resumes a saved exam record.
     */
    public static void startExam(Context context, ZYAllPaperRecord.ResultDataBean.RecordListBean item, String examId) {
        openPaperRecordExam(context, item, examId);
    }

    /**
     * Alias of openLocalPaperExam.
     */
    public static void startLocalExam(Context context, ChoosetikuTypeEntity item, int examId, int subjectId, int paperTypeId) {
        openLocalPaperExam(context, item, examId, subjectId, paperTypeId);
    }

    /**
     * Alias of handleHomeBannerClick, so it follows the same ad type and page parameter rules.
     */
    public static void openPackage(Context context, HomeTabBean.ResultDataBean.PackageListBean bean, int examId, String examName) {
        handleHomeBannerClick(context, bean, examId, examName);
    }

    /**
     * startWebActivity and openExternalUrl both forward to openWebVideo, which passes the URL
     * unchanged and opens nothing when it is empty.
     */
    public static void startWebActivity(Context context, String url, String title) {
        openWebVideo(context, url, title);
    }

    public static void openExternalUrl(Context context, String url, String title) {
        openWebVideo(context, url, title);
    }

    public static void toDownloadManager(Context context) {
        openDownloadManager(context);
    }

    public static void toCacheList(Context context) {
        openDownloadManager(context);
    }

    /**
     * Alias that opens the downloaded-handouts manager from an Activity.
     */
    public static void toMyHandout(Activity activity) {
        openHandoutDownloadManager(activity);
    }

    // Argument keys of the question fragments, the same strings as the keys above
    public static final String QUESTION_ID = "QuestionId";
    /**
     * These are declared final, unlike the key fields above, so they are compile-time constants
     * and can be used where a constant expression is required.
     */
    public static final String SBJ_ID = "sbjId";
    public static final String EXAM_ID = "examId";
    public static final String SUBJECT_ID = "subjectId";
    public static final String FOUR_ID = "fourId";
    public static final String IS_COURSE_IN = "isCourseIn";
    public static final String CLASS_ID = "ClassId";
    public static final String IS_LIVE = "isLive";
    public static final String LESSON_ID = "lessonId";
    public static final String LESSON_NAME = "lessonName";

    /**
     * Five-argument overload of openWebPage that forwards to openWebPageWithParams. The
     * three-argument form instead appends only GroupId.
     */
    public static void openWebPage(Context context, String url, String title, boolean isNeedBuryingPoint, boolean isHiddenTitle) {
        openWebPageWithParams(context, url, title, isNeedBuryingPoint, isHiddenTitle);
    }

    // Keys of the course detail page's arguments, the same strings as the keys above
    public static final String KEY_IS_AUDITION = "IsShiTing";
    /**
     * Final copies of the isLocal, ClassShowType and isDown extra names that the player starters
     * write.
     */
    public static final String KEY_IS_LOCAL = "isLocal";
    public static final String KEY_CLASS_SHOW_TYPE = "ClassShowType";
    public static final String KEY_IS_DOWN = "isDown";
}
