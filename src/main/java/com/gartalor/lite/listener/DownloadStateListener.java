package com.gartalor.lite.listener;

import java.util.ArrayList;

/**
 * Interface for the download state listener.
 * Implemented by ZYCourseListActivity, ZYTiKuPaperAvtivity; used by ZYCourseFragment,
 * ZYPaperFragment.
 */
public interface DownloadStateListener {
    void updateDownloadCount(int count);
    void onDownloadIdsChanged(ArrayList<Long> currentIds);
    void onDownloadFinished();
    void onDownloadSelectionChanged(ArrayList<Integer> selectedIds1, ArrayList<Integer> selectedIds2, ArrayList<Integer> selectedIds3);
}
