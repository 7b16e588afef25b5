/*
 * Declares the layers of the ask-question flow: a send API, an append API, two presenter contracts
 * and two view callback sets. A screen calls a presenter method. The presenter hands the question
 * data to AskQuestionApi and gets back a ZYAskQuestion through ResultCallback. It then reports to
 * the matching view. Every send method takes a List<String> and a List<Map<String,String>> as its
 * first two arguments.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestion;

import java.util.List;
import java.util.Map;

/**
 * Interfaces the ask question screens, presenters and server calls share, with who implements and
 * uses each.
 * AskQuestionApi: implemented by AskQuestionApiImpl; used by
 * AskQuestionPresenter, AskQuestionPresenter2.
 * AppendQuestionApi: implemented by AskQuestionRequest.
 * AskQuestionPresenterContract: implemented by AskQuestionPresenter.
 * AskQuestionView: implemented by ZYAskQuestionFragment; used by AskQuestionPresenter.
 * Presenter: implemented by AskQuestionPresenter2.
 * View: implemented by ZYAskQuestionFragment; used by AskQuestionPresenter2.
 */
public interface AskQuestionContract {
    interface AskQuestionApi {
        /**
         * Its first ten parameters match saveQuestion in the same order. classId, zhiBoOrLuBo,
         * lessonName and lessonId follow them.
         */
        void saveQuestionWithImages(List<String> fileNames, List<Map<String, String>> photoList, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String tiGan, String tiAnMD5, String audioName, int tiAnType, int classId, int zhiBoOrLuBo, String lessonName, int lessonId, ResultCallback<ZYAskQuestion> callback);
        void saveQuestion(List<String> fileNames, List<Map<String, String>> photoList, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String tiGan, String tiAnMD5, String audioName, int tiAnType, ResultCallback<ZYAskQuestion> callback);
        /**
         * Answers with the same ZYAskQuestion type as the submit calls, so each callback must know
         * which request it was given to.
         */
        void loadClassList(ResultCallback<ZYAskQuestion> callback);
    }

    interface AppendQuestionApi {
        /**
         * Adds to an existing question identified by qId. Here audioCount is a String, unlike the
         * int ids.
         */
        void appendQuestion(List<String> imageName, List<Map<String, String>> subjectImgList, int qId, String qTitle, String content, String audioCount, ResultCallback<ZYAskQuestion> resultCallback);
    }

    interface AskQuestionPresenterContract {
        /**
         * These parameter names differ from AskQuestionApi.saveQuestion: title, content,
         * audioCount and SbjId here, against tiGan, tiAnMD5, audioName and tiAnType there. The
         * implementation sets the mapping, not the names.
         */
        void saveQuestion(List<String> imgCollect, List<Map<String, String>> ivImgBeen, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String title, String content, String audioCount, int SbjId);
        void loadClassList();
        /**
         * Appends ClassId, ZhiBoOrLuBo, LessonName and LessonId after the ten saveQuestion
         * parameters.
         */
        void saveQuestionWithLesson(List<String> imgCollect, List<Map<String, String>> ivImgBeen, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String title, String content, String audioCount, int SbjId, int ClassId, int ZhiBoOrLuBo, String LessonName, int LessonId);
    }

    /**
     * Both onSubmitSuccess and onSubmitFailed receive the whole ZYAskQuestion reply, so failure
     * handling can read the full reply.
     */
    interface AskQuestionView {
        void onSubmitSuccess(ZYAskQuestion askQuestion);
        void onExamListLoaded(ZYAskQuestion askQuestionBeen);
        void onNeedLogin(String message);
        void onSubmitFailed(ZYAskQuestion askQuestion);
        void hideLoading();
        void showLoading();
        void showError(String message);
    }

    /**
     * Takes only audioCount. Every other question field must come from state the implementation
     * already holds.
     */
    interface Presenter {
        void submitQuestion(String audioCount);
    }

    /**
     * A narrower view than AskQuestionView. It has no showLoading, no onSubmitFailed and no
     * onExamListLoaded.
     */
    interface View {
        void hideLoading();
        void showError(String msg);
        void onNeedLogin(String message);
        void onSubmitSuccess(ZYAskQuestion askQuestion);
    }
}
