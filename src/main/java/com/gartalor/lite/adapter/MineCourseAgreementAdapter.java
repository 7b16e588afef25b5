/*
 * Shows course agreement rows with a new marker, contract number, product or agreement name,
 * notes, order id and creation time, plus an edit mode with per-row check boxes. Check state lives
 * on each data bean, not in the views. selectAll, unselectAll and the two click handlers change
 * the beans, and each tap recounts every bean in updateAllCheckState to tell
 * OnAllItemSelectListener whether all rows are now checked. agreementType switches between an
 * order layout and one that hides order details and shows the agreement title.
 */
package com.gartalor.lite.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartalor.lite.R;
import com.gartalor.lite.been.CourseAgreementInfo;

import java.util.List;

public class MineCourseAgreementAdapter extends BaseQuickAdapter<CourseAgreementInfo.ResultDataBean, BaseViewHolder> {
    /**
     * Number of checked beans as of the last row or box tap; selectAll and unselectAll do not
     * update it.
     */
    public int checkedCount = 0;
    public boolean editMode = false;
    OnAllItemSelectListener allSelectListener;
    /**
     * Type 2 hides the order section and shows the agreement title; any other value shows the
     * order fields.
     */
    private int agreementType = 0;

    public MineCourseAgreementAdapter(@Nullable List<CourseAgreementInfo.ResultDataBean> data) {
        super(R.layout.mine_item_course_agreement, data);
    }

    /**
     * Counts from scratch over the whole list instead of adjusting by one, so it stays correct
     * after selectAll or unselectAll changed beans without touching checkedCount. An empty list
     * would report all selected, since 0 equals a size of 0.
     */
    private void updateAllCheckState() {
        checkedCount = 0;
        for (CourseAgreementInfo.ResultDataBean bean : mData) {
            if (bean.isCheck()) {
                checkedCount++;
            }
        }
        // One unchecked bean is enough for false: 3 of 4 checked reports false, and 4 of 4 reports
        // true.
        if (checkedCount == mData.size() && allSelectListener != null) {
            allSelectListener.onAllSelectChanged(true);
        } else if (allSelectListener != null) {
            allSelectListener.onAllSelectChanged(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseAgreementInfo.ResultDataBean item) {
        LinearLayout mTop = helper.getView(R.id.ll_item_personal_agreement_top);
        ViewGroup mClickView = (ConstraintLayout) helper.getView(R.id.cl_item_agreement_father);
        CheckBox mCheckBox = helper.getView(R.id.cb_item_agreement);
        ImageView mNew = helper.getView(R.id.iv_item_agreement_new);
        TextView mTotal = helper.getView(R.id.tv_item_agreement_total);
        helper.addOnClickListener(R.id.btn_item_agreement_details);

        // 是否查看状态
        if (item.getIsView() == 0) {
            mNew.setVisibility(View.VISIBLE);
        } else {
            mNew.setVisibility(View.GONE);
        }

        String packageName = "";

        // 判断是旧协议还是新协议
        if (item.getIsOld() != null) {
            if (item.getIsOld().equals("1")) {
                if (item.getPackageNameList() != null && item.getPackageNameList().size() > 0) {
                    for (int i = 0; i < item.getPackageNameList().size(); i++) {
                        if (i == item.getPackageNameList().size() - 1) {
                            packageName += item.getPackageNameList().get(i);
                        } else {
                            packageName += item.getPackageNameList().get(i) + "\n";
                        }
                    }
                }
                helper.setText(R.id.tv_item_agreement_contract, "" + item.getXieYiNumber());
            } else {
                helper.setText(R.id.tv_item_agreement_contract, "" + item.getTableId());
                packageName = item.getOrderProductName();
            }
        } else {
            helper.setText(R.id.tv_item_agreement_contract, "" + item.getXieYiNumber());
        }

        //协议类型为2时隐藏订单信息
        if (agreementType == 2) {
            mTop.setVisibility(View.GONE);
            helper.setGone(R.id.tv_title4, false);
            helper.setGone(R.id.tv_item_agreement_order, false);
        } else {
            helper.setGone(R.id.tv_title4, true);
            helper.setGone(R.id.tv_item_agreement_order, true);
            helper.setGone(R.id.tv_item_agreement_course, true);
        }

        //判断协议类型
        if (agreementType == 2) {
            helper.setText(R.id.tv_title3, "协议名称：");
            helper.setText(R.id.tv_item_agreement_course, packageName);
            helper.setText(R.id.tv_item_agreement_course, item.getXieYiTitile());
        } else {
            helper.setText(R.id.tv_title3, "订单产品：");
            helper.setText(R.id.tv_item_agreement_course, packageName);
        }

        helper.setText(R.id.tv_item_agreement_notes, item.getXieYiTips());
        helper.setText(R.id.tv_item_agreement_order, "" + item.getOrderId());
        helper.setText(R.id.tv_item_agreement_time, item.getCreateTime());

        //编辑模式
        if (editMode) {
            mCheckBox.setVisibility(View.VISIBLE);
            mCheckBox.setChecked(item.isCheck());
        } else {
            mCheckBox.setVisibility(View.GONE);
        }

        //条目点击监听
        mClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    item.setCheck(!item.isCheck());
                    mCheckBox.setChecked(item.isCheck());
                    updateAllCheckState();
                }
            }
        });

        //选框点击监听
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    item.setCheck(!item.isCheck());
                    mCheckBox.setChecked(item.isCheck());
                    updateAllCheckState();
                }
            }
        });
    }

    public void setAgreementType(int agreementType) {
        this.agreementType = agreementType;
    }

    /**
     * Changes only the beans and rebinds every row; no all-select callback fires here or in
     * selectAll.
     */
    public void unselectAll() {
        for (CourseAgreementInfo.ResultDataBean bean : mData) {
            bean.setCheck(false);
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (CourseAgreementInfo.ResultDataBean bean : mData) {
            bean.setCheck(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinding all rows makes the check boxes appear or disappear together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnAllItemSelectListener(OnAllItemSelectListener selectListener) {
        this.allSelectListener = selectListener;
    }

    public interface OnAllItemSelectListener {
        void onAllSelectChanged(boolean isAllSelected);
    }
}
