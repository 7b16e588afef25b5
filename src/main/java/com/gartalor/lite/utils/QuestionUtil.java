/*
 * Groups exam questions by type name and checks stored per-question records to see whether every
 * question has an answer. groupQuestionsByType numbers the questions from 1 in list order. It then
 * maps each distinct type name, in order of first appearance, to that type's questions.
 * allAnswered takes such groups as a list, looks up each question's saved record through
 * CourseDao, and returns false at the first unanswered one. groupQuestions and isAllAnswered
 * delegate to these two.
 */
package com.gartalor.lite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.provider.ChoosetikuEntity;
import com.gartalor.lite.provider.CourseDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionUtil {

    public static Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> groupQuestionsByType(ZYTiKuKaoShi tiKuKaoShi) {
        Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> map = new LinkedHashMap<>();
        Map<String, String> mapType = new LinkedHashMap<>();
        for (int i = 0; i < tiKuKaoShi.getQuestions().size(); i++) {
            ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = tiKuKaoShi.getQuestions().get(i);
            // Writes 1-based positions onto the caller's beans, numbering every question before
            // any grouping.
            bean.setcurrentTiMu(i + 1);
            // This insertion-ordered map acts as an ordered set, since re-putting a name keeps its
            // first position; types A, B, A give keys A then B.
            mapType.put(bean.getSbjTypeName(), bean.getSbjTypeName());
        }

        // Each type rescans the whole list, so every group keeps the original question order: A,
        // B, A yields A → [q1, q3] and B → [q2].
        for (Map.Entry<String, String> i : mapType.entrySet()) {
            ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> arr = new ArrayList<>();

            for (int m = 0; m < tiKuKaoShi.getQuestions().size(); m++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = tiKuKaoShi.getQuestions().get(m);
                if (bean == null)
                    continue;
                if (i == null)
                    continue;

                // TextUtils.equals treats two null names as equal, so questions without a type
                // name are grouped together under a null key.
                if (TextUtils.equals(bean.getSbjTypeName(), i.getValue())) {
                    arr.add(bean);
                }
            }

            map.put(i.getValue(), arr);
        }

        return map;
    }

    public static boolean allAnswered(Context context, List<ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> questionsByType) {

        // A null list gives false, but an empty list skips the loop and gives true.
        if (questionsByType == null) {
            return false;
        }

        try {
            for (int k = 0; k < questionsByType.size(); k++) {

                ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questionsOfType = questionsByType.get(k);
                ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questionsOfSubTypeArr = new ArrayList<>();
                // If any bean in a type has sub-questions, only the sub-questions gathered from
                // that type are checked, and beans without sub-content in that type are not looked
                // up.
                boolean haveSubContent = false;

                for (int i = 0; i < questionsOfType.size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = questionsOfType.get(i);
                    if (bean.getSbjSubContentList().size() > 0) {
                        questionsOfSubTypeArr.addAll(bean.getSbjSubContentList());
                        haveSubContent = true;
                    }
                }

                //没有材料的题
                if (!haveSubContent) {
                    for (int i = 0; i < questionsOfType.size(); i++) {
                        ChoosetikuEntity entity = CourseDao.getChoosetiku(context, questionsOfType.get(i).getSbjId());
                        // A question counts as unanswered only when its stored subject type is 4
                        // or less and its stored answer is exactly "-1"; a null answer or a higher
                        // type never fails the check.
                        boolean notAnswer = entity.subjectType <= 4 && TextUtils.equals(entity.userAnswer, "-1");
                        if ((entity.userAnswer == null || "-1".equals(entity.userAnswer)) && notAnswer) {
                            return false;
                        }
                    }
                } else {//有子题（材料题）
                    for (int j = 0; j < questionsOfSubTypeArr.size(); j++) {
                        ZYTiKuKaoShi.ZYTiKuKaoShiBean questionOfSubType = questionsOfSubTypeArr.get(j);
                        ChoosetikuEntity subEntity = CourseDao.getChoosetiku(context, questionOfSubType.getSbjId());
                        boolean notAnswer = subEntity.subjectType <= 4 && TextUtils.equals(subEntity.userAnswer, "-1");
                        if ((subEntity.userAnswer == null || "-1".equals(subEntity.userAnswer)) && notAnswer) {
                            return false;
                        }
                    }
                }
            }
        }catch (Exception e) {
        }

        // Also reached when an exception inside the loop is discarded, so a failed lookup yields
        // true.
        return true;
    }

    public static Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> groupQuestions(ZYTiKuKaoShi tiKuKaoShi) {
        return groupQuestionsByType(tiKuKaoShi);
    }

    public static boolean isAllAnswered(Context context, List<ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> questionsByType) {
        return allAnswered(context, questionsByType);
    }
}
