package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Options of a choice question in the result (analysis) view, read only: the right options green,
 * the user's wrong picks red (answers are option letters, e.g. "AC").
 */
public class ZYChooseParsingAdapter extends CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> {

    private final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean;
    private final int eDirId;
    private final String esubjectId;

    public ZYChooseParsingAdapter(Context context, int layoutId, List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> datas, boolean testMode,
                                  ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, int eDirId, String esubjectId) {
        super(context, layoutId, datas);
        this.bean = bean;
        this.eDirId = eDirId;
        this.esubjectId = esubjectId;
    }

    @Override
    protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean option, int position) {
        TextView labelView = holder.getView(R.id.tv_option_label);
        TextView contentView = holder.getView(R.id.tv_option_content);
        String letter = String.valueOf((char) ('A' + position));
        boolean scoreOption = eDirId == AppConstants.SCORE_OPTION_EDIR_ID
                && !TextUtils.equals(esubjectId, AppConstants.LETTER_SUBJECT_ID)
                && !TextUtils.equals(esubjectId, AppConstants.LETTER_SUBJECT_ID_EXTRA);
        labelView.setText(scoreOption ? String.valueOf(position + 1) : letter);
        contentView.setText(option.getContent() == null ? "" : Html.fromHtml(option.getContent()));
        String answer = bean.getAnswer() == null ? "" : bean.getAnswer();
        String userAnswer = bean.getUserAnswer() == null ? "" : bean.getUserAnswer();
        int color = 0xFF333333;
        if (answer.contains(letter)) {
            color = 0xFF3CB371;
        } else if (userAnswer.contains(letter)) {
            color = 0xFFF85959;
        }
        labelView.setTextColor(color);
        contentView.setTextColor(color);
        labelView.setSelected(userAnswer.contains(letter));
    }
}
