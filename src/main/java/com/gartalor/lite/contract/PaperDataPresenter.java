package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.been.ZYTExamPaperListByLessonClassBean;

/**
 * Interfaces the paper data presenter screens, presenters and server calls share, with who
 * implements and uses each.
 * PaperContract: implemented by PaperApi.
 * PaperDataActions: implemented by PaperPresenter2.
 * PaperDataView: implemented by ZYCourseToTiKuFragment, ZYPaperFragment; used by PaperPresenter2.
 */
public interface PaperDataPresenter {
    interface PaperContract {
        void getPaperList(int paperType, int typeId, int subjectId, int examId, int pageIndex, int pageSize, ResultCallback<ZYPaper> callback);
        void getPaperListByLesson(int classId, ResultCallback<ZYPaper> callback);
        void getExamPaperListByLessonClass(int paperTypeId, int lessonId, int pageIndex, int pageSize, int subjectId, int paper, ResultCallback<ZYTExamPaperListByLessonClassBean> callback);
    }

    interface PaperDataActions {
        void loadPapersByLesson(int lessonClassId);
        void loadTExamPapers(int papertype, int lessonClassId, int pindex, int num, int subjectId, int classType);
        void loadTikuPapers(int papertype, int noNextLevel, int subId, int examId, int pageIndex, int pageSize);
    }

    interface PaperDataView {
        void showLoading();
        void hideLoading();
        void showToast(String msg);
        void showMessage(String msg);
        void onPaperLoaded(ZYPaper paper);
        void onPaperListLoaded(ZYTExamPaperListByLessonClassBean paper);
    }
}
