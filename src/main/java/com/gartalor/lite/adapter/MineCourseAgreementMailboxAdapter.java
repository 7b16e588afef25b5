/*
 * Lists mailbox address strings, one text per row. The text is registered as a child click, so
 * taps reach the BaseQuickAdapter child-click listener with the row position.
 */
package com.gartalor.lite.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartalor.lite.R;

import java.util.List;

public class MineCourseAgreementMailboxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MineCourseAgreementMailboxAdapter(@Nullable List<String> data) {
        super(R.layout.mine_item_dialog_mailbox, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_dialog_mailbox, item);
        helper.addOnClickListener(R.id.tv_item_dialog_mailbox);
    }
}
