package com.gartalor.lite.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Options of a choice question while answering (layout activity_kaoshi_option_item): label (A, B,
 * ... or 1, 2, ... for the score-option directory) and text. Single choice and true/false (types
 * 1 and 3) keep one pick and then ask for the next question (message 1); the other types toggle
 * picks and ask to save them (message 14). The picks go into multiAnswerMap under the question id
 * and into sb as labels. In practice mode a single-choice pick shows right (green) and wrong (red)
 * at once. With flag 1 the options are read only.
 */
public class ZYChooseAdapter extends CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> {

    private static final int MSG_NEXT = 1;
    private static final int MSG_SAVE_CHOICE = 14;

    private final boolean testMode;
    private final List<Integer> selected;
    private final StringBuilder sb;
    private final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean;
    private final int eDirId;
    private final String esubjectId;
    private final Handler handler;
    private final Map<String, List<Integer>> multiAnswerMap;
    private final RecyclerView optionList;
    private final boolean isSub;
    private final int subIndex;
    private final int flag;

    public ZYChooseAdapter(Context context, int layoutId, List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> datas, boolean testMode,
                           List<String> userAnswer, List<Integer> userAnswerList, StringBuilder sb,
                           ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, int eDirId, String esubjectId, Handler handler,
                           Map<String, List<Integer>> multiAnswerMap, RecyclerView optionList, boolean isSub,
                           int subIndex, ZYTiKuKaoShi.ZYTiKuKaoShiBean parentBean, int parentSbjId, int flag) {
        super(context, layoutId, datas);
        this.testMode = testMode;
        this.selected = userAnswerList == null ? new ArrayList<Integer>() : userAnswerList;
        this.sb = sb == null ? new StringBuilder() : sb;
        this.bean = bean;
        this.eDirId = eDirId;
        this.esubjectId = esubjectId;
        this.handler = handler;
        this.multiAnswerMap = multiAnswerMap;
        this.optionList = optionList;
        this.isSub = isSub;
        this.subIndex = subIndex;
        this.flag = flag;
    }

    private boolean singleChoice() {
        return bean.getSbjType() == 1 || bean.getSbjType() == 3;
    }

    private String label(int position) {
        if (eDirId == AppConstants.SCORE_OPTION_EDIR_ID
                && !TextUtils.equals(esubjectId, AppConstants.LETTER_SUBJECT_ID)
                && !TextUtils.equals(esubjectId, AppConstants.LETTER_SUBJECT_ID_EXTRA)) {
            return String.valueOf(position + 1);
        }
        return String.valueOf((char) ('A' + position));
    }

    /**
     * In practice mode the answer shows once a single choice is picked, or once a multiple choice
     * question's answer was asked for.
     */
    private boolean revealAnswer() {
        if (testMode || !AppSettings.isPracticeMode() || selected.isEmpty()) {
            return false;
        }
        return singleChoice() || bean.isMuliteChoiceVisible();
    }

    @Override
    protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean option, final int position) {
        TextView labelView = holder.getView(R.id.tv_option_label);
        TextView contentView = holder.getView(R.id.tv_option_content);
        String label = label(position);
        labelView.setText(label);
        contentView.setText(option.getContent() == null ? "" : Html.fromHtml(option.getContent()));
        boolean picked = selected.contains(position);
        labelView.setSelected(picked);
        int color = picked ? 0xFFF85959 : 0xFF333333;
        if (revealAnswer()) {
            String answer = bean.getAnswer() == null ? "" : bean.getAnswer();
            boolean right = answer.contains(String.valueOf((char) ('A' + position)));
            if (right) {
                color = 0xFF3CB371;
            } else if (picked) {
                color = 0xFFF85959;
            }
        }
        labelView.setTextColor(color);
        contentView.setTextColor(color);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1 || (singleChoice() && revealAnswer())) {
                    return;
                }
                onPick(position);
            }
        });
    }

    private void onPick(int position) {
        Integer index = position;
        if (singleChoice()) {
            selected.clear();
            selected.add(index);
        } else if (selected.contains(index)) {
            selected.remove(index);
        } else {
            selected.add(index);
        }
        Collections.sort(selected);
        sb.setLength(0);
        for (Integer i : selected) {
            sb.append(label(i));
        }
        if (multiAnswerMap != null) {
            multiAnswerMap.put(String.valueOf(bean.getSbjId()), new ArrayList<>(selected));
        }
        if (optionList != null && optionList.getAdapter() != null) {
            optionList.getAdapter().notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(singleChoice() ? MSG_NEXT : MSG_SAVE_CHOICE);
            msg.arg1 = bean.getSbjId();
            msg.arg2 = isSub ? subIndex : 0;
            handler.sendMessage(msg);
        }
    }
}
