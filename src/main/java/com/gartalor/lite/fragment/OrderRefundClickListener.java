/*
 * Opens the refund details screen from the refund-confirmation dialog's button and then closes
 * that dialog. The screen is started for a result so that the owning home fragment can refresh
 * itself when it returns.
 */
package com.gartalor.lite.fragment;

import android.content.Intent;
import android.view.View;

import com.gartalor.lite.activity.order.OrderRefundMsgActivity;
import com.gartalor.lite.been.OrderRefundIdsBeen;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;

import java.util.List;

class OrderRefundClickListener implements View.OnClickListener {
    private final ZYHomeFragment fragment;
    private final List<OrderRefundIdsBeen> list;
    private final BaseNiceDialog dialog;

    OrderRefundClickListener(ZYHomeFragment fragment, List<OrderRefundIdsBeen> list, BaseNiceDialog dialog) {
        this.fragment = fragment;
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = OrderRefundMsgActivity.createIntent(fragment.mContext, list);
        // Request code 1 is the value ZYHomeFragment.onActivityResult checks, together with
        // RESULT_OK, before it auto-refreshes the home page.
        fragment.startActivityForResult(intent, 1);
        dialog.dismissAllowingStateLoss();
    }
}
