package com.gartalor.lite.adapter;

import android.content.Context;

import com.gartalor.lite.been.ZYMyBanZhuRenBean;

import java.util.List;

/**
 * Rating rows of the video (courseware) evaluation: the same rows as the head-teacher evaluation.
 */
public class VideoRatingAdapter extends BanZhuRenEvaluateAdapter {

    public interface VideoRatingListener extends OnRatingChangeListener {
    }

    public VideoRatingAdapter(Context context, List<ZYMyBanZhuRenBean> list) {
        super(context, list);
    }

    public void setRatingListener(VideoRatingListener listener) {
        setOnRatingChangeListener(listener);
    }
}
