package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import org.json.JSONArray;

/**
 * Interfaces the collect screens, presenters and server calls share, with who implements and uses
 * each.
 * ExamPaperContract: implemented by ExamPaperPresenter.
 * ExamPaperModel: implemented by ExamApi; used by ExamPaperPresenter.
 * ExamPaperView: implemented by ZYPaperFragment, ZYSelectTiKuDownListAvtivity,
 * ZYTiKuKaoShiAvtivity, ZYTiKuKaoShiRecordAvtivity and others; used by ExamPaperPresenter.
 */
public interface CollectContract {
    interface ExamPaperContract {
        void loadExamRecord(int zuoTiMoShi, boolean fromCuo, int type);
        void loadCollectedPaper(int type);
        void uploadAnswer(String changeNum, String isSave, String lastQuestionIndex, String rId, int zuoTiMoShi);
        void loadPaperSubject(int rId, int paperId, String isSave, String examRecordId, int zuoTiMoShi);
        void loadGongKaoRecord(int rId, int paperId, String isSave, String examRecordId, int zuoTiMoShi);
    }

    interface ExamPaperModel {
        void getCollectedPaperQuestions(int paperId, ResultCallback<ZYTiKuKaoShi> callback);
        void getPaperSubjectData(int paper_id, int r_id, String save, String exam_record_id, ResultCallback<ZYTiKuKaoShi> callback);
        void getUserExamRecord(int exam_record_id, int paper_id, boolean is_error, ResultCallback<ZYTiKuKaoShi> callback);
        void uploadExamAnswer(String address, String start_time, String end_time, int paper_id, JSONArray array, String save, String last_index, String r_id, int erji, int sanji, int siji, ResultCallback<ZYTiKuKaoShi> callback);
    }

    interface ExamPaperView {
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
        void onAuthExpired(String msg);
        void onExamLoaded(ZYTiKuKaoShi tiKuKaoShis, int type);
        void onAnswerUploaded(ZYTiKuKaoShi data, int type);
    }
}
