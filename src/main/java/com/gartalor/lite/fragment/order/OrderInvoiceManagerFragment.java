/*
 * Shows a pull-to-refresh list of orders for invoicing and lets the user select eligible ones in
 * three ways: all of them, the rows now visible, or single rows through the adapter callback. A
 * running count and cash total follow the selection. InvoicePresenter2 loads the orders and
 * answers through onOrdersLoaded. Submitting sends the chosen order ids to the presenter, whose
 * onInvoicePriseLoaded reply opens a dialog that leads to the new-invoice screen. orderList is the same
 * list instance the adapter shows, so changing it and then calling notifyDataSetChanged redraws
 * the rows. initViews must run first because every other method relies on the views, adapter and
 * presenter it sets up.
 */
package com.gartalor.lite.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYInvoiceElecDetailsActivity;
import com.gartalor.lite.activity.ZYInvoiceElecHistoryActivity;
import com.gartalor.lite.activity.ZYInvoiceElecNewActivity;
import com.gartalor.lite.activity.ZYMyBanZhuRenActivity;
import com.gartalor.lite.adapter.order.OrderInvoiceManagerAdapter;
import com.gartalor.lite.adapter.order.ZYOrderManagerRecyAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.been.OrderIdForInvoiceBeen;
import com.gartalor.lite.been.ZYInvoicePrise;
import com.gartalor.lite.contract.OrderContract;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.InvoicePresenter2;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderInvoiceManagerFragment extends BaseFragment implements OrderContract.InvoiceView, ZYOrderManagerRecyAdapter.OrderActionListener {
    /**
     * Rebuilt from adapter.getSelectedOrders() on every selection change and created on first use.
     */
    List<OrderBeen> selectedOrderList;
    private InvoicePresenter2 invoicePresenter;
    /**
     * Handed to the adapter in initRecyclerView and only cleared and refilled in place afterwards,
     * so the adapter always sees the current contents.
     */
    private List<OrderBeen> orderList;
    // 选择界面相关UI
    private Group editInvoiceGroup;
    private TextView invoiceNumView;
    private TextView totalMoneyView;
    private CheckBox currentPageCheckBox;
    private CheckBox selectAllCheckBox;
    private TextView nextStepView;
    /**
     * Sum of PayCash over the selected orders, rounded to two places; submitInvoice refuses to
     * send while it is zero or less.
     */
    private double totalPayCash;
    /**
     * Read from the argument "keyTypeIsReject" (default 0); any nonzero value makes closing the
     * dialog take the reject flow and finish the host activity.
     */
    private int keyType = 0;

    private RecyclerView recyclerView;
    private OrderInvoiceManagerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;

    /**
     * Read from the arguments and passed to loadInvoiceManage; 0 also turns on selection and the
     * adapter's default invoice type.
     */
    private int invoiceType; // 开票类型
    private boolean canSelect = false; // 是否可以选择
    // 标记当前界面是否resume过
    private boolean hasResumed = false;

    /**
     * True when every selectable order from the first to the last visible position is selected.
     * Ineligible rows are ignored, so a window holding only ineligible orders counts as all
     * selected. Returns false when nothing is visible (position -1) or the list is shorter than
     * that position.
     */
    private boolean isAllVisibleSelected() {
        int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
        // 确保有可见项且索引有效
        if (firstVisibleIndex < 0 || orderList == null || orderList.size() <= firstVisibleIndex) {
            return false;
        }

        // 只检查可见范围内的可选择项
        for (int i = firstVisibleIndex; i < lastVisibleIndex + 1; i++) {
            OrderBeen order = orderList.get(i);
            if (!order.isSelected() && isSelectable(order)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An order is eligible only when IsTuanBao is not "True", IsKeChengKa is not "1" and IsFaPiao
     * is 0. For example, an order with IsFaPiao 1 is skipped by every select and submit path.
     */
    private boolean isSelectable(OrderBeen order) {
        int isFaPiao = order.getIsFaPiao();
        return !TextUtils.equals(order.getIsTuanBao(), "True") &&
                !TextUtils.equals(order.getIsKeChengKa(), "1") &&
                isFaPiao == 0;
    }

    private void onCurrentPageChecked(CompoundButton button, boolean isChecked) {
        selectCurrentPage(isChecked);
    }

    private void onSelectAllChecked(CompoundButton button, boolean isChecked) {
        selectAll(isChecked);
    }

    private void onNextStepClick(View view) {
        submitInvoice();
    }

    /**
     * The refresh listener is registered in initRecyclerView before the presenter is built there,
     * so the null check covers a refresh that fires first.
     */
    private void onRefreshOrders(RefreshLayout refreshLayout) {
        if (invoicePresenter == null) {
            invoicePresenter = new InvoicePresenter2(0, OrderInvoiceManagerFragment.this);
        }
        invoicePresenter.loadInvoiceManage(invoiceType);
    }

    /**
     * Changes only eligible orders and leaves the select-all box as it is, since that box drives
     * this call; the null passed on is not used by onSelectionChanged.
     */
    private void selectAll(boolean isChecked) {
        for (OrderBeen order : orderList) {
            if (isSelectable(order)) {
                order.setSelected(isChecked);
            }
        }
        // 更新当前页按钮状态
        updateCurrentPageCheckBox();
        adapter.notifyDataSetChanged();
        // 更新总选中订单信息
        onSelectionChanged(null);
    }

    /**
     * Each visible eligible order also pushes its state to every order listed in its
     * comma-separated TGOrderId, and those orders may lie outside the visible rows. Both boxes are
     * then re-synced to the new state.
     */
    private void selectCurrentPage(boolean isChecked) {
        int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
        // 确保有可见项且索引有效
        if (firstVisibleIndex < 0 || orderList == null || orderList.size() <= firstVisibleIndex) {
            return;
        }

        // 只遍历可见项并更新状态
        for (int i = firstVisibleIndex; i < lastVisibleIndex + 1; i++) {
            OrderBeen order = orderList.get(i);
            if (isSelectable(order)) {
                order.setSelected(isChecked);
                // 同步选中关联的订单
                selectByOrderId(order.getTGOrderId(), isChecked);
            }
        }

        // 更新当前页和全选按钮状态
        updateCurrentPageCheckBox();
        updateSelectAllCheckBox();
        adapter.notifyDataSetChanged();
        // 更新总选中订单信息
        onSelectionChanged(null);
    }

    /**
     * Returns early in three cases: a toast when there are no orders, silently when none is
     * selected, and a toast when the total is not positive. Orders without a TGOrderId are sent
     * under their own OrderId. Linked orders are sent once under their TGOrderId. For example,
     * with A and B both carrying "A,B", A adds an entry, and B is skipped when that entry's ids
     * contain "B".
     */
    private void submitInvoice() {
        if (!NetworkUtils.isNotEmpty(orderList)) {
            showToast(getString(R.string.str_please_choose_order_first));
            return;
        }
        List<OrderBeen> selectedOrders = new ArrayList<>();
        for (OrderBeen o : orderList) {
            if (o.isSelected() && isSelectable(o)) {
                selectedOrders.add(o);
            }
        }
        if (!NetworkUtils.isNotEmpty(selectedOrders)) {
            return;
        }
        if (totalPayCash <= 0) {
            showToast(getString(R.string.str_order_invoice_money));
            return;
        }
        List<OrderIdForInvoiceBeen> orderIds = new ArrayList<>();
        for (int i = 0; i < selectedOrders.size(); i++) {
            if (TextUtils.isEmpty(selectedOrders.get(i).getTGOrderId())) {
                // 没有关联订单
                orderIds.add(new OrderIdForInvoiceBeen(selectedOrders.get(i).getOrderId(), selectedOrders.get(i).getOldOrder(), selectedOrders.get(i).getOrderState()));
            }else {
                if (!containsOrderId(orderIds,selectedOrders.get(i).getOrderId())) {
                    orderIds.add(new OrderIdForInvoiceBeen(selectedOrders.get(i).getTGOrderId(), selectedOrders.get(i).getOldOrder(), selectedOrders.get(i).getOrderState()));
                }
            }
        }
        // The request payload is the list's toString(), so its format depends entirely on
        // OrderIdForInvoiceBeen.toString().
        String orderIdStr = orderIds.toString();
        invoicePresenter.submitInvoice(orderIdStr);
    }

    /**
     * Linear scan that returns false for a null or empty list.
     */
    private boolean containsOrderId(List<OrderIdForInvoiceBeen> orderIds,String orderId) {
        if (orderIds != null && orderIds.size() > 0) {
            for (OrderIdForInvoiceBeen id : orderIds) {
                if (id.getOrderIds().contains(orderId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ignores its argument and recomputes everything from the adapter's selected orders. PayCash
     * goes through Double.parseDouble, so a non-numeric value throws. The next-step button turns
     * grey with no selection and red otherwise.
     */
    @Override
    public void onSelectionChanged(OrderBeen order) {
        // 更新选中订单信息
        if (selectedOrderList == null) {
            selectedOrderList = new ArrayList<>();
        }
        selectedOrderList.clear();
        selectedOrderList.addAll(adapter.getSelectedOrders());

        totalPayCash = 0;
        for (int i = 0; i < selectedOrderList.size(); i++) {
            totalPayCash += Double.parseDouble(selectedOrderList.get(i).getPayCash());
        }
        // new BigDecimal(double) keeps the exact binary value before rounding, so a sum such as
        // 0.1 + 0.2 = 0.30000000000000004 becomes 0.30, which String.valueOf then shows as "0.3".
        totalPayCash = new BigDecimal(totalPayCash).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        invoiceNumView.setText(String.valueOf(selectedOrderList.size()));
        totalMoneyView.setText(String.valueOf(totalPayCash));

        if (selectedOrderList.size() <= 0) {
            nextStepView.setTextColor(0xffa8a5a5);
            nextStepView.setBackgroundResource(R.drawable.ripple_shape_gray_eee_90);
        } else {
            nextStepView.setTextColor(0xffffffff);
            nextStepView.setBackgroundResource(R.drawable.ripple_shape_red_f85959_90);
        }
    }

    /**
     * Splits the comma-separated ids and applies the state to every eligible order whose OrderId
     * is among them; an empty split changes nothing.
     */
    private void selectByOrderId(String orderId, boolean isSelected) {
        List<String> orderIds = StringUtils.splitToList(orderId, ",");
        if (orderIds.size() <= 0) {
            return;
        }
        for (int i = 0; i < orderList.size(); i++) {
            if (orderIds.contains(orderList.get(i).getOrderId()) && isSelectable(orderList.get(i))) {
                orderList.get(i).setSelected(isSelected);
            }
        }
    }

    /**
     * Checks the select-all box when every eligible order in the whole list is selected, and
     * colours its text red when checked, grey otherwise.
     */
    private void updateSelectAllCheckBox() {
        selectAllCheckBox.setOnCheckedChangeListener(null);
        selectAllCheckBox.setChecked(isAllSelected());
        selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChecked);
        if (selectAllCheckBox.isChecked()) {
            selectAllCheckBox.setTextColor(0xFFF85959);
        }else {
            selectAllCheckBox.setTextColor(0xFFA8A5A5);
        }
    }

    /**
     * Same as the select-all sync, but judged only over the visible rows.
     */
    private void updateCurrentPageCheckBox() {
        currentPageCheckBox.setChecked(isAllVisibleSelected());
        if (currentPageCheckBox.isChecked()) {
            currentPageCheckBox.setTextColor(0xFFF85959);
        }else {
            currentPageCheckBox.setTextColor(0xFFA8A5A5);
        }
    }

    /**
     * The layout manager must exist before the selection helpers read visible positions. The cast
     * to ArrayList holds because orderList is created as one just above.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initRefresh();

        orderList = new ArrayList<>();
        adapter = new OrderInvoiceManagerAdapter(context, (ArrayList<OrderBeen>) orderList, R.layout.order_manager_recy_item_layout);
        adapter.setmOnOrderManagerRecyPayClickListener(this);

        adapter.setDefaultInvoiceType(invoiceType == 0);

        recyclerView.setAdapter(adapter);
        invoicePresenter = new InvoicePresenter2(0, OrderInvoiceManagerFragment.this);
    }

    /**
     * Only forwards events to the handlers; they touch the adapter and layout manager when fired,
     * so binding before initRecyclerView is fine.
     */
    private void bindListeners(){
        currentPageCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            onCurrentPageChecked(buttonView,isChecked);
        });
        selectAllCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            onSelectAllChecked(buttonView,isChecked);
        });
        nextStepView.setOnClickListener((View v) -> {
            onNextStepClick(v);
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            onRefreshOrders(refreshLayout);
        });
    }

    /**
     * Checks the whole list, not just visible rows; an empty list gives true.
     */
    private boolean isAllSelected() {
        for (OrderBeen order : orderList) {
            if (!order.isSelected() && isSelectable(order)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 传入是否可编辑和开票标志
     */
    public void refreshUi(boolean editable, int keyType) {
        // Does nothing once the fragment is detached or has no context.
        if (!isAdded() || context == null) {
            return;
        }
        // 没有订单时提示
        if (editable && adapter != null && orderList.size() == 0) {
            showToast(getString(R.string.str_no_order_info));
        } else {
            invoiceNumView.setText("0");
            totalMoneyView.setText("0");
            this.keyType = keyType;
            if (adapter != null) {
                // Selection mode follows canSelect (invoice type 0), not the editable flag passed
                // in.
                adapter.setSelectionMode(canSelect);
                adapter.notifyDataSetChanged();
            }
            // 可编辑时才显示
            editInvoiceGroup.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_invoice_manager_frag_layout;
    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and load-more indicators before the base class finishes its own
        // loading state.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        super.hideLoading();
    }

    @Override
    public void openWithSession(String url) {
        // Opens the page only while a user token is present; otherwise the call does nothing.
        if (!TextUtils.isEmpty(AppSettings.getUserToken())) {
            AppSettings.openWebPage(context, url, 3);
        }
    }

    @Override
    public void onOrdersLoaded(List<OrderBeen> list) {
        // A reply that arrives after the fragment is detached is dropped.
        if (!isAdded()) {
            return;
        }
        if (list != null && list.size() > 0) {
            // Replaces the contents in place, keeping the adapter's reference valid. Unchecking
            // both boxes fires their listeners if they were checked, which clears the selection.
            orderList.clear();
            orderList.addAll(list);

            statusView.showContent();

            refreshUi(canSelect, keyType);
            selectAllCheckBox.setChecked(false);
            currentPageCheckBox.setChecked(false);
            adapter.notifyDataSetChanged();
            // 加载完成
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A null or empty reply clears the previous orders from the list.
            orderList.clear();
            adapter.notifyDataSetChanged();
            onSelectionChanged(null);
            statusView.showEmpty();
            // 加载完成
            refreshLayout.finishLoadMore();
            // Both branches end with no more data, so the list never pages further.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void initViews() {
        // Views are looked up before bindListeners and initRecyclerView, which use them.
        editInvoiceGroup = rootView.findViewById(R.id.groupEditInvoice);
        invoiceNumView = rootView.findViewById(R.id.tvInvoiceNum);
        totalMoneyView = rootView.findViewById(R.id.tvInvoiceTotalMoney);
        currentPageCheckBox = rootView.findViewById(R.id.current_page_checkbox);
        selectAllCheckBox = rootView.findViewById(R.id.select_all_checkbox);
        nextStepView = rootView.findViewById(R.id.tvInvoiceNextStep);

        refreshLayout = rootView.findViewById(R.id.srl_order_paid);
        recyclerView = rootView.findViewById(R.id.avtivity_unpaid_order_list);
        statusView = rootView.findViewById(R.id.multipleStatusView);

        if (getArguments() != null) {
            invoiceType = getArguments().getInt("order_invoice_type");
            keyType = getArguments().getInt("keyTypeIsReject", 0);
        }
        // Without arguments invoiceType stays 0, so selection is enabled.
        canSelect = invoiceType == 0 ? true : false;

        bindListeners();
        initRecyclerView();
        invoiceNumView.setText("0");
        totalMoneyView.setText("0");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next resume reload the list.
        hasResumed = false;
        MobclickAgent.onPageEnd("OrderInvoiceManagerFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasResumed) {
            // 暂停后重新显示时刷新
            refreshLayout.autoRefresh();
            hasResumed = true;
        }
        // Paired with onPageEnd in onPause so analytics sees one page visit per resume.
        MobclickAgent.onPageStart("OrderInvoiceManagerFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onInvoiceClick(OrderBeen orderBeen) {
        Intent intent = new Intent();
        // IsDuo "1" opens the history screen and anything else the details screen; both receive
        // the order id under "invoice_detail_order_id".
        if (TextUtils.equals(orderBeen.getIsDuo(), "1")) {
            intent.setClass(context, ZYInvoiceElecHistoryActivity.class);
        } else {
            intent.setClass(context, ZYInvoiceElecDetailsActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("invoice_detail_order_id", orderBeen.getOrderId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onInvoicePriseLoaded(ZYInvoicePrise zyInvoicePrise) {
        // Passes the reply's result data straight to the dialog; the same bean and its sum go on
        // to the new-invoice screen.
        ZYInvoicePrise.ResultDataBean bean = zyInvoicePrise.getResultData();
        showChooseDialog(bean);
    }

    private void showChooseDialog(ZYInvoicePrise.ResultDataBean resultDataBean) {
        // The highlight starts at character 12 and spans the length of the sum, so it lines up
        // only while the format string puts the amount at that index.
        SpannableStringBuilder builder = NetworkUtils.highlight(String.format(getString(R.string.str_choose_order_format), resultDataBean.getSumCash()), getResources().getColor(R.color.color_basic_notice_red),
                12, 12 + resultDataBean.getSumCash().length());
        NiceDialog.init()
                .setLayoutId(R.layout.invoice_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
                        // Fills the dialog title with the highlighted text and wires both buttons,
                        // passing the dialog in so each handler can dismiss it.
                        TextView tv = (TextView) holder.getView(R.id.tvTitle);
                        tv.setText(builder);
                        holder.setOnClickListener(R.id.btnLook, (view) -> onLookClick(dialog, view));
                        holder.setOnClickListener(R.id.btnClose, (view) -> onCloseClick(dialog, resultDataBean, view));

                    }
                })
                .setMargin(28)
                .setOutCancel(false)
                .show(getChildFragmentManager());
    }

    private void onLookClick(BaseNiceDialog dialog,View view) {
        // Dismisses first so the dialog is not left showing behind the new activity.
        dialog.dismiss();
        startActivity(new Intent(context, ZYMyBanZhuRenActivity.class));
    }

    private void onCloseClick(BaseNiceDialog dialog, ZYInvoicePrise.ResultDataBean resultDataBean, View view) {
        dialog.dismiss();
        // With keyType 0 the new-invoice screen starts from the context. Otherwise it starts for
        // the reject flow and the host activity finishes. That step is skipped when the fragment
        // has no activity.
        if (keyType == 0) {
            ZYInvoiceElecNewActivity.start(context, resultDataBean, resultDataBean.getSumCash());
        } else {
            if (getActivity() != null) {
                ZYInvoiceElecNewActivity.startForReject(getActivity(), resultDataBean, resultDataBean.getSumCash());
                getActivity().finish();
            }
        }
    }

    @Override
    public void onBaseEvent(BaseResponse response) { }

    @Override
    public void onPayClick(OrderBeen orderBeen) {

    }

    @Override
    public void onItemClick(OrderBeen orderBeen) {

    }
}
