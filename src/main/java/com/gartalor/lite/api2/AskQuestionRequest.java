/*
 * Appends a follow-up to an existing question as a multipart upload. The text fields and user
 * credentials are packed into one req string, which goes into a MultipartBuilder next to the
 * method name and version; each image then becomes an extra part, and the built map of RequestBody
 * parts is posted through uploadAskQuestion. The reply reaches the callback on the Android main
 * thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestion;
import com.gartalor.lite.contract.AskQuestionContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.gartalor.lite.api.ApiService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AskQuestionRequest implements AskQuestionContract.AppendQuestionApi {
    /**
     * imageName must hold at least as many entries as subjectImgList, since the loop reads
     * imageName.get(i) for every image index; a shorter list throws IndexOutOfBoundsException.
     */
    @Override
    public void appendQuestion(List<String> imageName, List<Map<String, String>> subjectImgList, int qId, String qTitle, String content, String audioCount, final ResultCallback<ZYAskQuestion> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("QId", qId);
        params.putString("QTitle", qTitle);
        params.putString("Content", content);
        // ImgCount is taken from subjectImgList, so two images give 2, and an empty list gives 0
        // and adds no image parts.
        params.putInt("ImgCount", subjectImgList.size());
        params.putString("audioCount", audioCount);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The req string is built once, after every field is set; a put made after this line would
        // not reach the multipart body.
        String req = params.buildReq(params);
        MultipartBuilder builder = MultipartBuilder.newInstance()
                .add("method", "Common.DaYi.UserAppendQuestion")
                .add("v", "1")
                .add("req", req);
        // each image is sent as its own part, keyed by the matching name
        for (int i = 0; i < subjectImgList.size(); i++) {
            builder.add(imageName.get(i), subjectImgList.get(i).get("ImageData"));
        }
        Map<String, RequestBody> bodyMap = builder.build();
        RetrofitClient.getRetrofit().create(ApiService.class).uploadAskQuestion(bodyMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
