/*
 * Declares the service-appointment record screen: an API for cancelling an application, loading a
 * record's details and submitting an evaluation, the presenter actions that drive them, and the
 * view that receives the results. Every API result is wrapped in ZYBaseHttpObjectBean, while view
 * methods take the inner bean.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerDetailsBeen;

/**
 * Interfaces the learning manager service screens, presenters and server calls share, with who
 * implements and uses each.
 * LearningManagerApi: implemented by LearningManagerApiImpl.
 * ServiceAppointmentActions: implemented by ServiceAppointmentPresenter.
 * ServiceAppointmentView: used by ServiceAppointmentPresenter.
 */
public interface LearningManagerService {
    interface LearningManagerApi {
        void cancelServiceApply(String id, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        /**
         * Needs both a service id and a record id; the result is what showRecordDetails receives.
         */
        void getServiceRecordDetail(String serviceId, String id, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback);
        /**
         * Star ratings are passed as Strings, not numbers.
         */
        void submitServiceEvaluation(String serviceId, String serviceAppointmentStar, String requirementsAppointmentStar, String satisfyStar, String remarks, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
    }

    interface ServiceAppointmentActions {
        void getRecordInfo(String serviceType, String recordId);
        void cancelApply(String appointmentId);
        /**
         * Argument names differ from submitServiceEvaluation's, so check the presenter before
         * reordering either list.
         */
        void evaluate(String appointmentId, String satisfactionStar, String finishState, String serviceAttitude, String note);
    }

    interface ServiceAppointmentView {
        void showLoading();
        void hideLoading();
        void showError(String message);
        /**
         * Receives an error message string apart from showError.
         */
        void onAuthExpired(String errMsg);
        void showRecordDetails(ZYLearningManagerDetailsBeen data);
        void onCancelApplySuccess(ZYLearningManagerApplyServiceBeen data);
        void onEvaluateSuccess(ZYLearningManagerApplyServiceBeen data);
    }
}
