/*
 * Keeps the app's saved settings and login session behind static getters and setters. Each one
 * reads or writes one named key through ContextHelper, and many string getters return a fixed
 * default when the stored value is empty. Per-index keys are the base key with an index appended,
 * and the indexed site getters fall back to the base value, so a host or protocol can be
 * overridden for one index. Two static fields, logoutFlag and pendingPage, exist only in memory
 * and are shared by every caller in the process. The logout routines blank the session keys,
 * delete the saved avatar file, start a login screen and then close open activities, and fixed id
 * tables relate two sets of course ids.
 */
package com.gartalor.lite.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.activity.ZYCourseVideoPlayerActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYLoginVerificationActivity;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.CacheCleaner;
import com.gartalor.lite.utils.ContextHelper;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.File;

/**
 * Every member is static except the three permission helpers, which are protected instance methods
 * and so are reached through an instance or a subclass.
 */
public class AppSettings {

    /**
     * Only in memory: loginVerificationRedirect and logoutWithFlag set it to true, and nothing
     * writes it through ContextHelper, so it is false again after the process restarts.
     */
    private static boolean logoutFlag;
    /**
     * Held only for the life of the process, unlike the saved settings; it reads 0 until
     * setPendingPage is called.
     */
    private static int pendingPage;
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Empty hook shaped like an activity's permission callback; it does nothing unless a subclass
     * overrides it.
     */
    protected void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Below API 23, where dangerous permissions are granted at install time, it returns true
     * without checking. It also returns true for an empty argument list. The loop does not stop at
     * the first denial, but a single denied permission makes the result false.
     */
    protected boolean hasPermissions(Activity activity, String... permissions) {
        boolean hasAllPermissions = true;
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                //是否有dangerous permission
                int perm = ContextCompat.checkSelfPermission(activity, permission);
                if (perm != PackageManager.PERMISSION_GRANTED) { //权限不够
                    hasAllPermissions = false;
                }
            }
        }
        return hasAllPermissions;
    }

    /**
     * The call returns at once; the user's answer arrives later through the activity's permission
     * callback carrying the same requestCode.
     */
    protected void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Matching is exact through TextUtils.equals, which also accepts null. Some listed names come
     * back unchanged, and a null or unlisted name is returned as given; for example "中西执业(医师)"
     * becomes "中西医结合执业医师".
     */
    public static String normalizeProfession(String profession) {
        // 将带括号的考试名称转换为完整名称，其余原样返回
        if (TextUtils.equals(profession, "执业药师")) {
            return "执业药师";
        }
        if (TextUtils.equals(profession, "临床执业(医师)")) {
            return "临床执业医师";
        }
        if (TextUtils.equals(profession, "中医执业(医师)")) {
            return "中医执业医师";
        }
        if (TextUtils.equals(profession, "中西执业(医师)")) {
            return "中西医结合执业医师";
        }
        if (TextUtils.equals(profession, "口腔执业(医师)")) {
            return "口腔执业医师";
        }
        if (TextUtils.equals(profession, "临床执业(助理医师)")) {
            return "临床执业助理医师";
        }
        if (TextUtils.equals(profession, "中医执业(助理医师)")) {
            return "中医执业助理医师";
        }
        if (TextUtils.equals(profession, "中西执业(助理医师)")) {
            return "中西医结合执业助理医师";
        }
        if (TextUtils.equals(profession, "口腔执业(助理医师)")) {
            return "口腔执业助理医师";
        }
        if (TextUtils.equals(profession, "护士执业资格")) {
            return "护士执业资格";
        }
        if (TextUtils.equals(profession, "乡村全科")) {
            return "乡村全科";
        }
        return profession;
    }

    /**
     * Base play host; every indexed lookup that finds no value of its own falls back to this, so
     * changing it also changes those indexes.
     */
    public static void setSiteType(String type) {
        ContextHelper.putString("user_sitetypevalue", type);
    }
    /**
     * A missing or empty stored value yields the built-in default host, so the result is never
     * empty.
     */
    public static String getSiteType() {
        String type = ContextHelper.getString("user_sitetypevalue");
        return TextUtils.isEmpty(type)?"v.courses.example":type;
    }
    /**
     * Only positive indexes are stored, under the base key with the index appended: idx 7 writes
     * "user_sitetypevalue7". An idx of 0 or below is dropped without any error.
     */
    public static void setSiteTypeAt(String type, int idx) {
        if (idx > 0) {
            ContextHelper.putString("user_sitetypevalue"+idx, type);
        }
    }
    /**
     * Lookup order is the indexed key when idx > 0 and it holds a non-empty value, then
     * getSiteType, then that method's default. With nothing stored under "user_sitetypevalue7",
     * getSiteTypeAt(7) returns the base host.
     */
    public static String getSiteTypeAt(int idx) {
        if (idx > 0) {
            String type = ContextHelper.getString("user_sitetypevalue"+idx);
            return TextUtils.isEmpty(type)?getSiteType():type;
        }
        return getSiteType();
    }
    /**
     * Base download host, used as the fallback for every index in getSiteDownTypeAt.
     */
    public static void setSiteDownType(String type) {
        ContextHelper.putString("user_sitedowntypevalue", type);
    }
    /**
     * Empty or missing reads as the built-in default download host, so the result is never empty.
     */
    public static String getSiteDownType() {
        String type = ContextHelper.getString("user_sitedowntypevalue");
        return TextUtils.isEmpty(type)?"vd.courses.example":type;
    }
    /**
     * Unlike setSiteTypeAt there is no idx > 0 check, so any index is written. getSiteDownTypeAt
     * reads the indexed key only for idx > 0 and returns the base value otherwise.
     */
    public static void setSiteDownTypeAt(String type, int idx) {
        ContextHelper.putString("user_sitedowntypevalue"+idx, type);
    }
    /**
     * Same fallback chain as getSiteTypeAt: the indexed value, then the base download host, then
     * its default.
     */
    public static String getSiteDownTypeAt(int idx) {
        if (idx > 0) {
            String type = ContextHelper.getString("user_sitedowntypevalue"+idx);
            return TextUtils.isEmpty(type)?getSiteDownType():type;
        }
        return getSiteDownType();
    }
    /**
     * Base play protocol; getSiteBoFangProtocolAt and the alias getVideoScheme fall back to or
     * return this value.
     */
    public static void setSiteBoFangProtocol(String protocol) {
        ContextHelper.putString("user_sitebofangprotocolvalue", protocol);
    }
    /**
     * Returns "http" when nothing non-empty is stored.
     */
    public static String getSiteBoFangProtocol() {
        String value = ContextHelper.getString("user_sitebofangprotocolvalue");
        return TextUtils.isEmpty(value)?"http":value;
    }
    /**
     * Checked like setSiteTypeAt: an index of 0 or below is not written.
     */
    public static void setSiteBoFangProtocolAt(String protocol, int idx) {
        if (idx > 0) {
            ContextHelper.putString("user_sitebofangprotocolvalue"+idx, protocol);
        }
    }
    /**
     * Per-index protocol, falling back to the base protocol and then to "http". An index of 0 or
     * below always gets the base result.
     */
    public static String getSiteBoFangProtocolAt(int idx) {
        if (idx > 0) {
            String protocol = ContextHelper.getString("user_sitebofangprotocolvalue"+idx);
            return TextUtils.isEmpty(protocol)?getSiteBoFangProtocol():protocol;
        }
        return getSiteBoFangProtocol();
    }
    /**
     * Base download protocol, the fallback for getSiteDownProtocolAt.
     */
    public static void setSiteDownProtocol(String protocol) {
        ContextHelper.putString("user_sitedownprotocolvalue", protocol);
    }
    /**
     * Returns "http" when nothing non-empty is stored.
     */
    public static String getSiteDownProtocol() {
        String value = ContextHelper.getString("user_sitedownprotocolvalue");
        return TextUtils.isEmpty(value)?"http":value;
    }
    /**
     * No index check, so 0 and negatives are written as well; getSiteDownProtocolAt still reads
     * only indexes above 0.
     */
    public static void setSiteDownProtocolAt(String protocol, int idx) {
        ContextHelper.putString("user_sitedownprotocolvalue"+idx, protocol);
    }
    /**
     * Indexed value if idx > 0 and non-empty, otherwise the base download protocol, and "http" if
     * that is empty too.
     */
    public static String getSiteDownProtocolAt(int idx) {
        if (idx > 0) {
            String protocol = ContextHelper.getString("user_sitedownprotocolvalue"+idx);
            return TextUtils.isEmpty(protocol)?getSiteDownProtocol():protocol;
        }
        return getSiteDownProtocol();
    }
    public static void setYuming(int value) {
        ContextHelper.putInt("yuming_value", value);
    }
    /**
     * No default is passed; the result is whatever ContextHelper.getInteger gives for
     * "yuming_value".
     */
    public static int getYuming() {
        return ContextHelper.getInteger("yuming_value");
    }
    public static void setCloseDown(String value) {
        ContextHelper.putString("user_CloseDownvalue", value);
    }
    /**
     * Stored as a string; an empty value reads as "0". getCloseDownload and getDownloadDisabled
     * return the same value.
     */
    public static String getCloseDown() {
        String value = ContextHelper.getString("user_CloseDownvalue");
        return TextUtils.isEmpty(value)?"0":value;
    }
    public static void setSiteBoFangPcdn(String value) {
        ContextHelper.putString("user_SiteBoFangPCDNvalue", value);
    }
    /**
     * Empty reads as "0"; getPcdnSwitch returns the same value.
     */
    public static String getSiteBoFangPcdn() {
        String value = ContextHelper.getString("user_SiteBoFangPCDNvalue");
        return TextUtils.isEmpty(value)?"0":value;
    }
    public static void setSiteDownPcdn(String value) {
        ContextHelper.putString("user_SiteDownPCDNvalue", value);
    }
    /**
     * Empty reads as "0", the same fallback the other site switches use.
     */
    public static String getSiteDownPcdn() {
        String value = ContextHelper.getString("user_SiteDownPCDNvalue");
        return TextUtils.isEmpty(value)?"0":value;
    }

    public static void setAgreement(boolean value) {
        ContextHelper.putBoolean("is_agreement", value);
    }

    public static boolean isAgreement() {
        return ContextHelper.getBoolean("is_agreement");
    }

    /**
     * The literal "PlayTopDowmload_value" is shared with getPlayTopDownload, so a change on one
     * side alone would stop saved values being read back.
     */
    public static void setPlayTopDownload(Boolean value) {
        ContextHelper.putBoolean("PlayTopDowmload_value", value);
    }

    public static Boolean getPlayTopDownload() {
        return ContextHelper.getBoolean("PlayTopDowmload_value");
    }

    /**
     * Read back by isBrandUpgrade, which treats a missing value as false.
     */
    public static void setBrandUpgrade(boolean value) {
        ContextHelper.putBoolean("is_brand_upgrade", value);
    }

    /**
     * Each of these first-use setters has a matching is... reader further down that uses the same
     * key literal.
     */
    public static void setFirstIn(boolean value) {
        ContextHelper.putBoolean("is_first_in", value);
    }

    public static void setFirstTiku(boolean value) {
        ContextHelper.putBoolean("first_tiku_value", value);
    }

    public static void setFirstHome(boolean value) {
        ContextHelper.putBoolean("first_home_value", value);
    }

    public static void setFirstLearningManager(boolean value) {
        ContextHelper.putBoolean("first_learning_manager_value", value);
    }

    public static boolean isFirstHandoutDown() {
        return ContextHelper.getBoolean("is_first_handout_down");
    }

    /**
     * Shared with isShowHandoutTip and setShowHandoutTip, which read and write this same key.
     */
    public static void setFirstHandoutDown(boolean value) {
        ContextHelper.putBoolean("is_first_handout_down", value);
    }

    public static boolean isSelectHandoutDown() {
        return ContextHelper.getBoolean("is_select_handout_down");
    }

    /**
     * setHandoutMode writes this same key.
     */
    public static void setSelectHandoutDown(boolean value) {
        ContextHelper.putBoolean("is_select_handout_down", value);
    }

    public static void setFirstSetting(boolean value) {
        ContextHelper.putBoolean("first_setting_value", value);
    }

    public static void setFirstSettingLearntHide(boolean value) {
        ContextHelper.putBoolean("first_setting_learnt_hide", value);
    }

    public static void setFirstCourse(boolean value) {
        ContextHelper.putBoolean("first_course_value", value);
    }

    public static void setFirstCourseDetails(boolean value) {
        ContextHelper.putBoolean("first_course_details_value", value);
    }

    /**
     * The literal "IsFristErrorRecord_value" must stay the same as the one in isErrorRecordFirst,
     * or the flag can no longer be read back.
     */
    public static void setErrorRecordFirst(Boolean value) {
        ContextHelper.putBoolean("IsFristErrorRecord_value", value);
    }

    /**
     * Paired with isTiKuRecordFirst through the literal "IsFristTiKuRecord_value".
     */
    public static void setTiKuRecordFirst(Boolean value) {
        ContextHelper.putBoolean("IsFristTiKuRecord_value", value);
    }

    /**
     * Stores the raw string; getGouMai turns an empty value into "2".
     */
    public static void setGouMai(String value) {
        ContextHelper.putString("IsGouMai_value", value);
    }

    public static void setPlayOnline(String value) {
        ContextHelper.putString("IsPlayOnline_value", value);
    }

    /**
     * Read back by getPlayWifi and, unboxed to a primitive, by isWifiOnlyPlay.
     */
    public static void setPlayWifi(Boolean value) {
        ContextHelper.putBoolean("PlayWifi_value", value);
    }

    public static Boolean getPlayWifi() {
        return ContextHelper.getBoolean("PlayWifi_value");
    }

    public static void setPlayTime(Boolean value) {
        ContextHelper.putBoolean("Playtime_value", value);
    }

    public static Boolean getPlayTime() {
        return ContextHelper.getBoolean("Playtime_value");
    }

    /**
     * The key "dowmloadWifi_value" is shared with getDownloadWifi and isWifiOnlyDownload.
     */
    public static void setDownloadWifi(Boolean value) {
        ContextHelper.putBoolean("dowmloadWifi_value", value);
    }

    public static Boolean getDownloadWifi() {
        return ContextHelper.getBoolean("dowmloadWifi_value");
    }

    public static void setDownLoadLanMu(Boolean value) {
        ContextHelper.putBoolean("DownLoadLanMu_value", value);
    }

    public static Boolean getDownLoadLanMu() {
        return ContextHelper.getBoolean("DownLoadLanMu_value");
    }

    public static void setVideoTiShi(Boolean value) {
        ContextHelper.putBoolean("VideoTiShi_value", value);
    }

    public static Boolean getVideoTiShi() {
        return ContextHelper.getBoolean("VideoTiShi_value");
    }

    /**
     * Read back by isNotificationTip through the same literal "notication_tip_value".
     */
    public static void setNotificationTip(boolean value) {
        ContextHelper.putBoolean("notication_tip_value", value);
    }

    public static void setAppNews(String value) {
        ContextHelper.putString("ZY_AppNews_value", value);
    }

    public static void setAppInstalled(boolean value) {
        ContextHelper.putBoolean("app_is_install", value);
    }

    /**
     * Passes an explicit false default, so a fresh install reads false.
     */
    public static boolean isAppInstalled() {
        return ContextHelper.getBooleanOrDefault("app_is_install", false);
    }

    public static void setUpdateApp(Boolean value) {
        ContextHelper.putBoolean("UpdateApp_value", value);
    }

    public static void setLiveBanner(String value) {
        ContextHelper.putString("live_banner", value);
    }

    /**
     * Read back by getWifiUpdateApp under the same key.
     */
    public static void setWifiUpdateApp(Boolean value) {
        ContextHelper.putBoolean("is_wifi_update_app", value);
    }

    public static Boolean getWifiUpdateApp() {
        return ContextHelper.getBoolean("is_wifi_update_app");
    }

    /**
     * Read back by getPush and by the alias getPushEnabled, which unboxes it.
     */
    public static void setPush(Boolean value) {
        ContextHelper.putBoolean("push_value", value);
    }

    public static Boolean getPush() {
        return ContextHelper.getBoolean("push_value");
    }

    public static Boolean getCourseDetailsLearntHide() {
        return ContextHelper.getBoolean("course_details_learnt_hide");
    }

    public static void setCourseDetailsLearntHide(Boolean value) {
        ContextHelper.putBoolean("course_details_learnt_hide", value);
    }

    /**
     * The rank status flags are read with getBoolean and no explicit default. The rank numbers
     * below fall back to 0.
     */
    public static Boolean getCourseDetailsLearntRankStatus() {
        return ContextHelper.getBoolean("course_details_learnt_rank_status");
    }

    public static void setCourseDetailsLearntRankStatus(Boolean value) {
        ContextHelper.putBoolean("course_details_learnt_rank_status", value);
    }

    /**
     * Returns 0 when no rank has been stored; setShowTypeOneSortOrder writes this same key.
     */
    public static int getCourseDetailsLearntRank() {
        return ContextHelper.getIntOrDefault("course_details_learnt_rank", 0);
    }

    public static void setCourseDetailsLearntRank(int value) {
        ContextHelper.putInt("course_details_learnt_rank", value);
    }

    public static Boolean getCourseDetailsBackRankStatus() {
        return ContextHelper.getBoolean("course_details_back_rank_status");
    }

    public static void setCourseDetailsBackRankStatus(Boolean value) {
        ContextHelper.putBoolean("course_details_back_rank_status", value);
    }

    /**
     * Returns 0 when nothing is stored; setShowTypeTwoSortOrder writes this same key.
     */
    public static int getCourseDetailsBackRank() {
        return ContextHelper.getIntOrDefault("course_details_back_rank", 0);
    }

    public static void setCourseDetailsBackRank(int value) {
        ContextHelper.putInt("course_details_back_rank", value);
    }

    /**
     * Returns 0 when nothing is stored.
     */
    public static int getCourseRankStatus() {
        return ContextHelper.getIntOrDefault("course_rank_status", 0);
    }

    public static void setCourseRankStatus(int value) {
        ContextHelper.putInt("course_rank_status", value);
    }

    public static Boolean getCourseLearntAuto() {
        return ContextHelper.getBoolean("course_learnt_auto_value");
    }

    public static void setCourseLearntAuto(Boolean value) {
        ContextHelper.putBoolean("course_learnt_auto_value", value);
    }

    /**
     * setSex and getSex share "Sex_value"; the alias getUserType returns the same int, 0 by
     * default.
     */
    public static void setSex(int value) {
        ContextHelper.putInt("Sex_value", value);
    }

    /**
     * Unboxes the stored Integer and boxes it again, so the result carries the same number
     * getInteger gives for "error_guide".
     */
    public static Integer getErrorGuide() {
        return ContextHelper.getInteger("error_guide").intValue();
    }

    public static void setErrorGuide(int value) {
        ContextHelper.putInt("error_guide", value);
    }

    public static void setQaEdit(String value) {
        ContextHelper.putString("qa_edit_value", value);
    }

    /**
     * Timestamp kept beside setQaEdit and read back by getQaEditTime.
     */
    public static void setQaEditTime(long value) {
        ContextHelper.putLong("qa_edit_time", value);
    }

    public static void setComplain(boolean value) {
        ContextHelper.putBoolean("is_complain", value);
    }

    public static boolean isComplain() {
        return ContextHelper.getBoolean("is_complain");
    }

    /**
     * Read by isViewParsingOn, and with an explicit false default by isShowAnalysis and
     * isPracticeMode.
     */
    public static void setViewParsingOn(boolean value) {
        ContextHelper.putBoolean("is_view_parsing_on", value);
    }

    /**
     * Cleared to "" by all three logout routines, together with setMineName.
     */
    public static void setMineIcon(String value) {
        ContextHelper.putString("mineIcon_value", value);
    }

    public static void setMineName(String value) {
        ContextHelper.putString("mineName_value", value);
    }

    /**
     * Only logoutAndClear blanks this; the other logout routines leave it.
     */
    public static void setNikeName(String value) {
        ContextHelper.putString("nikeName_value", value);
    }

    public static void setSubjectId(String value) {
        ContextHelper.putString("subjectId_value", value);
    }

    public static void setSubjectName(String value) {
        ContextHelper.putString("subjectName_value", value);
    }

    /**
     * Read back by getHuapin, which gives "" when empty.
     */
    public static void setHuapin(String value) {
        ContextHelper.putString("user_huapin_value", value);
    }

    /**
     * Of the logout routines only logoutAndClear blanks the mobile number.
     */
    public static void setMobile(String value) {
        ContextHelper.putString("Mobile_value", value);
    }

    /**
     * Writes "user_name", while setUserDisplayName writes "UserName_value". These are separate
     * keys, so each getter must be paired with its own setter.
     */
    public static void setUserName(String value) {
        ContextHelper.putString("user_name", value);
    }

    public static void setUserDisplayName(String value) {
        ContextHelper.putString("UserName_value", value);
    }

    public static void setInnerStorage(String value) {
        ContextHelper.putString("innerStorage_value", value);
    }

    /**
     * Returns "" instead of null when nothing is stored.
     */
    public static String getInnerStorage() {
        String value = ContextHelper.getString("innerStorage_value");
        return TextUtils.isEmpty(value)?"":value;
    }

    /**
     * Read by isErrorRemoveGuide, which treats a missing value as true.
     */
    public static void setErrorRemoveGuide(boolean value) {
        ContextHelper.putBoolean("error_remove_guide", value);
    }

    /**
     * Stored as the int 1 or 0, not as a boolean; isWifiDown compares with 1, so any other stored
     * number reads as false.
     */
    public static void setWifiDown(boolean value) {
        ContextHelper.putInt("wifi_down", value?1:0);
    }

    /**
     * Same int 1/0 encoding as setWifiDown; isExternalStorage and isSdCardSelected read it back.
     */
    public static void setExternalStorage(boolean value) {
        ContextHelper.putInt("external_storage", value?1:0);
    }

    /**
     * Memory only; the value is lost when the process ends.
     */
    public static void setPendingPage(int value) {
        pendingPage = value;
    }

    public static int getPendingPage() {
        return pendingPage;
    }

    /**
     * Appends "_value" to the key, so it reaches keys the typed setters use as well:
     * setFlagForKey("PlayWifi", true) writes "PlayWifi_value", the same key as setPlayWifi(true).
     */
    public static void setFlagForKey(String key, boolean value) {
        ContextHelper.putBoolean(key+"_value", value);
    }

    /**
     * Reads the same composed key; hasFlagForKey("PlayWifi") returns the value getPlayWifi would.
     */
    public static boolean hasFlagForKey(String key) {
        return ContextHelper.getBoolean(key+"_value");
    }

    public static void setStartTime(String value) {
        ContextHelper.putString("StartTime_value", value);
    }

    /**
     * Returns "" when nothing is stored.
     */
    public static String getStartTime() {
        String value = ContextHelper.getString("StartTime_value");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static void setLectureRecordExamList(String value) {
        ContextHelper.putString("lecture_record_exam_list_value", value);
    }

    /**
     * Returns "" when nothing is stored, so callers that parse it must handle an empty string.
     */
    public static String getLectureRecordExamList() {
        String value = ContextHelper.getString("lecture_record_exam_list_value");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static void setUpdateTel(String value) {
        ContextHelper.putString("isUpdateTel_value", value);
    }

    /**
     * Read back by getChildExamId, which defaults to "3"; setExamId writes this same key.
     */
    public static void setChildExamId(String value) {
        ContextHelper.putString("ChildExamId_value", value);
    }

    public static void setChildExamName(String value) {
        ContextHelper.putString("ChildExamName_value", value);
    }

    /**
     * Read back by getGroupExamId, which defaults to "3"; setDirectoryId writes this same key.
     */
    public static void setGroupExamId(String value) {
        ContextHelper.putString("GroupExamId_value", value);
    }

    public static void setInvoiceSafe(int value) {
        ContextHelper.putInt("invoice_safe_value", value);
    }

    public static void setStartCount(int value) {
        ContextHelper.putInt("start_count", value);
    }

    /**
     * Returns 0 when the count has never been stored.
     */
    public static int getStartCount() {
        return ContextHelper.getIntOrDefault("start_count", 0);
    }

    /**
     * isSmallPictureOpen reads it with a false default, and isAutoPictureInPicture returns the
     * same value.
     */
    public static void setSmallPictureOpen(boolean value) {
        ContextHelper.putBoolean("smallpicture_open", value);
    }

    /**
     * getVideoPlayerKernel falls back to 2 when nothing is stored.
     */
    public static void setVideoPlayerKernel(int value) {
        ContextHelper.putInt("video_player_kernel_switch", value);
    }

    /**
     * Written with plain putString but read through ContextHelper.getUrl instead of getString, so
     * the value getBaseUrl returns is whatever getUrl makes of this key.
     */
    public static void setBaseUrl(String value) {
        ContextHelper.putString("base_url", value);
    }

    /**
     * Also the fallback for getInvoiceUrl, getCouponUrl, getServiceUrl and getSignalUrl whenever
     * their own keys are empty.
     */
    public static String getBaseUrl() {
        return ContextHelper.getUrl("base_url");
    }

    public static void setBaseOssAudioUrl(String value) {
        ContextHelper.putString("base_oss_audio_url", value);
    }

    /**
     * Read through ContextHelper.getAudioUrl; getResourceUrl returns the same value.
     */
    public static String getBaseOssAudioUrl() {
        return ContextHelper.getAudioUrl("base_oss_audio_url");
    }

    public static void setBaseOssStsUrl(String value) {
        ContextHelper.putString("base_oss_sts_url", value);
    }

    /**
     * Read through ContextHelper.getStsUrl instead of the plain string getter.
     */
    public static String getBaseOssStsUrl() {
        return ContextHelper.getStsUrl("base_oss_sts_url");
    }

    public static void setBaseOtherUrl(String value) {
        ContextHelper.putString("base_other_url", value);
    }

    /**
     * Read through ContextHelper.getOtherUrl; getImageBaseUrl returns the same value.
     */
    public static String getBaseOtherUrl() {
        return ContextHelper.getOtherUrl("base_other_url");
    }

    public static void setAgreePrivacy(int value) {
        ContextHelper.putInt("agree_privacy_value", value);
    }

    /**
     * Returns 0 when no choice has been stored.
     */
    public static int getAgreePrivacy() {
        return ContextHelper.getIntOrDefault("agree_privacy_value", 0);
    }

    /**
     * getDefaultPlayModel and setDefaultPlayModel reach this same key; the read default is 0.
     */
    public static void setPlayMode(int value) {
        ContextHelper.putInt("play_mode", value);
    }

    public static void setLoginVerifyEnable(boolean value) {
        ContextHelper.putBoolean("is_login_verify_enable", value);
    }

    public static boolean isLoginVerifyEnable() {
        return ContextHelper.getBoolean("is_login_verify_enable");
    }

    /**
     * Read without a fallback; all three logout routines write "" here.
     */
    public static String getUserPasswd() {
        return ContextHelper.getString("user_passwd");
    }

    public static void setUserPasswd(String value) {
        ContextHelper.putString("user_passwd", value);
    }

    /**
     * Returns "" instead of null. The logout routines and hasUserSession treat an empty key as
     * logged out, and getToken, getLoginToken, getUserToken and getUserKey all return this.
     */
    public static String getUserAuthKey() {
        String value = ContextHelper.getString("user_authkey");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static void setUserAuthKey(String value) {
        ContextHelper.putString("user_authkey", value);
    }

    /**
     * Returns "" when empty; getViewerInfo and getUserId return this same value.
     */
    public static String getUserTableId() {
        String value = ContextHelper.getString("user_tableid");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static void setUserTableId(String value) {
        ContextHelper.putString("user_tableid", value);
    }

    /**
     * Returns "" when empty; hasUserSession needs it to be non-empty, and getUser returns it.
     */
    public static String getUserGroupId() {
        String value = ContextHelper.getString("user_groupid");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static void setUserGroupId(String value) {
        ContextHelper.putString("user_groupid", value);
    }

    public static String getMineName() {
        String value = ContextHelper.getString("mineName_value");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static String getNikeName() {
        String value = ContextHelper.getString("nikeName_value");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static String getMineIcon() {
        String value = ContextHelper.getString("mineIcon_value");
        return TextUtils.isEmpty(value)?"":value;
    }

    /**
     * No empty-string fallback, so the raw ContextHelper.getString result is returned;
     * getHeadImageUri is an alias.
     */
    public static String getUserUpdateImage() {
        return ContextHelper.getString("user_update_image");
    }

    public static void setUserUpdateImage(String value) {
        ContextHelper.putString("user_update_image", value);
    }

    /**
     * An empty value reads as "2", so an unset flag and a stored "2" look the same.
     */
    public static String getGouMai() {
        String value = ContextHelper.getString("IsGouMai_value");
        return TextUtils.isEmpty(value)?"2":value;
    }

    /**
     * Returns "" when empty; getPhone is an alias.
     */
    public static String getMobile() {
        String value = ContextHelper.getString("Mobile_value");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static String getLiveBanner() {
        String value = ContextHelper.getString("live_banner");
        return TextUtils.isEmpty(value)?"":value;
    }

    public static String getUpdateTel() {
        String value = ContextHelper.getString("isUpdateTel_value");
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    public static Boolean getUpdateApp() {
        return ContextHelper.getBoolean("UpdateApp_value");
    }

    /**
     * Reads the key twice, once for the empty test and once for the result, and returns "" when it
     * is empty.
     */
    public static String getQaEdit() {
        if (TextUtils.isEmpty(ContextHelper.getString("qa_edit_value"))) {
            return "";
        } else {
            return ContextHelper.getString("qa_edit_value");
        }
    }

    /**
     * Paired with setQaEditTime; no default is passed to ContextHelper.getLong.
     */
    public static long getQaEditTime() {
        return ContextHelper.getLong("qa_edit_time");
    }

    public static String getAppNews() {
        String value = ContextHelper.getString("ZY_AppNews_value");
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    public static String getPlayOnline() {
        String value = ContextHelper.getString("IsPlayOnline_value");
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    public static String getUserDisplayName() {
        String value = ContextHelper.getString("UserName_value");
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * When nothing is stored, getSubjectId returns "18" and getSubjectName returns a fixed name;
     * each getter applies its own default.
     */
    public static String getSubjectId() {
        String value = ContextHelper.getString("subjectId_value");
        if (TextUtils.isEmpty(value)) {
            return "18";
        } else {
            return value;
        }
    }

    public static String getSubjectName() {
        String value = ContextHelper.getString("subjectName_value");
        if (TextUtils.isEmpty(value)) {
            return "工程经济";
        } else {
            return value;
        }
    }

    /**
     * The group and child exam ids both default to "3" when nothing is stored.
     */
    public static String getGroupExamId() {
        String value = ContextHelper.getString("GroupExamId_value");
        if (TextUtils.isEmpty(value)) {
            return "3";
        } else {
            return value;
        }
    }

    public static String getChildExamId() {
        String value = ContextHelper.getString("ChildExamId_value");
        if (TextUtils.isEmpty(value)) {
            return "3";
        } else {
            return value;
        }
    }

    /**
     * Falls back to a fixed name when empty; setExamName writes this same key.
     */
    public static String getChildExamName() {
        String value = ContextHelper.getString("ChildExamName_value");
        if (TextUtils.isEmpty(value)) {
            return "一级建造师";
        } else {
            return value;
        }
    }

    public static int getSex() {
        return ContextHelper.getIntOrDefault("Sex_value", 0);
    }

    public static String getHuapin() {
        String value = ContextHelper.getString("user_huapin_value");
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Unlike most string getters here, it returns ContextHelper.getString's result as is, with no
     * "" fallback.
     */
    public static String getUserName() {
        return ContextHelper.getString("user_name");
    }

    /**
     * Raw read with no fallback, like getExpireCourseClassId below.
     */
    public static String getInterestedCourseId() {
        return ContextHelper.getString("InterestedCourseID");
    }

    public static void setInterestedCourseId(String value) {
        ContextHelper.putString("InterestedCourseID", value);
    }

    public static String getExpireCourseClassId() {
        return ContextHelper.getString("expire_course_class_id");
    }

    public static void setExpireCourseClassId(String value) {
        ContextHelper.putString("expire_course_class_id", value);
    }

    public static boolean isFirstHome() {
        return ContextHelper.getBoolean("first_home_value");
    }

    public static boolean isFirstTiku() {
        return ContextHelper.getBoolean("first_tiku_value");
    }

    public static boolean isFirstLearningManager() {
        return ContextHelper.getBoolean("first_learning_manager_value");
    }

    public static boolean isFirstSetting() {
        return ContextHelper.getBoolean("first_setting_value");
    }

    public static boolean isFirstSettingLearntHide() {
        return ContextHelper.getBoolean("first_setting_learnt_hide");
    }

    public static boolean isFirstCourse() {
        return ContextHelper.getBoolean("first_course_value");
    }

    public static boolean isFirstCourseDetails() {
        return ContextHelper.getBoolean("first_course_details_value");
    }

    /**
     * Explicit false default, matching setBrandUpgrade.
     */
    public static boolean isBrandUpgrade() {
        return ContextHelper.getBooleanOrDefault("is_brand_upgrade", false);
    }

    public static boolean isFirstIn() {
        return ContextHelper.getBoolean("is_first_in");
    }

    /**
     * Passes true as the default, unlike the other getBooleanOrDefault calls in this class, which
     * pass false. removeErrorGuide reads this as well.
     */
    public static boolean isErrorRemoveGuide() {
        return ContextHelper.getBooleanOrDefault("error_remove_guide", true);
    }

    public static Boolean isErrorRecordFirst() {
        return ContextHelper.getBoolean("IsFristErrorRecord_value");
    }

    public static Boolean isTiKuRecordFirst() {
        return ContextHelper.getBoolean("IsFristTiKuRecord_value");
    }

    /**
     * Only a stored 1 counts as true; a missing key reads as whatever getInteger gives, which must
     * differ from 1 to read false.
     */
    public static boolean isWifiDown() {
        return ContextHelper.getInteger("wifi_down") == 1;
    }

    public static boolean isExternalStorage() {
        return ContextHelper.getInteger("external_storage") == 1;
    }

    /**
     * Written as 1/0 by setRemindPw; every logout routine sets it back to false (0).
     */
    public static boolean isRemindPw() {
        return ContextHelper.getInteger("remind_pw") == 1;
    }

    public static boolean isNotificationTip() {
        return ContextHelper.getBoolean("notication_tip_value");
    }

    public static boolean isSmallPictureOpen() {
        return ContextHelper.getBooleanOrDefault("smallpicture_open", false);
    }

    public static boolean isViewParsingOn() {
        return ContextHelper.getBoolean("is_view_parsing_on");
    }

    /**
     * Returns 3 when nothing is stored. The name is kept under a separate key and has no default.
     */
    public static int getSelectGanxinquId() {
        return ContextHelper.getIntOrDefault("select_ganxinqu_id", 3);
    }

    public static String getSelectGanxinquName() {
        return ContextHelper.getString("select_ganxinqu_name");
    }

    public static void setSelectGanxinquId(int value) {
        ContextHelper.putInt("select_ganxinqu_id", value);
    }

    public static void setSelectGanxinquName(String value) {
        ContextHelper.putString("select_ganxinqu_name", value);
    }

    /**
     * Returns 2 when no kernel has been chosen; setVideoPlayerKernel writes the key.
     */
    public static int getVideoPlayerKernel() {
        return ContextHelper.getIntOrDefault("video_player_kernel_switch", 2);
    }

    /**
     * The key is "class_count" with the index appended, so index 5 reads "class_count5". -1 is the
     * fallback passed when it is missing.
     */
    public static int getClassCount(int index) {
        return ContextHelper.getIntOrDefault("class_count"+index, -1);
    }

    /**
     * The value comes before the index in the argument order, the reverse of the getter's single
     * argument.
     */
    public static void setClassCount(int value, int index) {
        ContextHelper.putInt("class_count"+index, value);
    }

    public static void setModeIndex(int value) {
        ContextHelper.putInt("mode_index", value);
    }

    public static void setModePaperId(int value) {
        ContextHelper.putInt("mode_paperId", value);
    }

    public static void setModeExamId(int value) {
        ContextHelper.putInt("mode_examId", value);
    }

    public static void setModePaperName(String value) {
        ContextHelper.putString("mode_paperName", value);
    }

    public static void setModeEndTime(String value) {
        ContextHelper.putString("mode_end_time", value);
    }

    /**
     * The Float is handed straight to putFloat; resetMode stores 0f here.
     */
    public static void setModeTime(Float value) {
        ContextHelper.putFloat("mode_time", value);
    }

    /**
     * Returns 0 when missing, while resetMode writes -1, so a reset and a never-set index read
     * differently.
     */
    public static int getModeIndex() {
        return ContextHelper.getIntOrDefault("mode_index", 0);
    }

    public static int getModePaperId() {
        return ContextHelper.getIntOrDefault("mode_paperId", 0);
    }

    public static int getModeExamId() {
        return ContextHelper.getIntOrDefault("mode_examId", 0);
    }

    public static String getModePaperName() {
        return ContextHelper.getString("mode_paperName");
    }

    public static String getModeEndTime() {
        return ContextHelper.getString("mode_end_time");
    }

    public static float getModeTime() {
        return ContextHelper.getFloat("mode_time");
    }

    /**
     * Returns false when no mode is saved, meaning the paper id is 0 or the end time is empty or
     * the "0" that resetMode writes. Only when both are present does it ask
     * NetworkUtils.isTimeValid about the stored end time. The local hasValue is true in the
     * missing case, so its negation leads to the time check.
     */
    public static boolean isModeValid() {
        // The isEmpty test must stay before equals("0"): || short-circuits, and that is what keeps
        // a null end time away from equals.
        boolean hasValue = AppSettings.getModePaperId() == 0 || TextUtils.isEmpty(AppSettings.getModeEndTime()) || AppSettings.getModeEndTime().equals("0");
        if (!hasValue) {
            return NetworkUtils.isTimeValid(AppSettings.getModeEndTime());
        }
        return false;
    }

    /**
     * Writes only the paper id, exam id and name. Index, time and end time keep their old values,
     * so isModeValid still depends on a separate setModeEndTime call.
     */
    public static void saveMode(int paperId, int examId, String paperName) {
        setModePaperId(paperId);
        setModeExamId(examId);
        setModePaperName(paperName);
    }

    /**
     * Resets every mode key: index -1, time 0, end time "0" and an empty name. Because the paper
     * id becomes 0, isModeValid returns false afterwards.
     */
    public static void resetMode() {
        setModePaperId(0);
        setModeExamId(0);
        setModeIndex(-1);
        setModeTime(0f);
        setModeEndTime("0");
        setModePaperName("");
    }

    /**
     * Returns 0 when no play mode is stored.
     */
    public static int getPlayMode() {
        return ContextHelper.getIntOrDefault("play_mode", 0);
    }

    public static int getInvoiceSafe() {
        return ContextHelper.getIntOrDefault("invoice_safe_value", 0);
    }

    /**
     * True for exactly 11 ids: 1960 to 1968, 2162 and 2163. These are the ids that mapCourseIdBack
     * and mapCourseIdForward translate, and together they make up isGroupB, isGroupC and
     * isSpecialGroupA. Null and any other string give false.
     */
    public static boolean isSpecialCourseGroup(String courseClassId) {
        if (TextUtils.equals(courseClassId, "1960")) {
            return true;
        } else {
            if (TextUtils.equals(courseClassId, "1961")) {
                return true;
            } else {
                if (TextUtils.equals(courseClassId, "1962")) {
                    return true;
                } else {
                    if (TextUtils.equals(courseClassId, "1963")) {
                        return true;
                    } else {
                        if (TextUtils.equals(courseClassId, "1964")) {
                            return true;
                        } else {
                            if (TextUtils.equals(courseClassId, "1965")) {
                                return true;
                            } else {
                                if (TextUtils.equals(courseClassId, "1966")) {
                                    return true;
                                } else {
                                    if (TextUtils.equals(courseClassId, "1967")) {
                                        return true;
                                    } else {
                                        if (TextUtils.equals(courseClassId, "1968")) {
                                            return true;
                                        } else {
                                            if (TextUtils.equals(courseClassId, "2162")) {
                                                return true;
                                            } else {
                                                if (TextUtils.equals(courseClassId, "2163")) {
                                                    return true;
                                                } else {
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * No default is passed to getInteger.
     */
    public static int getAppWifiVersion() {
        return ContextHelper.getInteger("appWifiversion_value");
    }

    public static void setAppWifiVersion(int value) {
        ContextHelper.putInt("appWifiversion_value", value);
    }

    public static int getAppIgnoreVersion() {
        return ContextHelper.getInteger("appIgnoreversion_value");
    }

    public static void setAppIgnoreVersion(int value) {
        ContextHelper.putInt("appIgnoreversion_value", value);
    }

    public static boolean isFirstToAskAudio() {
        return ContextHelper.getBoolean("first_to_ask_audio");
    }

    public static void setFirstToAskAudio(boolean value) {
        ContextHelper.putBoolean("first_to_ask_audio", value);
    }

    public static boolean isFirstToExamGuide() {
        return ContextHelper.getBoolean("first_to_exam_guide_value");
    }

    public static void setFirstToExamGuide(boolean value) {
        ContextHelper.putBoolean("first_to_exam_guide_value", value);
    }

    public static boolean isFirstToAskExamGuide() {
        return ContextHelper.getBoolean("first_to_ask_exam_guide_value");
    }

    public static void setFirstToAskExamGuide(boolean value) {
        ContextHelper.putBoolean("first_to_ask_exam_guide_value", value);
    }

    public static boolean isFirstPlay() {
        return ContextHelper.getBoolean("first_play");
    }

    public static void setFirstPlay(boolean value) {
        ContextHelper.putBoolean("first_play", value);
    }

    public static void setRemindPw(boolean value) {
        ContextHelper.putInt("remind_pw", value?1:0);
    }

    /**
     * The key is the index followed by "Index_value", so index 12 reads "12Index_value". A
     * negative stored value is clamped to 0, so the result is never negative.
     */
    public static Integer getIndexValue(int index) {
        int value = ContextHelper.getInteger(index+"Index_value");
        return value < 0 ? 0 : value;
    }

    public static void setIndexValue(int index, int value) {
        ContextHelper.putInt(index+"Index_value", value);
    }

    /**
     * Same key pattern with "Time_value" and the same clamp: a stored -5 under index 12 comes back
     * as 0.
     */
    public static Integer getTimeValue(int index) {
        int value = ContextHelper.getInteger(index+"Time_value");
        if (value < 0) {
            return 0;
        }
        return value;
    }

    public static void setTimeValue(int index, int value) {
        ContextHelper.putInt(index+"Time_value", value);
    }

    /**
     * The key has an underscore after the index, as in "3_ReportTime_value", unlike the Index and
     * Time keys. Returns "" when empty.
     */
    public static String getReportTime(int index) {
        String value = ContextHelper.getString(index+"_ReportTime_value");
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            return value;
        }
    }

    public static void setReportTime(int index, String value) {
        ContextHelper.putString(index+"_ReportTime_value", value);
    }

    /**
     * Needs both the group id and the auth key to be non-empty; the table id is not checked.
     */
    public static boolean hasUserSession() {
        return !TextUtils.isEmpty(getUserGroupId()) && !TextUtils.isEmpty(getUserAuthKey());
    }

    /**
     * Sets logoutFlag even when nobody is logged in; everything else runs only if an auth key is
     * present. It then clears the same keys as logoutToLogin, keeping nickname and mobile, deletes
     * the avatar file, and opens ZYLoginVerificationActivity with interId and goToPageType as
     * extras. No toast is shown.
     */
    public static void loginVerificationRedirect(Context context, String interId, int goToPageType) {
        AppSettings.setLogoutFlag(true);
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            // A failing cache cleanup is swallowed, so the credentials below are still cleared.
            try {
                CacheCleaner.clean(context);
            } catch (Exception e) {
                // ignore
            }
            AppSettings.setUserPasswd("");
            AppSettings.setUserAuthKey("");
            AppSettings.setUserTableId("");
            AppSettings.setMineName("");
            AppSettings.setMineIcon("");
            AppSettings.setUserGroupId("");
            AppSettings.setUpdateTel("");
            AppSettings.setRemindPw(false);
            // new File(dir, "/myicon.png") resolves to myicon.png inside the image directory; the
            // leading slash does not make the path absolute.
            File file = new File(NetworkUtils.getImageDir(), "/myicon.png");
            if (file.exists()) {
                FileUtil.deleteRecursively(file);
            }
            Intent intent = new Intent(context, ZYLoginVerificationActivity.class);
            Bundle args = new Bundle();
            args.putString("login_verification_type", interId);
            args.putInt("login_verification_gotoacty", goToPageType);
            intent.putExtras(args);
            context.startActivity(intent);
            // Called after startActivity, so the verification screen has already been requested
            // when the application closes its activities.
            ZYApplication.getInstance().finishActivitiesSafely();
        }
    }

    /**
     * Leaves logoutFlag alone, unlike logoutWithFlag and loginVerificationRedirect, and does
     * nothing when there is no auth key. It delegates to logoutAndClear, which also blanks
     * nickname and mobile.
     */
    public static void logoutIfLoggedIn(Context context, String hint, int goToPageType) {
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            logoutAndClear(context, hint, goToPageType);
        }
    }

    /**
     * The flag is set before the auth key check, so it becomes true even when the method then
     * returns without logging out. The logged-in path uses logoutToLogin, which keeps nickname and
     * mobile.
     */
    public static void logoutWithFlag(Context context, String hint, int goToPageType) {
        AppSettings.setLogoutFlag(true);
        if (TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            return;
        }
        logoutToLogin(context, hint, goToPageType);
    }

    public static void setIsEasemobIMLoginSuccess(boolean value) {ContextHelper.putBoolean("is_ease_im_login_success", value);}

    public static boolean getIsEasemobIMLoginSuccess() {return ContextHelper.getBoolean("is_ease_im_login_success");}

    public static void setEMIMUserCreateTime(String value) {ContextHelper.putString("is_ease_im_user_create_time", value);}

    public static String getEMIMUserCreateTime() {return ContextHelper.getString("is_ease_im_user_create_time");}

    public static boolean isLogoutFlag() {
        return logoutFlag;
    }

    public static void setLogoutFlag(boolean logoutFlag) {
        AppSettings.logoutFlag = logoutFlag;
    }

    public static void setTipImChangeTeacher(String interId) {ContextHelper.putString("is_tip_im_change_teacher", interId);}

    public static String getTipImChangeTeacher() {return ContextHelper.getString("is_tip_im_change_teacher");}

    /**
     * True for 13 ids, exactly the outputs of mapCourseIdBack and mapCourseIdForward for the
     * grouped ids: 228, 1173 to 1177, 1342 to 1347 and 1810. Null and any other string give false.
     */
    public static boolean isPaidCourseId(String paidCourseId) {
        if (TextUtils.equals(paidCourseId, "228")) {
            return true;
        } else {
            if (TextUtils.equals(paidCourseId, "1173")) {
                return true;
            } else {
                if (TextUtils.equals(paidCourseId, "1342")) {
                    return true;
                } else {
                    if (TextUtils.equals(paidCourseId, "1174")) {
                        return true;
                    } else {
                        if (TextUtils.equals(paidCourseId, "1175")) {
                            return true;
                        } else {
                            if (TextUtils.equals(paidCourseId, "1176")) {
                                return true;
                            } else {
                                if (TextUtils.equals(paidCourseId, "1177")) {
                                    return true;
                                } else {
                                    if (TextUtils.equals(paidCourseId, "1343")) {
                                        return true;
                                    } else {
                                        if (TextUtils.equals(paidCourseId, "1344")) {
                                            return true;
                                        } else {
                                            if (TextUtils.equals(paidCourseId, "1345")) {
                                                return true;
                                            } else {
                                                if (TextUtils.equals(paidCourseId, "1346")) {
                                                    return true;
                                                } else {
                                                    if (TextUtils.equals(paidCourseId, "1347")) {
                                                        return true;
                                                    } else {
                                                        if (TextUtils.equals(paidCourseId, "1810")) {
                                                            return true;
                                                        } else {
                                                            return false;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 1960 maps to 228, 1961–1964 to 1173, 1965–1968 to 1342, 2162 to 1347 and 2163 to 1810; any
     * other id comes back unchanged. Several inputs share one output, so this mapping cannot be
     * reversed.
     */
    public static int mapCourseIdBack(int courseId) {
        if (courseId == 1960) {
            return 228;
        } else {
            if (courseId == 1961) {
                return 1173;
            } else if (courseId == 1962) {
                return 1173;
            } else if (courseId == 1963) {
                return 1173;
            } else if (courseId == 1964) {
                return 1173;
            } else if (courseId == 1965) {
                return 1342;
            } else if (courseId == 1966) {
                return 1342;
            } else if (courseId == 1967) {
                return 1342;
            } else if (courseId == 1968) {
                return 1342;
            } else if (courseId == 2162) {
                return 1347;
            } else if (courseId == 2163) {
                return 1810;
            } else {
                return courseId;
            }
        }
    }

    /**
     * Gives each grouped id its own counterpart: 1961 to 1174 through 1964 to 1177, and 1965 to
     * 1343 through 1968 to 1346. 1960, 2162 and 2163 map as in mapCourseIdBack, and unknown ids
     * pass through.
     */
    public static int mapCourseIdForward(int courseId) {
        if (courseId == 1960) {
            return 228;
        } else {
            if (courseId == 1961) {
                return 1174;
            } else if (courseId == 1962) {
                return 1175;
            } else if (courseId == 1963) {
                return 1176;
            } else if (courseId == 1964) {
                return 1177;
            } else if (courseId == 1965) {
                return 1343;
            } else if (courseId == 1966) {
                return 1344;
            } else if (courseId == 1967) {
                return 1345;
            } else if (courseId == 1968) {
                return 1346;
            } else if (courseId == 2162) {
                return 1347;
            } else if (courseId == 2163) {
                return 1810;
            } else {
                return courseId;
            }
        }
    }

    /**
     * String inverse of mapCourseIdForward, so "1175" gives "1962". The shared ids "1173" and
     * "1342" that mapCourseIdBack produces are not listed and come back unchanged, as do null and
     * any other id.
     */
    public static String mapCourseIdToNew(String courseId) {
        if (TextUtils.equals(courseId, "228")) {
            return "1960";
        } else {
            if (TextUtils.equals(courseId, "1174")) {
                return "1961";
            } else {
                if (TextUtils.equals(courseId, "1175")) {
                    return "1962";
                } else {
                    if (TextUtils.equals(courseId, "1176")) {
                        return "1963";
                    } else {
                        if (TextUtils.equals(courseId, "1177")) {
                            return "1964";
                        } else {
                            if (TextUtils.equals(courseId, "1343")) {
                                return "1965";
                            } else {
                                if (TextUtils.equals(courseId, "1344")) {
                                    return "1966";
                                } else {
                                    if (TextUtils.equals(courseId, "1345")) {
                                        return "1967";
                                    } else {
                                        if (TextUtils.equals(courseId, "1346")) {
                                            return "1968";
                                        } else {
                                            if (TextUtils.equals(courseId, "1347")) {
                                                return "2162";
                                            } else {
                                                if (TextUtils.equals(courseId, "1810")) {
                                                    return "2163";
                                                } else {
                                                    return courseId;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ids 1960, 2162 and 2163, the only grouped ids whose back and forward mappings give the same
     * result.
     */
    public static boolean isGroupB(int paidCourseId) {
        if (paidCourseId == 1960) {
            return true;
        } else {
            if (paidCourseId == 2162) {
                return true;
            } else {
                if (paidCourseId == 2163) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Ids 1961 to 1964: all map back to 1173 but forward to 1174 through 1177 in turn.
     */
    public static boolean isGroupC(int paidCourseId) {
        if (paidCourseId == 1961) {
            return true;
        } else {
            if (paidCourseId == 1962) {
                return true;
            } else {
                if (paidCourseId == 1963) {
                    return true;
                } else {
                    if (paidCourseId == 1964) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Ids 1965 to 1968: back to 1342, forward to 1343 through 1346. The three group tests split
     * the 11 ids of isSpecialCourseGroup with no overlap, so an id passes at most one of them.
     */
    public static boolean isSpecialGroupA(int paidCourseId) {
        if (paidCourseId == 1965) {
            return true;
        } else {
            if (paidCourseId == 1966) {
                return true;
            } else {
                if (paidCourseId == 1967) {
                    return true;
                } else {
                    if (paidCourseId == 1968) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Raw access by full key with no suffix, unlike setFlagForKey; putString further down forwards
     * here.
     */
    public static void putSetting(String name, String value) {ContextHelper.putString(name, value);}

    public static void removeSetting(String name) {ContextHelper.remove(name);}

    public static String getSettingValue(String name) {return ContextHelper.getString(name);}

    /**
     * Sets only the int extra "page" = 1, with no intent flags.
     */
    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("page", 1);
        context.startActivity(intent);
    }

    // 内部存储空间（MB），不少于 1024MB 时按 GB 显示
    public static String getInternalStorageInfo() {
        // Sizes come from NetworkUtils in MB. A size is shown in GB with one decimal once integer
        // division by 1024 gives more than 0: 3000 MB gives 3000/1024 = 2, so 3000/1024.0 = 2.93
        // prints as "2.9GB", while 800 MB gives 0 and prints as "800MB".
        long totalMb = NetworkUtils.getTotalInternalSize();
        long availableMb = NetworkUtils.getAvailableInternalSize();
        // String.format with no Locale uses the device default, so the decimal separator follows
        // the user's locale.
        return String.format("总空间%s / 剩余%s",
                totalMb / 1024L > 0L ? String.format("%.1fGB", Float.valueOf(totalMb / 1024.0F)) : totalMb + "MB",
                availableMb / 1024L > 0L ? String.format("%.1fGB", Float.valueOf(availableMb / 1024.0F)) : availableMb + "MB");
    }

    // 外部存储空间（MB），不可用时返回 "0"
    public static String getExternalStorageInfo() {
        long totalMb = NetworkUtils.getTotalExternalSize();
        long availableMb = NetworkUtils.getAvailableExternalSize();
        // A zero total returns "" + 0, which is "0", before the path is checked; a missing
        // external path gives the same "0", so callers see one value for both cases.
        if (totalMb == 0L) {
            return "" + totalMb;
        }
        if (TextUtils.isEmpty(NetworkUtils.getExternalStoragePath())) {
            return "0";
        }
        // Same MB/GB formatting as the internal storage text.
        return String.format("总空间%s / 剩余%s",
                totalMb / 1024L > 0L ? String.format("%.1fGB", Float.valueOf(totalMb / 1024.0F)) : totalMb + "MB",
                availableMb / 1024L > 0L ? String.format("%.1fGB", Float.valueOf(availableMb / 1024.0F)) : availableMb + "MB");
    }

    /**
     * The logged-in path of logoutWithFlag. It does not check the auth key itself, so its caller
     * must.
     */
    private static void logoutToLogin(Context context, String hint, int goToPageType) {
        try {
            CacheCleaner.clean(context);
        } catch (Exception e) {
            // ignore
        }
        AppSettings.setUserPasswd("");
        AppSettings.setUserAuthKey("");
        AppSettings.setUserTableId("");
        AppSettings.setMineName("");
        AppSettings.setMineIcon("");
        AppSettings.setUserGroupId("");
        AppSettings.setUpdateTel("");
        AppSettings.setRemindPw(false);
        File file = new File(NetworkUtils.getImageDir(), "/myicon.png");
        if (file.exists()) {
            FileUtil.deleteRecursively(file);
        }
        // A null or empty hint skips the toast; the rest of the logout still runs.
        if (!TextUtils.isEmpty(hint)) {
            android.widget.Toast.makeText(context, hint, android.widget.Toast.LENGTH_SHORT).show();
        }
        // goToPageType is passed to the login screen under the extra "goToPageType".
        Intent intent = new Intent(context, ZYLoginActivity.class);
        intent.putExtra("goToPageType", goToPageType);
        context.startActivity(intent);
        ZYApplication.getInstance().finishActivitiesSafely();
    }

    /**
     * Same steps as logoutToLogin plus blanking nickname and mobile. It is reached only from
     * logoutIfLoggedIn, after that method's auth key check.
     */
    private static void logoutAndClear(Context context, String hint, int goToPageType) {
        try {
            CacheCleaner.clean(context);
        } catch (Exception e) {
            // ignore
        }
        AppSettings.setUserPasswd("");
        AppSettings.setUserAuthKey("");
        AppSettings.setUserTableId("");
        AppSettings.setMineName("");
        AppSettings.setMineIcon("");
        AppSettings.setUserGroupId("");
        AppSettings.setUpdateTel("");
        AppSettings.setNikeName("");
        AppSettings.setMobile("");
        AppSettings.setRemindPw(false);
        File file = new File(NetworkUtils.getImageDir(), "/myicon.png");
        if (file.exists()) {
            FileUtil.deleteRecursively(file);
        }

        if (!TextUtils.isEmpty(hint)) {
            android.widget.Toast.makeText(context, hint, android.widget.Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(context, ZYLoginActivity.class);
        intent.putExtra("goToPageType", goToPageType);
        context.startActivity(intent);
        ZYApplication.getInstance().finishActivitiesSafely();
    }
    /**
     * Raw long access by full key, pairing with putLongSetting below.
     */
    public static long getLongValue(java.lang.String name) {return ContextHelper.getLong(name);}
    public static void putLongSetting(java.lang.String name, long value) {ContextHelper.putLong(name, value);}

    /**
     * Does nothing unless lessonUrl is non-empty. The local file path is passed only when
     * videoPath is set and state is 4; otherwise the "strVideoPath" extra holds "". isLocal is
     * always 1 on this path.
     */
    public static void playCourseVideo(Context context, CourseRecord item, String airPlayUrl) {
        if (item.lessonUrl.length() > 0) {
            Intent ordinary;
            ordinary = new Intent(context, ZYCourseVideoPlayerActivity.class);
            String videoFilePath = "";
            if (!TextUtils.isEmpty(item.videoPath) && item.state == 4) {
                videoFilePath = item.videoPath;
            }
            ordinary.putExtra("currPosition", item.currentPosition);
            ordinary.putExtra("strVideoPath", videoFilePath);
            ordinary.putExtra("lessonName", item.lessonName);
            ordinary.putExtra("lessonId", item.lessonId);
            ordinary.putExtra("ClassTyp", item.classType);
            ordinary.putExtra("ClassId", item.classId);
            ordinary.putExtra("SubjectId", item.subjectId);
            ordinary.putExtra("touPingUrl", airPlayUrl);
            int favId = 0;
            // An empty favoriteId becomes 0. A non-numeric one makes Integer.parseInt throw
            // NumberFormatException before startActivity, so nothing opens.
            if (!TextUtils.isEmpty(item.favoriteId)) {
                favId = Integer.parseInt(item.favoriteId);
            }
            ordinary.putExtra("ShouCangId", favId);
            ordinary.putExtra("SubjectName", item.subjectName);
            ordinary.putExtra("ClassTypName", item.classTypeName);
            ordinary.putExtra("isLocal", 1);
            context.startActivity(ordinary);
        }
    }

    // Names the screens use for the settings above; each reads and writes the same key.
    public static String getCloseDownload() {return getCloseDown();}
    /**
     * Second alias for the same close-down value as getCloseDownload; both read "0" when empty.
     */
    public static String getDownloadDisabled() {return getCloseDown();}
    public static String getPcdnSwitch() {return getSiteBoFangPcdn();}
    public static void setSiteBoFangValue(String value) {setSiteType(value);}
    public static void setSiteDownValue(String value) {setSiteDownType(value);}
    /**
     * The courseId is used as the index, so an id of 0 or below gets the base host.
     */
    public static String getPlayHost(int courseId) {return getSiteTypeAt(courseId);}
    /**
     * Writes nothing for courseId 0 or below, because setSiteTypeAt skips those indexes.
     */
    public static void setPlayHost(String host, int courseId) {setSiteTypeAt(host, courseId);}
    public static String getPlayProtocol(int courseId) {return getSiteBoFangProtocolAt(courseId);}
    public static void setPlayProtocol(String protocol, int courseId) {setSiteBoFangProtocolAt(protocol, courseId);}
    /**
     * Unlike setPlayHost, this stores for any courseId, since setSiteDownTypeAt has no index
     * check.
     */
    public static void setDownloadHost(String host, int courseId) {setSiteDownTypeAt(host, courseId);}
    public static void setDownloadProtocol(String protocol, int courseId) {setSiteDownProtocolAt(protocol, courseId);}
    public static String getVideoHost() {return getSiteType();}
    public static String getVideoScheme() {return getSiteBoFangProtocol();}
    public static int getDefaultPlayModel() {return getPlayMode();}
    public static void setDefaultPlayModel(int value) {setPlayMode(value);}
    /**
     * Unboxes the Boolean from getPlayWifi into a primitive.
     */
    public static boolean isWifiOnlyPlay() {return getPlayWifi();}
    public static boolean isWifiOnlyDownload() {return getDownloadWifi();}
    public static boolean isAutoPictureInPicture() {return isSmallPictureOpen();}
    public static boolean getPushEnabled() {return getPush();}
    public static boolean isSdCardSelected() {return isExternalStorage();}
    /**
     * getStorageSummary and getPhoneStorageText give the internal storage text; getStorageInfo and
     * getSdCardStorageText give the external one, which may be "0".
     */
    public static String getStorageSummary() {return getInternalStorageInfo();}
    public static String getStorageInfo() {return getExternalStorageInfo();}
    public static String getPhoneStorageText() {return getInternalStorageInfo();}
    public static String getSdCardStorageText() {return getExternalStorageInfo();}

    /**
     * Four names for the same auth key; each returns "" when none is stored.
     */
    public static String getToken() {return getUserAuthKey();}
    public static String getLoginToken() {return getUserAuthKey();}
    public static String getUserToken() {return getUserAuthKey();}
    public static String getUserKey() {return getUserAuthKey();}
    public static String getViewerInfo() {return getUserTableId();}
    public static void setAuthKey(String value) {setUserAuthKey(value);}
    public static String getUserId() {return getUserTableId();}
    public static String getUser() {return getUserGroupId();}
    public static void setDirectoryId(String value) {setGroupExamId(value);}
    public static String getExamId() {return getChildExamId();}
    public static void setExamId(String value) {setChildExamId(value);}
    public static void setExamName(String value) {setChildExamName(value);}
    public static String getNickName() {return getNikeName();}
    public static void setNickName(String value) {setNikeName(value);}
    public static String getPhone() {return getMobile();}
    /**
     * Returns the value stored under "Sex_value", 0 by default, whatever the name suggests.
     */
    public static int getUserType() {return getSex();}
    public static String getHeadImageUrl() {return getMineIcon();}
    public static void setHeadImageUrl(String value) {setMineIcon(value);}
    /**
     * Uses "user_update_image", a separate key from the one getHeadImageUrl reads.
     */
    public static String getHeadImageUri() {return getUserUpdateImage();}
    public static void setHeadImageUri(String value) {setUserUpdateImage(value);}
    public static String getImageBaseUrl() {return getBaseOtherUrl();}
    public static String getResourceUrl() {return getBaseOssAudioUrl();}
    public static void setShowAgreement(boolean value) {setAgreement(value);}
    public static void putString(String name, String value) {putSetting(name, value);}

    /**
     * Each of these four URLs has its own key and falls back to getBaseUrl when that key is empty,
     * so it follows base_url until it is set.
     */
    public static String getInvoiceUrl() {
        String value = ContextHelper.getString("invoice_url");
        return TextUtils.isEmpty(value) ? getBaseUrl() : value;
    }
    public static void setInvoiceUrl(String value) {ContextHelper.putString("invoice_url", value);}
    public static String getCouponUrl() {
        String value = ContextHelper.getString("coupon_url");
        return TextUtils.isEmpty(value) ? getBaseUrl() : value;
    }
    public static void setCouponUrl(String value) {ContextHelper.putString("coupon_url", value);}
    public static String getServiceUrl() {
        String value = ContextHelper.getString("service_url");
        return TextUtils.isEmpty(value) ? getBaseUrl() : value;
    }
    public static void setServiceUrl(String value) {ContextHelper.putString("service_url", value);}
    public static String getSignalUrl() {
        String value = ContextHelper.getString("signal_url");
        return TextUtils.isEmpty(value) ? getBaseUrl() : value;
    }
    public static void setSignalUrl(String value) {ContextHelper.putString("signal_url", value);}
    public static void setPlayingLessonId(String value) {ContextHelper.putString("playing_lesson_id", value);}
    public static String getPlayingLessonId() {return ContextHelper.getString("playing_lesson_id");}

    /**
     * isFirstEnter uses the exam guide flag, and isFirstEnterCourse uses "first_course_value".
     */
    public static boolean isFirstEnter() {return isFirstToExamGuide();}
    public static void setFirstEnter(boolean value) {setFirstToExamGuide(value);}
    public static boolean isFirstEnterCourse() {return isFirstCourse();}
    public static void setFirstEnterCourse(boolean value) {setFirstCourse(value);}
    /**
     * Reads "first_setting_value", not "first_setting_learnt_hide".
     */
    public static boolean isFirstCourseLearntGuide() {return isFirstSetting();}
    public static boolean isRemoveErrorGuide() {return isErrorRemoveGuide();}
    public static void setRemoveErrorGuide(boolean value) {setErrorRemoveGuide(value);}
    /**
     * Same key as isViewParsingOn, but read through getBooleanOrDefault with false; isPracticeMode
     * returns this value.
     */
    public static boolean isShowAnalysis() {return ContextHelper.getBooleanOrDefault("is_view_parsing_on", false);}
    public static void setShowAnalysis(boolean value) {setViewParsingOn(value);}
    public static boolean isPracticeMode() {return isShowAnalysis();}
    public static boolean isShowHandoutTip() {return isFirstHandoutDown();}
    public static void setShowHandoutTip(boolean value) {setFirstHandoutDown(value);}
    public static void setHandoutMode(boolean value) {setSelectHandoutDown(value);}
    /**
     * The ShowTypeOne pair uses the learnt rank status and rank, and the ShowTypeTwo pair uses the
     * back rank status and rank.
     */
    public static boolean isShowTypeOneSortEnabled() {return getCourseDetailsLearntRankStatus();}
    public static void setShowTypeOneSortOrder(int value) {setCourseDetailsLearntRank(value);}
    public static boolean isShowTypeTwoSortEnabled() {return getCourseDetailsBackRankStatus();}
    public static void setShowTypeTwoSortOrder(int value) {setCourseDetailsBackRank(value);}

    /**
     * paperId is the index for the per-paper keys, so paper 42 uses "42Index_value" and
     * "42Time_value". Both getters clamp negatives to 0, and setLastIndex and savePosition perform
     * the same write.
     */
    public static Integer getLastIndex(int paperId) {return getIndexValue(paperId);}
    public static void setLastIndex(int paperId, int value) {setIndexValue(paperId, value);}
    public static void savePosition(int paperId, int value) {setIndexValue(paperId, value);}
    public static Integer getSavedTime(int paperId) {return getTimeValue(paperId);}
    public static void setSavedTime(int paperId, int value) {setTimeValue(paperId, value);}
    public static void saveTime(int paperId, int value) {setTimeValue(paperId, value);}
    /**
     * Like saveMode, this leaves the end time untouched, so isModeValid still needs a
     * setModeEndTime call.
     */
    public static void saveModePaper(int paperId, int examId, String paperName) {saveMode(paperId, examId, paperName);}

    // Old exam ids and the new ids they were moved to (see mapCourseIdToNew and the groups above).
    public static boolean hasConvertedExam(String examId) {return isPaidCourseId(examId);}
    /**
     * getConvertedExamId and getPairedExamId both go through mapCourseIdToNew, which leaves
     * unknown ids unchanged.
     */
    public static String getConvertedExamId(String examId) {return mapCourseIdToNew(examId);}
    /**
     * isClassExam, isLegacyExam and isNewExam are the B, C and A group tests; an id passes at most
     * one of them.
     */
    public static boolean isClassExam(int examId) {return isGroupB(examId);}
    public static boolean isLegacyExam(int examId) {return isGroupC(examId);}
    public static boolean isNewExam(int examId) {return isSpecialGroupA(examId);}
    public static boolean isMappedExamId(String examId) {return isSpecialCourseGroup(examId);}
    /**
     * Goes through mapCourseIdForward, so each grouped id gets its own counterpart and unknown ids
     * pass through.
     */
    public static int getMappedExamId(int examId) {return mapCourseIdForward(examId);}
    public static boolean isDoctorExamId(String examId) {return isPaidCourseId(examId);}
    public static boolean isOldDoctorExam(String examId) {return isPaidCourseId(examId);}
    public static String getPairedExamId(String examId) {return mapCourseIdToNew(examId);}

    // Server messages that may mean the session has ended: log out and go to the login screen.
    public static void handleMessage(Context context, String hint, int goToPageType) {logoutIfLoggedIn(context, hint, goToPageType);}
    /**
     * Each of these names runs logoutIfLoggedIn, so none of them sets logoutFlag and none does
     * anything without an auth key.
     */
    public static void handleServerMessage(Context context, String hint, int goToPageType) {logoutIfLoggedIn(context, hint, goToPageType);}
    public static void handleTip(Context context, String hint, int goToPageType) {logoutIfLoggedIn(context, hint, goToPageType);}
    public static void setUserTip(Context context, String hint, int goToPageType) {logoutIfLoggedIn(context, hint, goToPageType);}
    public static void showMessage(Context context, String hint, int goToPageType) {logoutIfLoggedIn(context, hint, goToPageType);}
    public static void toLoginPage(Context context, String hint, int goToPageType) {logoutIfLoggedIn(context, hint, goToPageType);}
    /**
     * Like the methods above, it logs out and opens the login screen; it opens no web page.
     */
    public static void openWebPage(Context context, String hint, int goToPageType) {logoutIfLoggedIn(context, hint, goToPageType);}
}
