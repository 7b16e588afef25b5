/*
 * Declares the reports sent from the video player, the loading of playback lines, and two
 * evaluation forms.
 */
package com.gartalor.lite.contract.videoplay;

import java.util.List;
import java.util.Map;

/**
 * Interface for the video play contract presenter.
 * Implemented by VideoPlayPresenter.
 */
public interface VideoPlayContractPresenter {
    void uploadPlayOnline(String address);
    /**
     * partNames and images are parallel lists; this form carries four integer ratings, while the
     * courseware form carries three.
     */
    void submitTeacherEvaluation(List<String> partNames, List<Map<String, String>> images, int coursewareId, int classId, int learning, int difficulty, int easy, int detailed, String content);
    void loadPlayLines();
    void submitCoursewareEvaluation(List<String> partNames, List<Map<String, String>> images, int coursewareId, int classId, int smooth, int handout, int volume, String content);
    void uploadPlayLog(String lessonId, String brand, String userIp, String playUrl, String messLog);
}
