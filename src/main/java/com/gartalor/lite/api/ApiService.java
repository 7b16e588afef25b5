/*
 * Declares, as a Retrofit service interface, every HTTP call the app makes; each returns either an
 * RxJava Observable of a parsed model or a raw OkHttp Call. Most calls go to the relative endpoint
 * APIService.aspx/ with the query parameters method, v and req, some adding format or timestamp.
 * On those calls the method argument picks the server operation and the declared return type picks
 * the model the body is parsed into. Other calls use absolute paths with a Domain-Name header,
 * multipart calls post a map of parts, and the Call methods hand back bodies unparsed. The
 * interface holds no state: Retrofit builds its implementation, and each Call runs only when
 * executed or enqueued.
 */
package com.gartalor.lite.api;

import com.google.gson.JsonObject;
import com.gartalor.lite.base.BaseModel;
import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.been.AlertGuangGaoBean;
import com.gartalor.lite.been.AnnualReportBeen;
import com.gartalor.lite.been.BannerAdBean;
import com.gartalor.lite.been.BaseJavaBean;
import com.gartalor.lite.been.BaseUrlBean;
import com.gartalor.lite.been.ClassScheduleBean;
import com.gartalor.lite.been.CouponsOrderBean;
import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.been.CourseCollectionAndLectureColumnBeen;
import com.gartalor.lite.been.CourseSingleBean;
import com.gartalor.lite.been.EaseIMCurrentUser;
import com.gartalor.lite.been.EaseIMTeacherBeen;
import com.gartalor.lite.been.EaseIMUserBeen;
import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.HomeTabBean;
import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.InvoiceShuiHaoInfoBean;
import com.gartalor.lite.been.LedCouponsBean;
import com.gartalor.lite.been.LedCouponsContentBean;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ModeRankBean;
import com.gartalor.lite.been.ModeReportBean;
import com.gartalor.lite.been.ModeReportCardBean;
import com.gartalor.lite.been.MyCouponsBean;
import com.gartalor.lite.been.OrderAgreementBean;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.been.OrderCenterCashBean;
import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.OrderRefundBeen;
import com.gartalor.lite.been.QuestionCollectBean;
import com.gartalor.lite.been.QuestionOperationBean;
import com.gartalor.lite.been.QuestionSearchBean;
import com.gartalor.lite.been.UpdateInfo;
import com.gartalor.lite.been.YouHuiQuanBean;
import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYActiveBeen;
import com.gartalor.lite.been.ZYAddressManager;
import com.gartalor.lite.been.ZYAgreePrivacyBean;
import com.gartalor.lite.been.ZYAgreementBean;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYAppNews;
import com.gartalor.lite.been.ZYAppNoticeBean;
import com.gartalor.lite.been.ZYAskQuestion;
import com.gartalor.lite.been.ZYAskQuestionLabel;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYChooseClass;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYClass;
import com.gartalor.lite.been.ZYClassIdLanMu;
import com.gartalor.lite.been.ZYClassShouCan;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYCommonExamType;
import com.gartalor.lite.been.ZYContacUs;
import com.gartalor.lite.been.ZYCountDownBean;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYCourseLearnt;
import com.gartalor.lite.been.ZYCoursePlayDomainBeen;
import com.gartalor.lite.been.ZYCreateOrderBean;
import com.gartalor.lite.been.ZYDaiJinQuan;
import com.gartalor.lite.been.ZYErWeiMa;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYErrorPaperDetail;
import com.gartalor.lite.been.ZYExpireBeen;
import com.gartalor.lite.been.ZYGanXinQUCourse;
import com.gartalor.lite.been.ZYGetCity;
import com.gartalor.lite.been.ZYGongKaoRecordBean;
import com.gartalor.lite.been.ZYGongKaoTestBean;
import com.gartalor.lite.been.ZYGongKaoZuJuanBean;
import com.gartalor.lite.been.ZYHighScoreRecord;
import com.gartalor.lite.been.ZYHistory;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.been.ZYHuiFang;
import com.gartalor.lite.been.ZYInvoiceElecBean;
import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;
import com.gartalor.lite.been.ZYInvoiceElecResultBean;
import com.gartalor.lite.been.ZYInvoiceElecSuccessBean;
import com.gartalor.lite.been.ZYInvoiceElecSuccessResultBean;
import com.gartalor.lite.been.ZYInvoiceExpressBean;
import com.gartalor.lite.been.ZYInvoicePrise;
import com.gartalor.lite.been.ZYKaifapiaoBean;
import com.gartalor.lite.been.ZYKaifapiaoListBean;
import com.gartalor.lite.been.ZYKaoShiHistory;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerAuthBeen;
import com.gartalor.lite.been.ZYLearningManagerBannerBeen;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;
import com.gartalor.lite.been.ZYLearningManagerDirectoryInfoBeen;
import com.gartalor.lite.been.ZYLearningManagerServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerTimeBeen;
import com.gartalor.lite.been.ZYLiveActive;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYMineInformation;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.been.ZYMyBanZhuRenIfo;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.been.ZYMyQuestion;
import com.gartalor.lite.been.ZYMyQuestionDetial;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderDaiJinQuan;
import com.gartalor.lite.been.ZYOrderPayAliInfo;
import com.gartalor.lite.been.ZYOrderPayWxInfo;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.been.ZYPrivacyPolicyBean;
import com.gartalor.lite.been.ZYQianDaoBean;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;
import com.gartalor.lite.been.ZYShiTing;
import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYShouCan;
import com.gartalor.lite.been.ZYShouYeZhiBo;
import com.gartalor.lite.been.ZYSmsBean;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperListByLessonClassBean;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTeacherEvaluateBean;
import com.gartalor.lite.been.ZYTiKuExam;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;
import com.gartalor.lite.been.ZYTiKuShouCan;
import com.gartalor.lite.been.ZYTraining;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYUserAdviceBean;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;
import com.gartalor.lite.been.ZYWeiXinPayParms;
import com.gartalor.lite.been.ZYWuliuConfirmBean;
import com.gartalor.lite.been.ZYWuliuDetailBean;
import com.gartalor.lite.been.ZYWuliuListBean;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.been.ZYZhiBo;
import com.gartalor.lite.been.ZYZhiFuBaoYouHui;
import com.gartalor.lite.been.ZYZhuanLian;
import com.gartalor.lite.been.event.ModeJoinBean;
import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Many methods declare the same path and query names, and Retrofit treats each one as a separate
 * call. They differ only in the type the response is converted to and, on some, in whether v and
 * timestamp are primitives. A new call has to spell its query names exactly as the server reads
 * them, because Retrofit sends them as written, case included.
 */
public interface ApiService {

    /**
     * Each map entry becomes one multipart part named by its key. No query parameters are added,
     * so every field the request carries has to be an entry in the map. Retrofit throws if the
     * map, any key or any value is null.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYVideoEvaluateBean> uploadVideoEvaluate(@PartMap Map<String, RequestBody> map);

    /**
     * v is a primitive int and timestamp a long, so both always appear in the URL, even when they
     * are 0. Only req, a String, is left out of the query when it is null.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYQianDaoBean> fetchQianDao(@Query( "method" ) String method,
                                   @Query(  "v" ) int version,
                                   @Query(  "timestamp" ) long timestamp,
                                   @Query( "req" ) String req);

    /**
     * Same multipart shape as uploadVideoEvaluate; only the model the reply is parsed into
     * differs, here ZYShiZiEvaluateBean.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYShiZiEvaluateBean> uploadShiZiEvaluate(@PartMap Map<String, RequestBody> map);

    /**
     * Multipart post like uploadVideoEvaluate, with the reply read as ZYTeacherEvaluateBean;
     * evaluateBanZhuRen further down is declared identically.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYTeacherEvaluateBean> uploadTeacherEvaluate(@PartMap Map<String, RequestBody> map);

    /**
     * The common three-argument GET: method, v and req become query parameters on
     * APIService.aspx/, in that order. A null String for any of them drops that parameter from the
     * URL instead of sending an empty value.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYShiTing> fetchShiTing(@Query( "method" ) String method,
                               @Query(  "v" ) String version,
                               @Query( "req" ) String req);

    /**
     * Retrofit URL-encodes each query value itself, so req should be passed unencoded; a value
     * that was already percent-encoded would be encoded a second time.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTExamPaper> fetchTExamPaper(@Query( "method" ) String method,
                                     @Query(  "v" ) String version,
                                     @Query( "req" ) String req);

    /**
     * The relative path APIService.aspx/ resolves against the Retrofit base URL, so the host and
     * any path prefix come from whichever base URL the client was built with.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYClassIdLanMu> fetchClassIdLanMu(@Query( "method" ) String method,
                                         @Query(  "v" ) String version,
                                         @Query( "req" ) String req);
    /**
     * Takes v as int and timestamp as long, unlike the String-only calls, so callers have to pass
     * numbers; both are sent even when 0.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYWuliuListBean> fetchWuliuList(
            @Query( "method" ) String method,
            @Query(  "v" ) int version,
            @Query(  "timestamp" ) long timestamp,
            @Query( "req" ) String req);

    /**
     * Plain method, v, req GET whose reply is parsed into ZYAppNews.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAppNews> fetchAppNews(@Query( "method" ) String method,
                               @Query(  "v" ) String version,
                               @Query( "req" ) String req);
    /**
     * Same request shape as fetchAppNews; the reply becomes ZYZhiFuBaoYouHui.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYZhiFuBaoYouHui> fetchZhiFuBaoYouHui(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);
    /**
     * Returns ZYAskQuestionLabel from the shared endpoint; the operation is chosen only by the
     * method value.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAskQuestionLabel> fetchAskQuestionLabel(@Query( "method" ) String method,
                                                 @Query(  "v" ) String version,
                                                 @Query( "req" ) String req);
    /**
     * Parses into ModeRankBean; fetchModeRankIsShow uses the same query shape but a different
     * model.
     */
    @GET( "APIService.aspx/" )
    Observable<ModeRankBean> fetchModeRank(@Query( "method" ) String method,
                                   @Query(  "v" ) String version,
                                   @Query( "req" ) String req);
    /**
     * Three-argument GET parsed into ZYErWeiMa.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYErWeiMa> fetchErWeiMa(@Query( "method" ) String method,
                               @Query(  "v" ) String version,
                               @Query( "req" ) String req);

    /**
     * timestamp is a String here, so a null value leaves it out of the URL, whereas the long
     * timestamp variants always send it.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYOrderPayAliInfo> fetchOrderPayAliInfo(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query(  "timestamp" ) String timestamp,
                                               @Query( "req" ) String req);
    /**
     * Parsed into ZYZhuanLian; same query shape as fetchShiTing.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYZhuanLian> fetchZhuanLian(@Query( "method" ) String method,
                                   @Query(  "v" ) String version,
                                   @Query( "req" ) String req);
    /**
     * Parsed into ZYTraining; same query shape as fetchShiTing.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTraining> fetchTraining(@Query( "method" ) String method,
                                 @Query(  "v" ) String version,
                                 @Query( "req" ) String req);
    /**
     * int v and long timestamp are always present in the query; req is omitted when null.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYUserAdviceBean> fetchUserAdvice(@Query( "method" ) String method,
                                         @Query(  "v" ) int version,
                                         @Query(  "timestamp" ) long timestamp,
                                         @Query( "req" ) String req);

    /**
     * Declared the same as playOnline in the later group; both parse ZYUploadCurrDuration.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYUploadCurrDuration> fetchCurrDuration(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * A POST that carries only query parameters, so Retrofit sends it with an empty request body.
     * Its path has no trailing slash, so the URL ends in APIService.aspx rather than
     * APIService.aspx/. The reply is wrapped in BaseModel, not one of the ZY beans.
     */
    @POST( "APIService.aspx" )
    Observable<BaseModel<BaseUrlBean>> fetchBaseUrl(@Query( "method" ) String method,
                                   @Query( "v" ) String v,
                                   @Query( "timestamp" ) String timestamp,
                                   @Query( "req" ) String req);


    /**
     * String timestamp, like fetchOrderPayAliInfo; a null timestamp is not sent.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYOrderPayWxInfo> fetchOrderPayWxInfo(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query(  "timestamp" ) String timestamp,
                                             @Query( "req" ) String req);

    /**
     * The full generic type, List included, reaches the converter, so the payload is parsed as a
     * list of ZYOrderAliPayHuaBeiStageBeen entries rather than a single object.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>>> fetchOrderAliPayHuaBeiStages(@Query( "method" ) String method,
                                                               @Query(  "v" ) String version,
                                                               @Query(  "timestamp" ) String timestamp,
                                                               @Query( "req" ) String req);


    // The Domain-Name header selects which base URL the request is sent to
    @POST( "/api/student/command/{roomId}/{cmdName}/send" )
    @Headers( "Domain-Name: API_LITE_URL")
    Observable<BaseTencentLiteBean<TencentLiteApplyCallBean>> sendStudentCommand(
            @Path( "cmdName" ) String cmdName,
            @Path(  "roomId" ) String roomId,
            @Query(  "clientAt" ) String clientAt,
            @Query(  "content" ) String content,
            @Query(  "toId" ) String toId,
            @Query( "userId" ) String userId,
            @Query(  "version" ) String version

           );

    /**
     * Although the name mentions login, the reply is parsed into ZYCommonExamType, the same model
     * fetchCommonExamType uses.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonExamType> fetchDoubleDeviceLogin(@Query( "method" ) String method,
                                                @Query(  "v" ) String version,
                                                @Query( "req" ) String req);

    /**
     * req travels in the query string of a GET, so whatever it carries is part of the request URL.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYLogin> fetchLogin(
            @Query( "method" ) String method,
            @Query(  "v" ) String v,
            @Query( "req" ) String req);


    /**
     * Parsed into ZYSmsBean; method selects the operation on the shared endpoint.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYSmsBean> fetchSms(@Query( "method" ) String method,
                           @Query(  "v" ) String version,
                           @Query( "req" ) String req);

    /**
     * Adds a format parameter, placed before v because Retrofit appends query parameters in
     * declaration order.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAgreePrivacyBean> fetchAgreePrivacy(@Query( "method" ) String method,
                                             @Query(  "format" ) String format,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);

    /**
     * Same four query names as fetchAgreePrivacy, parsed into ZYAgreementBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAgreementBean> fetchAgreement(@Query( "method" ) String method,
                                       @Query(  "format" ) String format,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Shares ZYZhaoHuiPassword with fetchPasswordReset, fetchPasswordVerify and
     * updateUserPassword; only the method value tells the server which operation to run.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYZhaoHuiPassword> fetchPasswordCheck(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Identical request shape to fetchPasswordCheck; the caller's method value makes the
     * difference.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYZhaoHuiPassword> fetchPasswordReset(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);

    /**
     * Declared the same as fetchLoginVerificationDeviceList; both parse a list of
     * LoginVerificationDeviceBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> fetchLoginVerificationDevices(@Query( "method" ) String method,
                                              @Query(  "v" ) String version,
                                              @Query( "req" ) String req);


    /**
     * Same signature as getLessonList below, both returning ZYMyCourse.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYMyCourse> fetchMyCourse(@Query( "method" ) String method,
                                 @Query(  "v" ) String version,
                                 @Query( "req" ) String req);

    /**
     * The timestamp is sent under the query name TimeStamp, capitalised unlike most calls;
     * fetchYuYueResult uses the same spelling.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYZhiBo> fetchZhiBo(@Query( "method" ) String method,
                           @Query(  "v" ) int version,
                           @Query(  "TimeStamp" ) long timestamp,
                           @Query( "req" ) String req);

    /**
     * Same shape as getLikeClassList; both parse ZYGanXinQUCourse.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYGanXinQUCourse> fetchGanXinQUCourse(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);

    /**
     * Declared identically to getHomeData; int v and long timestamp are always sent.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYHomeDataBean> fetchHomeData(@Query( "method" ) String method,
                                     @Query(  "v" ) int version,
                                     @Query(  "timestamp" ) long timestamp,
                                     @Query( "req" ) String req);


    /**
     * Parsed into ModeReportBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ModeReportBean> fetchModeReport(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Parsed into ModeReportCardBean; same request shape as fetchModeReport.
     */
    @GET( "APIService.aspx/" )
    Observable<ModeReportCardBean> fetchModeReportCard(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);

    /**
     * The reply model ModeJoinBean comes from the been.event package, unlike the other ZY models.
     */
    @GET( "APIService.aspx/" )
    Observable<ModeJoinBean> fetchModeJoin(@Query( "method" ) String method,
                                   @Query(  "v" ) String version,
                                   @Query( "req" ) String req);

    /**
     * Payload is a list of ZYExpireBeen inside ZYBaseHttpObjectBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<ZYExpireBeen>>> fetchExpireList(@Query( "method" ) String method,
                                                                 @Query(  "v" ) String version,
                                                                 @Query( "req" ) String req);


    /**
     * Payload is a list of HandoutDataBeen inside ZYBaseHttpObjectBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<HandoutDataBeen>>> fetchHandoutList(@Query( "method" ) String method,
                                                                     @Query(  "v" ) String version,
                                                                     @Query( "req" ) String req);

    /**
     * Parsed into ZYMyQuestion.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYMyQuestion> fetchMyQuestion(@Query( "method" ) String method,
                                     @Query(  "v" ) String version,
                                     @Query( "req" ) String req);
    /**
     * Parsed into ZYMyQuestionDetial; callers identify the question through req.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYMyQuestionDetial> fetchMyQuestionDetail(@Query( "method" ) String method,
                                                 @Query(  "v" ) String version,
                                                 @Query( "req" ) String req);

    /**
     * Multipart post parsed into ZYAskQuestion; fetchAskQuestion reads the same model through a
     * GET.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYAskQuestion> uploadAskQuestion(@PartMap Map<String, RequestBody> map);

    /**
     * Returns a list-shaped model, ZYQuestionAnsterListBeen; fetchQuestionAnswer returns the
     * single-item model.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYQuestionAnsterListBeen> fetchQuestionAnswerList(@Query( "method" ) String method,
                                                         @Query(  "v" ) String version,
                                                         @Query( "req" ) String req);
    /**
     * Parsed into ZYQuestionAnsterBeen, the same model uploadQuestionAnswer and submitQuestion
     * return.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYQuestionAnsterBeen> fetchQuestionAnswer(@Query( "method" ) String method,
                                                 @Query(  "v" ) String version,
                                                 @Query( "req" ) String req);
    /**
     * The payload type is List<String>, so each element is parsed as a plain string rather than
     * into a model.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<String>>> fetchStringList(@Query( "method" ) String method,
                                                           @Query(  "v" ) String version,
                                                           @Query( "req" ) String req);
    /**
     * Parsed into QuestionSearchBean.
     */
    @GET( "APIService.aspx/" )
    Observable<QuestionSearchBean> fetchQuestionSearch(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * Five query parameters in order: method, format, int v, long timestamp and req; the two
     * numbers are always sent.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAppNoticeBean> fetchAppNotice(@Query( "method" ) String method,
                                       @Query(  "format" ) String format,
                                       @Query(  "v" ) int version,
                                       @Query(  "timestamp" ) long timestamp,
                                       @Query( "req" ) String req);

    /**
     * Same five-parameter shape as fetchAppNotice, parsed into InsertMessAgeBean.
     */
    @GET( "APIService.aspx/" )
    Observable<InsertMessAgeBean> fetchInsertMessage(@Query( "method" ) String method,
                                       @Query(  "format" ) String format,
                                       @Query(  "v" ) int version,
                                       @Query(  "timestamp" ) long timestamp,
                                       @Query( "req" ) String req);

    /**
     * Parsed into ZYLiveActive.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYLiveActive> fetchLiveActive(@Query( "method" ) String method,
                                 @Query(  "v" ) String version,
                                 @Query( "req" ) String req);

    /**
     * Reads ZYMineInformation through a GET; uploadMineInformation and saveUserHeadImage send
     * multipart data and return the same model.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYMineInformation> fetchMineInformation(@Query( "method" ) String method,
                                           @Query(  "v" ) String version,
                                           @Query( "req" ) String req);

    /**
     * ZYBaseHttpObjectBean is used here without a type argument, so the converter gets no type for
     * the generic payload and cannot parse it into a specific model.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean> fetchRawHttpObject(@Query( "method" ) String method,
                                 @Query(  "v" ) String version,
                                 @Query( "req" ) String req);
    /**
     * Same raw ZYBaseHttpObjectBean result and request shape as fetchRawHttpObject.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean> fetchStringRawHttpObject(@Query( "method" ) String method,
                                                @Query(  "v" ) String version,
                                                @Query( "req" ) String req);
    /**
     * A third declaration with the same raw result and query names as fetchRawHttpObject.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean> fetchBaseHttpObjectGet(@Query( "method" ) String method,
                                                @Query(  "v" ) String version,
                                                @Query( "req" ) String req);

    /**
     * int v is always sent; the reply is BaseResponse, the type fetchSetLeave and
     * fetchBaseResponse also use.
     */
    @GET( "APIService.aspx/" )
    Observable<BaseResponse> fetchBaseHttpResponse(@Query( "method" ) String method,
                                           @Query(  "format" ) String format,
                                           @Query(  "v" ) int version,
                                           @Query( "req" ) String req);


    /**
     * Same as fetchLoginVerificationDevices above.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> fetchLoginVerificationDeviceList(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * Parsed into CourseAgreementInfo.
     */
    @GET( "APIService.aspx/" )
    Observable<CourseAgreementInfo> fetchCourseAgreement(@Query( "method" ) String method,
                                           @Query(  "v" ) String version,
                                           @Query( "req" ) String req);

    /**
     * Adds a String timestamp, which is omitted when null.
     */
    @GET( "APIService.aspx/" )
    Observable<CourseAgreementSendInfo> fetchCourseAgreementSend(@Query( "method" ) String method,
                                                 @Query(  "v" ) String version,
                                                 @Query(  "timestamp" ) String timestamp,
                                                 @Query( "req" ) String req);
    /**
     * Parses into CourseAgreementSendInfo, not CourseAgreementInfo, and sends no timestamp.
     */
    @GET( "APIService.aspx/" )
    Observable<CourseAgreementSendInfo> fetchCourseAgreementInfo(@Query( "method" ) String method,
                                                 @Query(  "v" ) String version,
                                                 @Query( "req" ) String req);

    /**
     * Declared the same as addressRequest in the later group.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAddressManager> fetchAddressManager(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);
    /**
     * format, int v, long timestamp and req; the numeric values always appear in the URL.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCreateOrderBean> fetchCreateOrder(@Query( "method" ) String method,
                                           @Query(  "format" ) String format,
                                           @Query(  "v" ) int version,
                                           @Query(  "timestamp" ) long timestamp,
                                           @Query( "req" ) String req);
    /**
     * 检查版本更新
     */
    @GET( "APIService.aspx/" )
    Observable<UpdateInfo> fetchUpdateInfo(@Query( "method" ) String method,
                                   @Query( "req" ) String req);

    /**
     * Payload is a List of OrderBeen; the version parameter here is named v in Java.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<OrderBeen>>> fetchOrderList(@Query( "method" ) String method,
                                                   @Query(  "v" ) String v,
                                                   @Query( "req" ) String req);
    /**
     * Payload is one OrderNewPayBeen, with a String timestamp that is dropped when null.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<OrderNewPayBeen>> fetchOrderNewPay(@Query( "method" ) String method,
                                       @Query(  "v" ) String v,
                                       @Query(  "timestamp" ) String timestamp,
                                       @Query( "req" ) String req);

    /**
     * The payload is a single OrderRefundBeen, not a List; requestOrderRefund below has the same
     * signature.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<OrderRefundBeen>> fetchRefundOrderList(@Query( "method" ) String method,
                                                       @Query(  "v" ) String v,
                                                       @Query( "req" ) String req);

    /**
     * Parsed into ZYActiveBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYActiveBeen> fetchActive(@Query( "method" ) String method,
                                 @Query(  "v" ) String version,
                                 @Query( "req" ) String req);
    /**
     * Identical to queryAnnualReportTimestamp; the payload is one AnnualReportBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<AnnualReportBeen>> fetchAnnualReportTimestamp(@Query( "method" ) String method,
                                 @Query(  "v" ) String version,
                                 @Query(  "timestamp" ) String timestamp,
                                 @Query( "req" ) String req);
    /**
     * Overloaded with the four-argument fetchAnnualReport further down, and the compiler picks by
     * argument count. This one parses ZYCommonBean; the other returns a raw ZYBaseHttpObjectBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonBean> fetchAnnualReport(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);
    /**
     * Declared like getBannerAd below; the String timestamp is omitted when null.
     */
    @GET( "APIService.aspx/" )
    Observable<BannerAdBean> fetchBannerAd(@Query( "method" ) String method,
                                   @Query(  "v" ) String version,
                                   @Query(  "timestamp" ) String timestamp,
                                   @Query( "req" ) String req);
    /**
     * Same four-parameter shape as fetchBannerAd, parsed into AlertGuangGaoBean.
     */
    @GET( "APIService.aspx/" )
    Observable<AlertGuangGaoBean> fetchAlertAd(@Query( "method" ) String method,
                                  @Query(  "v" ) String version,
                                  @Query(  "timestamp" ) String timestamp,
                                  @Query( "req" ) String req);

    /**
     * Payload is a list of ZYMyBanZhuRenIfo.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>>> fetchMyBanZhuRenList(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);

    /**
     * Returns BaseResponse; the reply carries no specific model.
     */
    @GET( "APIService.aspx/" )
    Observable<BaseResponse> fetchSetLeave(@Query( "method" ) String method,
                                     @Query(  "v" ) String version,
                                     @Query( "req" ) String req);
    /**
     * Payload is one ZYLearningManagerTimeBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>> fetchLearningManagerTime(@Query( "method" ) String method,
                                    @Query(  "v" ) String version,
                                    @Query( "req" ) String req);

    /**
     * Parsed into OrderAgreementBean.
     */
    @GET( "APIService.aspx/" )
    Observable<OrderAgreementBean> fetchOrderAgreement(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * int v with no timestamp; v is always sent.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYContacUs> fetchContactUs(@Query( "method" ) String method,
                           @Query(  "v" ) int version,
                           @Query( "req" ) String req);

    /**
     * Same as fetchMessageCount in the later group; int v is always present.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYMessAgeCountBean> fetchMessCount(@Query( "method" ) String method,
                                 @Query(  "v" ) int version,
                                 @Query( "req" ) String req);

    /**
     * Parsed into ZYOrderDaiJinQuan.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYOrderDaiJinQuan> fetchOrderDaiJinQuan(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * format plus int v and req, without a timestamp.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYInvoicePrise> fetchInvoicePrise(@Query( "method" ) String method,
                                         @Query(  "format" ) String format,
                                         @Query(  "v" ) int version,
                                         @Query( "req" ) String req);

    /**
     * The leading slash makes Retrofit resolve the path against the host root, discarding any path
     * in the base URL. The JsonObject is the whole request body, written by the converter the
     * Retrofit instance registers.
     */
    @Headers( "Domain-Name: base" )
    @POST( "/api/acme-marketing/c/voucher-user/getOrderConfirmVoucherList" )
    Observable<CouponsOrderBean> fetchOrderConfirmVoucherList(@Body JsonObject body);

    /**
     * Returns a Call of the raw body with no model parsing. The caller must execute or enqueue it
     * and close the ResponseBody afterwards. No req parameter is sent.
     */
    @GET( "APIService.aspx/" )
    Call<ResponseBody> fetchRawResponse(@Query( "method" ) String method,
                                        @Query(  "v" ) String version);

    /**
     * Parsed into YouHuiQuanBean.
     */
    @GET( "APIService.aspx/" )
    Observable<YouHuiQuanBean> fetchYouHuiQuan(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * format, int v and req; parsed into ZYInvoiceElecBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYInvoiceElecBean> fetchInvoiceElec(@Query( "method" ) String method,
                                           @Query(  "format" ) String format,
                                           @Query(  "v" ) int version,
                                           @Query( "req" ) String req);

    /**
     * Same four-parameter shape as getIsAgreeApp, with the reply parsed into ZYPrivacyPolicyBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYPrivacyPolicyBean> fetchPrivacyPolicy(@Query( "method" ) String method,
                                               @Query(  "format" ) String format,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * Parsed into ZYLearningManagerAuthBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYLearningManagerAuthBeen> fetchLearningManagerAuth(@Query( "method" ) String method,
                                                           @Query(  "v" ) String version,
                                                           @Query( "req" ) String req);

    /**
     * Absolute path with a JSON body, like fetchOrderConfirmVoucherList; the reply is a
     * BaseJavaBean.
     */
    @Headers( "Domain-Name: base" )
    @POST( "/api/acme-marketing/c/voucher/receiveVoucher" )
    Observable<BaseJavaBean> receiveVoucher(@Body JsonObject body);

    /**
     * Declared the same as fetchExamPaperListByLessonClass in the later group.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTExamPaperListByLessonClassBean> fetchTExamPaperListByLessonClass(@Query( "method" ) String method,
                                                                           @Query(  "v" ) String version,
                                                                           @Query( "req" ) String req);

    /**
     * Same as queryQuestionOperation and fetchQuestionOperationStatus.
     */
    @GET( "APIService.aspx/" )
    Observable<QuestionOperationBean> fetchQuestionOperation(@Query( "method" ) String method,
                                                     @Query(  "v" ) String version,
                                                     @Query( "req" ) String req);

    /**
     * Multipart post parsed into ZYTiKuKaoShi; uploadExamAnswer has the same declaration.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYTiKuKaoShi> uploadTiKuKaoShi(@PartMap Map<String, RequestBody> map);

    /**
     * Parsed into ClassScheduleBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ClassScheduleBean> fetchClassSchedule(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);

    /**
     * Parsed into ZYDaiJinQuan.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYDaiJinQuan> fetchDaiJinQuan(@Query( "method" ) String method,
                                     @Query(  "v" ) String version,
                                     @Query( "req" ) String req);

    /**
     * Parsed into ZYPaper.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYPaper> fetchPaper(@Query( "method" ) String method,
                           @Query(  "v" ) String version,
                           @Query( "req" ) String req);

    /**
     * Multipart variant of the ZYZhaoHuiPassword calls; every field has to be a map entry, since
     * nothing goes in the query.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYZhaoHuiPassword> uploadZhaoHuiPassword(@PartMap Map<String, RequestBody> map);

    /**
     * Payload is one EaseIMTeacherBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<EaseIMTeacherBeen>> fetchEaseIMTeacher(@Query( "method" ) String method,
                                                                   @Query(  "v" ) String version,
                                                                   @Query( "req" ) String req);

    /**
     * Parsed into ZYKaoShiHistory.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYKaoShiHistory> fetchKaoShiHistory(@Query( "method" ) String method,
                                           @Query(  "v" ) String version,
                                           @Query( "req" ) String req);

    /**
     * Parsed into ZYCourseLearnt.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCourseLearnt> fetchCourseLearnt(@Query( "method" ) String method,
                                         @Query(  "v" ) String version,
                                         @Query( "req" ) String req);

    /**
     * One of several identical ZYChooseClass calls, alongside queryChooseClass, loadChooseClass
     * and fetchChooseClassList.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseClass> fetchChooseClass(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Payload is a list of ZYLearningManagerDirectoryInfoBeen, as in
     * fetchLearningManagerDirectoryList.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>> fetchLearningManagerDirectoryInfo(@Query( "method" ) String method,
                                                                                                        @Query(  "v" ) String version,
                                                                                                        @Query( "req" ) String req);

    /**
     * Parsed into ZYCourse.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCourse> fetchCourse(@Query( "method" ) String method,
                             @Query(  "v" ) String version,
                             @Query( "req" ) String req);

    /**
     * Payload is a list of ZYLearningManagerBannerBeen, as in fetchLearningManagerBanners.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> fetchLearningManagerBanner(@Query( "method" ) String method,
                                                                                          @Query(  "v" ) String version,
                                                                                          @Query( "req" ) String req);

    /**
     * Relative path resolved under the base URL but naming a different endpoint from
     * APIService.aspx; fetchInvoiceElecSuccess and uploadElecKpOrderSync post to the same path.
     */
    @Multipart
    @POST( "cxfKp/cxfServerKpOrderSync.action" )
    Observable<ZYInvoiceElecSuccessBean> syncInvoiceElecOrder(@PartMap Map<String, RequestBody> map);

    /**
     * int v and long timestamp, always sent; parsed into ZYWuliuConfirmBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYWuliuConfirmBean> fetchWuliuConfirm(@Query( "method" ) String method,
                                             @Query(  "v" ) int version,
                                             @Query(  "timestamp" ) long timestamp,
                                             @Query( "req" ) String req);

    /**
     * Same declaration as fetchAnnualReportTimestamp above.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<AnnualReportBeen>> queryAnnualReportTimestamp(@Query( "method" ) String method,
                                                                          @Query(  "v" ) String version,
                                                                          @Query(  "timestamp" ) String timestamp,
                                                                          @Query( "req" ) String req);

    /**
     * format, int v, long timestamp and req; both numbers are always present in the URL.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYHuiFang> fetchHuiFang(@Query( "method" ) String method,
                               @Query(  "format" ) String format,
                               @Query(  "v" ) int version,
                               @Query(  "timestamp" ) long timestamp,
                               @Query( "req" ) String req);

    /**
     * Same declaration as queryChooseTiKu and fetchChooseTiKuList.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseTiKu> fetchChooseTiKu(@Query( "method" ) String method,
                                     @Query(  "v" ) String version,
                                     @Query( "req" ) String req);

    /**
     * Payload is one EaseIMCurrentUser.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<EaseIMCurrentUser>> fetchEaseIMCurrentUser(@Query( "method" ) String method,
                                                                       @Query(  "v" ) String version,
                                                                       @Query( "req" ) String req);

    /**
     * GET form; postErrorPaperDetail sends the same query parameters as a POST.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYErrorPaperDetail> fetchErrorPaperDetail(@Query( "method" ) String method,
                                                 @Query(  "v" ) String version,
                                                 @Query( "req" ) String req);

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    /**
     * Parsed into ZYTiKuShouCan.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTiKuShouCan> fetchTiKuShouCan(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Payload is one ZYLearningManagerDetailsBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> fetchLearningManagerDetails(@Query( "method" ) String method,
                                                                                      @Query(  "v" ) String version,
                                                                                      @Query( "req" ) String req);

    /**
     * Same declaration as fetchChooseTiKu.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseTiKu> queryChooseTiKu(@Query( "method" ) String method,
                                     @Query(  "v" ) String version,
                                     @Query( "req" ) String req);

    /**
     * Same as queryCommonClass, fetchCommonClassInfo and fetchCommonClassList.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonClassBean> fetchCommonClass(@Query( "method" ) String method,
                                           @Query(  "v" ) String version,
                                           @Query( "req" ) String req);

    /**
     * Parsed into ZYClassShouCan.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYClassShouCan> fetchClassShouCan(@Query( "method" ) String method,
                                         @Query(  "v" ) String version,
                                         @Query( "req" ) String req);

    /**
     * Same as fetchExamPaperState in the later group.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTExamPaperState> fetchTExamPaperState(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * GET form of the ZYTiKuKaoShi calls; getTiKuKaoShi matches it exactly.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTiKuKaoShi> fetchTiKuKaoShi(@Query( "method" ) String method,
                                     @Query(  "v" ) String version,
                                     @Query( "req" ) String req);

    /**
     * Parsed into ZYTiKuExam.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTiKuExam> fetchTiKuExam(@Query( "method" ) String method,
                                 @Query(  "v" ) String version,
                                 @Query( "req" ) String req);

    /**
     * Reads ZYAskQuestion through a GET; uploadAskQuestion posts multipart data for the same
     * model.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAskQuestion> fetchAskQuestion(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Absolute path on the API_LITE_URL domain. All four values are query parameters of a POST, so
     * the body is empty. enterTencentLiteRoom is declared the same way.
     */
    @Headers( "Domain-Name: API_LITE_URL" )
    @POST( "/api/student/room/enter" )
    Observable<BaseTencentLiteBean<TencentLiteInitBean>> enterRoom(@Query( "name" ) String name,
                                                           @Query(  "roomId" ) String roomId,
                                                           @Query(  "sign" ) String sign,
                                                           @Query( "userId" ) String userId);

    /**
     * Same as fetchQuestionOperation.
     */
    @GET( "APIService.aspx/" )
    Observable<QuestionOperationBean> queryQuestionOperation(@Query( "method" ) String method,
                                                     @Query(  "v" ) String version,
                                                     @Query( "req" ) String req);

    @GET( "{path}" )
    Call<ResponseBody> fetchPath(@Path( "path" ) String path);

    /**
     * Payload is one ZYCoursePlayDomainBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>> fetchCoursePlayDomain(@Query( "method" ) String method,
                                                                           @Query(  "v" ) String version,
                                                                           @Query( "req" ) String req);

    /**
     * Same payload type as fetchCourseCollectionList and getExamList: a list of
     * CourseCollectionAndLectureColumnBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> fetchCourseCollectionAndLectureColumn(@Query( "method" ) String method,
                                                                                                              @Query(  "v" ) String version,
                                                                                                              @Query( "req" ) String req);

    /**
     * Parsed into ZYHighScoreRecord.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYHighScoreRecord> fetchHighScoreRecord(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * Same as fetchInvoiceShuiHao in the later group; format and int v are always among the query
     * parameters.
     */
    @GET( "APIService.aspx/" )
    Observable<InvoiceShuiHaoInfoBean> fetchInvoiceShuiHaoInfo(@Query( "method" ) String method,
                                                       @Query(  "format" ) String format,
                                                       @Query(  "v" ) int version,
                                                       @Query( "req" ) String req);

    /**
     * Same as fetchChooseClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseClass> queryChooseClass(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Same shape as the other GET calls returning ZYZhaoHuiPassword.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYZhaoHuiPassword> queryZhaoHuiPassword(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * format, int v and req; parsed into ZYInvoiceExpressBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYInvoiceExpressBean> fetchInvoiceExpress(@Query( "method" ) String method,
                                                 @Query(  "format" ) String format,
                                                 @Query(  "v" ) int version,
                                                 @Query( "req" ) String req);

    /**
     * Parsed into ZYGongKaoTestBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYGongKaoTestBean> fetchGongKaoTest(@Query( "method" ) String method,
                                           @Query(  "v" ) String version,
                                           @Query( "req" ) String req);

    /**
     * Same as getCountDown; int v and long timestamp are always sent.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCountDownBean> fetchCountDown(@Query( "method" ) String method,
                                       @Query(  "v" ) int version,
                                       @Query(  "timestamp" ) long timestamp,
                                       @Query( "req" ) String req);

    /**
     * Parsed into ZYModeBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYModeBean> fetchMode(@Query( "method" ) String method,
                             @Query(  "v" ) String version,
                             @Query( "req" ) String req);

    /**
     * Takes no parameters: a bare GET to this absolute path with only the Domain-Name header
     * added; fetchExamGroupCoupons is identical.
     */
    @GET( "/api/acme-marketing/c/voucher/getExamGroup" )
    @Headers( "Domain-Name: base" )
    Observable<LedCouponsBean> fetchExamGroup();

    /**
     * Parsed into ZYShouCan.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYShouCan> fetchShouCan(@Query( "method" ) String method,
                               @Query(  "v" ) String version,
                               @Query( "req" ) String req);

    /**
     * POST with only query parameters, so Retrofit sends an empty body; the query matches
     * fetchErrorPaperDetail.
     */
    @POST( "APIService.aspx/" )
    Observable<ZYErrorPaperDetail> postErrorPaperDetail(@Query( "method" ) String method,
                                                @Query(  "v" ) String version,
                                                @Query( "req" ) String req);

    /**
     * Parsed into ZYAllPaperRecord.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAllPaperRecord> fetchAllPaperRecord(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);

    /**
     * Parsed into ZYGongKaoRecordBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYGongKaoRecordBean> fetchGongKaoRecord(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * Absolute path with a JSON body; the reply is MyCouponsBean.
     */
    @Headers( "Domain-Name: base" )
    @POST( "/api/acme-marketing/c/voucher-user/getVoucherList" )
    Observable<MyCouponsBean> fetchVoucherList(@Body JsonObject body);

    /**
     * Parsed into QuestionCollectBean.
     */
    @GET( "APIService.aspx/" )
    Observable<QuestionCollectBean> fetchQuestionCollect(@Query( "method" ) String method,
                                                 @Query(  "v" ) String version,
                                                 @Query( "req" ) String req);

    /**
     * Same as getHomeTab; the numeric v and timestamp are always sent.
     */
    @GET( "APIService.aspx/" )
    Observable<HomeTabBean> fetchHomeTab(@Query( "method" ) String method,
                                 @Query(  "v" ) int version,
                                 @Query(  "timestamp" ) long timestamp,
                                 @Query( "req" ) String req);

    /**
     * One of several identical calls returning ZYBaseHttpObjectBean of
     * ZYLearningManagerApplyServiceBeen; only method tells them apart at the server.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> fetchApplyService(@Query( "method" ) String method,
                                                                                  @Query(  "v" ) String version,
                                                                                  @Query( "req" ) String req);

    /**
     * Same as fetchChooseClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseClass> loadChooseClass(@Query( "method" ) String method,
                                      @Query(  "v" ) String version,
                                      @Query( "req" ) String req);

    /**
     * Multipart post to a second relative endpoint; fetchInvoiceElecResult, getElecInvoice and
     * uploadElectricKpQuery post to the same path.
     */
    @Multipart
    @POST( "ecOd/queryElectricKp.action" )
    Observable<ZYInvoiceElecResultBean> queryInvoiceElecResult(@PartMap Map<String, RequestBody> map);

    /**
     * Same as fetchWeiXinPayParams, whose name differs only in spelling.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYWeiXinPayParms> fetchWeiXinPayParms(@Query( "method" ) String method,
                                             @Query(  "v" ) String version,
                                             @Query( "req" ) String req);

    /**
     * Parsed into ZYCheckWeChat.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCheckWeChat> fetchCheckWeChat(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Parsed into CourseSingleBean.
     */
    @GET( "APIService.aspx/" )
    Observable<CourseSingleBean> fetchCourseSingle(@Query( "method" ) String method,
                                           @Query(  "v" ) String version,
                                           @Query( "req" ) String req);

    /**
     * Parsed into ZYShouYeZhiBo.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYShouYeZhiBo> fetchShouYeZhiBo(@Query( "method" ) String method,
                                       @Query(  "v" ) String version,
                                       @Query( "req" ) String req);

    /**
     * Same as fetchApplyService.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> queryApplyService(@Query( "method" ) String method,
                                                                                  @Query(  "v" ) String version,
                                                                                  @Query( "req" ) String req);

    /**
     * Parsed into ZYHistory.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYHistory> fetchHistory(@Query( "method" ) String method,
                               @Query(  "v" ) String version,
                               @Query( "req" ) String req);

    /**
     * Parsed into ZYClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYClass> fetchClass(@Query( "method" ) String method,
                           @Query(  "v" ) String version,
                           @Query( "req" ) String req);

    /**
     * String timestamp, left out of the URL when null.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYGetCity> fetchCity(@Query( "method" ) String method,
                            @Query(  "v" ) String version,
                            @Query(  "timestamp" ) String timestamp,
                            @Query( "req" ) String req);

    /**
     * Same as getInvoiceHistory in the later group.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYInvoiceElecHistoryBean> fetchInvoiceElecHistory(@Query( "method" ) String method,
                                                         @Query(  "format" ) String format,
                                                         @Query(  "v" ) int version,
                                                         @Query( "req" ) String req);

    /**
     * Same as appRequest in the later group.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYVideoPlayLineBean> fetchVideoPlayLine(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * Multipart post; submitQuestion has the same declaration and reply model.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYQuestionAnsterBeen> uploadQuestionAnswer(@PartMap Map<String, RequestBody> map);

    /**
     * Same as fetchCommonClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonClassBean> queryCommonClass(@Query( "method" ) String method,
                                           @Query(  "v" ) String version,
                                           @Query( "req" ) String req);

    /**
     * JSON body to an absolute path; calculateCashByVoucher is identical.
     */
    @Headers( "Domain-Name: base" )
    @POST( "/api/acme-order/paymentOrderApi/calculationCashByVoucher" )
    Observable<OrderCenterCashBean> calculationCashByVoucher(@Body JsonObject body);

    /**
     * POST with query parameters only and an empty body, unlike the GET forms of the same
     * apply-service model.
     */
    @POST( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> postApplyService(@Query( "method" ) String method,
                                                                                 @Query(  "v" ) String version,
                                                                                 @Query( "req" ) String req);

    /**
     * Parsed into ZYErrorPaper.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYErrorPaper> fetchErrorPaper(@Query( "method" ) String method,
                                     @Query(  "v" ) String version,
                                     @Query( "req" ) String req);

    /**
     * Sends the timestamp as TimeStamp, like fetchZhiBo; int v and long timestamp are always
     * present.
     */
    @GET( "APIService.aspx/" )
    Observable<YuYueResultBean> fetchYuYueResult(@Query( "method" ) String method,
                                         @Query(  "v" ) int version,
                                         @Query(  "TimeStamp" ) long timestamp,
                                         @Query( "req" ) String req);

    /**
     * Payload is a list of EaseIMUserBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>> fetchEaseIMUsers(@Query( "method" ) String method,
                                                                    @Query(  "v" ) String version,
                                                                    @Query( "req" ) String req);

    /**
     * format, int v, long timestamp and req; parsed into ZYKaifapiaoBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYKaifapiaoBean> fetchKaifapiao(@Query( "method" ) String method,
                                       @Query(  "format" ) String format,
                                       @Query(  "v" ) int version,
                                       @Query(  "timestamp" ) long timestamp,
                                       @Query( "req" ) String req);

    /**
     * format, int v and req; parsed into ZYInvoiceElecSuccessResultBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYInvoiceElecSuccessResultBean> fetchInvoiceElecSuccessResult(@Query( "method" ) String method,
                                                                     @Query(  "format" ) String format,
                                                                     @Query(  "v" ) int version,
                                                                     @Query( "req" ) String req);

    /**
     * Same five-parameter shape as fetchKaifapiao, parsed into the list model ZYKaifapiaoListBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYKaifapiaoListBean> fetchKaifapiaoList(@Query( "method" ) String method,
                                               @Query(  "format" ) String format,
                                               @Query(  "v" ) int version,
                                               @Query(  "timestamp" ) long timestamp,
                                               @Query( "req" ) String req);

    /**
     * Payload is one ZYLearningManagerServiceBeen.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>> fetchLearningManagerService(@Query( "method" ) String method,
                                                                                       @Query(  "v" ) String version,
                                                                                       @Query( "req" ) String req);

    /**
     * Multipart post returning ZYMineInformation; saveUserHeadImage is declared the same way.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYMineInformation> uploadMineInformation(@PartMap Map<String, RequestBody> map);

    /**
     * Multipart post parsed into ZYTiKuKaoShiImgBeen.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYTiKuKaoShiImgBeen> uploadTiKuKaoShiImg(@PartMap Map<String, RequestBody> map);

    /**
     * JSON body to an absolute path; the reply is LedCouponsContentBean, unlike fetchExamGroup's
     * LedCouponsBean.
     */
    @Headers( "Domain-Name: base" )
    @POST( "/api/acme-marketing/c/voucher/getExamGroupPickList" )
    Observable<LedCouponsContentBean> fetchExamGroupPickList(@Body JsonObject body);

    /**
     * Parsed into ZYGongKaoZuJuanBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYGongKaoZuJuanBean> fetchGongKaoZuJuan(@Query( "method" ) String method,
                                               @Query(  "v" ) String version,
                                               @Query( "req" ) String req);

    /**
     * int v and long timestamp, always sent; parsed into ZYWuliuDetailBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYWuliuDetailBean> fetchWuliuDetail(@Query( "method" ) String method,
                                           @Query(  "v" ) int version,
                                           @Query(  "timestamp" ) long timestamp,
                                           @Query( "req" ) String req);

    /**
     * Same as fetchApplyService.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> loadApplyService(@Query( "method" ) String method,
                                                                                 @Query(  "v" ) String version,
                                                                                 @Query( "req" ) String req);

    // Streams the response body instead of buffering it in memory
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    // Calls the app's presenters use under these names (same paths and query names as above).
    @GET( "APIService.aspx/" )
    Observable<ZYAddressManager> addressRequest(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Returns ZYVideoPlayLineBean, the same as fetchVideoPlayLine.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYVideoPlayLineBean> appRequest(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Sent as a GET even though the name says delete; the operation is chosen only by method.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonBean> deleteOneErrorRecord(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same result type as fetchSetLeave.
     */
    @GET( "APIService.aspx/" )
    Observable<BaseResponse> fetchBaseResponse(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchChooseClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseClass> fetchChooseClassList(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchChooseTiKu.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseTiKu> fetchChooseTiKuList(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchChooseClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseClass> fetchClassChoice(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Generic ZYCommonBean reply, shared with updateNickName and postCommand.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonBean> fetchCommonBean(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchCommonClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonClassBean> fetchCommonClassInfo(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchCommonClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonClassBean> fetchCommonClassList(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchDoubleDeviceLogin.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonExamType> fetchCommonExamType(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchCourseCollectionAndLectureColumn.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> fetchCourseCollectionList(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchTExamPaperListByLessonClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTExamPaperListByLessonClassBean> fetchExamPaperListByLessonClass(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchTExamPaperState.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTExamPaperState> fetchExamPaperState(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchApplyService.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> fetchLearningManagerApplyInfo(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchApplyService.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> fetchLearningManagerApplyService(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchApplyService.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> fetchLearningManagerApplyStatus(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchLearningManagerBanner.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> fetchLearningManagerBanners(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchLearningManagerDirectoryInfo.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>> fetchLearningManagerDirectoryList(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * ZYCommonBean reply, the same model as fetchModeRankIsShow.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonBean> fetchModePaiMingIsShow(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * ZYCommonBean reply; fetchModeRank returns the full ModeRankBean instead.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonBean> fetchModeRankIsShow(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Another ZYZhaoHuiPassword GET; method alone picks the operation.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYZhaoHuiPassword> fetchPasswordVerify(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchQuestionOperation.
     */
    @GET( "APIService.aspx/" )
    Observable<QuestionOperationBean> fetchQuestionOperationStatus(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as updateNickName; the new name travels inside req in the query string.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonBean> fetchUpdateNickName(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchWeiXinPayParms.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYWeiXinPayParms> fetchWeiXinPayParams(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchChooseClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseClass> getChooseClass(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchChooseClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseClass> getChooseClassShiChang(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * A GET despite the name; same as fetchChooseClass.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYChooseClass> getChooseClassUpdate(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same payload type as fetchCourseCollectionAndLectureColumn.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> getExamList(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchMyCourse.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYMyCourse> getLessonList(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchGanXinQUCourse.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYGanXinQUCourse> getLikeClassList(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchTiKuKaoShi.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYTiKuKaoShi> getTiKuKaoShi(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchCurrDuration.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYUploadCurrDuration> playOnline(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * A GET despite the name, with a ZYCommonBean reply.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonBean> postCommand(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * A GET despite the name; same as fetchApplyService.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> postLearningManagerApply(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchRefundOrderList.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean<OrderRefundBeen>> requestOrderRefund(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchUpdateNickName.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCommonBean> updateNickName(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Raw ZYBaseHttpObjectBean reply, so the payload has no declared type, as in
     * fetchRawHttpObject.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean> updateQrCodeState(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same shape as the other ZYZhaoHuiPassword GET calls.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYZhaoHuiPassword> updateUserPassword(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Overload of the three-argument fetchAnnualReport; the extra String timestamp selects this
     * one, and the reply is a raw ZYBaseHttpObjectBean.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYBaseHttpObjectBean> fetchAnnualReport(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "timestamp" ) String timestamp,
            @Query( "req" ) String req);

    /**
     * Same as fetchMessCount.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYMessAgeCountBean> fetchMessageCount(
            @Query( "method" ) String method,
            @Query( "v" ) int version,
            @Query( "req" ) String req);

    /**
     * Same as fetchCountDown.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYCountDownBean> getCountDown(
            @Query( "method" ) String method,
            @Query( "v" ) int version,
            @Query( "timestamp" ) long timestamp,
            @Query( "req" ) String req);

    /**
     * Same as fetchHomeData.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYHomeDataBean> getHomeData(
            @Query( "method" ) String method,
            @Query( "v" ) int version,
            @Query( "timestamp" ) long timestamp,
            @Query( "req" ) String req);

    /**
     * Same as fetchHomeTab.
     */
    @GET( "APIService.aspx/" )
    Observable<HomeTabBean> getHomeTab(
            @Query( "method" ) String method,
            @Query( "v" ) int version,
            @Query( "timestamp" ) long timestamp,
            @Query( "req" ) String req);

    /**
     * Same as fetchBannerAd.
     */
    @GET( "APIService.aspx/" )
    Observable<BannerAdBean> getBannerAd(
            @Query( "method" ) String method,
            @Query( "v" ) String version,
            @Query( "timestamp" ) String timestamp,
            @Query( "req" ) String req);

    /**
     * Same as fetchAgreePrivacy.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYAgreePrivacyBean> agreementApp(
            @Query( "method" ) String method,
            @Query( "format" ) String format,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchPrivacyPolicy.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYPrivacyPolicyBean> getIsAgreeApp(
            @Query( "method" ) String method,
            @Query( "format" ) String format,
            @Query( "v" ) String version,
            @Query( "req" ) String req);

    /**
     * Same as fetchInvoiceShuiHaoInfo.
     */
    @GET( "APIService.aspx/" )
    Observable<InvoiceShuiHaoInfoBean> fetchInvoiceShuiHao(
            @Query( "method" ) String method,
            @Query( "format" ) String format,
            @Query( "v" ) int version,
            @Query( "req" ) String req);

    /**
     * Same as fetchInvoiceElecHistory.
     */
    @GET( "APIService.aspx/" )
    Observable<ZYInvoiceElecHistoryBean> getInvoiceHistory(
            @Query( "method" ) String method,
            @Query( "format" ) String format,
            @Query( "v" ) int version,
            @Query( "req" ) String req);

    /**
     * Same as uploadVideoEvaluate.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYVideoEvaluateBean> coursewareEvaluate(@PartMap Map<String, RequestBody> map);

    /**
     * Same as uploadTeacherEvaluate.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYTeacherEvaluateBean> evaluateBanZhuRen(@PartMap Map<String, RequestBody> map);

    /**
     * Same as uploadMineInformation; any image is sent as a part in the map.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYMineInformation> saveUserHeadImage(@PartMap Map<String, RequestBody> map);

    /**
     * Same as uploadQuestionAnswer.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYQuestionAnsterBeen> submitQuestion(@PartMap Map<String, RequestBody> map);

    /**
     * Same as uploadShiZiEvaluate.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYShiZiEvaluateBean> teacherEvaluate(@PartMap Map<String, RequestBody> map);

    /**
     * Same as uploadTiKuKaoShi.
     */
    @Multipart
    @POST( "APIService.aspx/" )
    Observable<ZYTiKuKaoShi> uploadExamAnswer(@PartMap Map<String, RequestBody> map);

    /**
     * Same as queryInvoiceElecResult.
     */
    @Multipart
    @POST( "ecOd/queryElectricKp.action" )
    Observable<ZYInvoiceElecResultBean> fetchInvoiceElecResult(@PartMap Map<String, RequestBody> map);

    /**
     * Same as queryInvoiceElecResult.
     */
    @Multipart
    @POST( "ecOd/queryElectricKp.action" )
    Observable<ZYInvoiceElecResultBean> getElecInvoice(@PartMap Map<String, RequestBody> map);

    /**
     * Same as queryInvoiceElecResult.
     */
    @Multipart
    @POST( "ecOd/queryElectricKp.action" )
    Observable<ZYInvoiceElecResultBean> uploadElectricKpQuery(@PartMap Map<String, RequestBody> map);

    /**
     * Same as syncInvoiceElecOrder.
     */
    @Multipart
    @POST( "cxfKp/cxfServerKpOrderSync.action" )
    Observable<ZYInvoiceElecSuccessBean> fetchInvoiceElecSuccess(@PartMap Map<String, RequestBody> map);

    /**
     * Same as syncInvoiceElecOrder.
     */
    @Multipart
    @POST( "cxfKp/cxfServerKpOrderSync.action" )
    Observable<ZYInvoiceElecSuccessBean> uploadElecKpOrderSync(@PartMap Map<String, RequestBody> map);

    /**
     * Same as calculationCashByVoucher.
     */
    @Headers( "Domain-Name: base" )
    @POST( "/api/acme-order/paymentOrderApi/calculationCashByVoucher" )
    Observable<OrderCenterCashBean> calculateCashByVoucher(@Body JsonObject body);

    /**
     * Same as fetchOrderConfirmVoucherList.
     */
    @Headers( "Domain-Name: base" )
    @POST( "/api/acme-marketing/c/voucher-user/getOrderConfirmVoucherList" )
    Observable<CouponsOrderBean> fetchOrderConfirmVouchers(@Body JsonObject body);

    /**
     * Same as fetchExamGroup.
     */
    @GET( "/api/acme-marketing/c/voucher/getExamGroup" )
    @Headers( "Domain-Name: base" )
    Observable<LedCouponsBean> fetchExamGroupCoupons();

    /**
     * Same as enterRoom.
     */
    @Headers( "Domain-Name: API_LITE_URL" )
    @POST( "/api/student/room/enter" )
    Observable<BaseTencentLiteBean<TencentLiteInitBean>> enterTencentLiteRoom(@Query( "name" ) String name,
            @Query( "roomId" ) String roomId,
            @Query( "sign" ) String sign,
            @Query( "userId" ) String userId);

    @GET
    @Streaming
    Call<ResponseBody> fetchByPath(@Url String url);
}
