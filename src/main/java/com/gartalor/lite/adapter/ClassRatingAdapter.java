package com.gartalor.lite.adapter;

import android.content.Context;

import com.gartalor.lite.been.ZYMyBanZhuRenBean;

import java.util.List;

/**
 * Rating rows of the lesson (teacher) evaluation: the same rows as the head-teacher evaluation.
 */
public class ClassRatingAdapter extends BanZhuRenEvaluateAdapter {

    public interface RatingListener extends OnRatingChangeListener {
    }

    public ClassRatingAdapter(Context context, List<ZYMyBanZhuRenBean> list) {
        super(context, list);
    }

    public void setRatingListener(RatingListener listener) {
        setOnRatingChangeListener(listener);
    }
}
