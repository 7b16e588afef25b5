/*
 * Shows the user's orders in a pull-to-refresh list and lets them select orders for an electronic
 * invoice, start payment, or open order and invoice details. InvoicePresenter2 loads orders
 * whenever the refresh layout fires, which onResume triggers. It returns them through
 * onOrdersLoaded, which refills the single list instance that the adapter also holds. Selection is
 * stored in each OrderBeen's selected flag. The two check boxes and the adapter callbacks change
 * those flags, and onSelectionChanged then recomputes totalMoney. The invoice button sends the
 * selected invoiceable orders to the presenter, and its onInvoicePriseLoaded reply opens a dialog
 * that leads to the new-invoice screen.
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
import com.gartalor.lite.activity.ZYOrderPayActivity;
import com.gartalor.lite.activity.order.OrderManagerDetailsActivity;
import com.gartalor.lite.activity.order.OrderNewPayActivity;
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
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.InvoicePresenter2;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderManagerFragment extends BaseFragment implements OrderContract.InvoiceView, ZYOrderManagerRecyAdapter.OrderActionListener {

    /**
     * Bar holding the selection controls; setEditable shows it only while selection mode is on.
     */
    private View editLayout;
    private CheckBox currentPageCheckBox;
    private CheckBox selectAllCheckBox;
    /**
     * Caller tag stored by setEditable. The dialog's close button opens the new-invoice screen
     * from the context when this is 0, and otherwise from the host activity, which it then
     * finishes.
     */
    private int orderSource=0;
    /**
     * Read from the "order_type" argument in initViews; it stays -1 when no arguments are given.
     * It selects the presenter type and decides whether onOrdersLoaded resets selection mode.
     */
    private int orderType=-1;

    /**
     * Checks only the rows the layout manager reports as visible. Orders that canInvoice rejects
     * are ignored, so a screen with no invoiceable order counts as fully selected. It returns
     * false when nothing is laid out yet (first is -1) or the list is shorter than the first
     * position.
     */
    private boolean isCurrentPageAllSelected() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0 || orderList == null || orderList.size() <= first) {
            return false;
        }

        for (int i = first; i < last + 1; i++) {
            OrderBeen orderBeen = orderList.get(i);
            if (!orderBeen.isSelected() && canInvoice(orderBeen)) {
                return false;
            }
        }

        return true;
    }

    /**
     * All conditions must hold: getIsTuanBao is not "True", getIsKeChengKa is not "1", getIsFaPiao
     * is 0, and getOrderState is "3", "4" or "6". Every selection path and the submit path filter
     * through this check, so changing it changes what can be invoiced.
     */
    private boolean canInvoice(OrderBeen item) {
        int isnoInvoice = item.getIsFaPiao();
        return
                !TextUtils.equals(item.getIsTuanBao(),"True") &&
                !TextUtils.equals(item.getIsKeChengKa(),"1") &&
                        isnoInvoice == 0 &&
                (TextUtils.equals(item.getOrderState(),"3")||
                TextUtils.equals(item.getOrderState(),"4")||
                TextUtils.equals(item.getOrderState(),"6"));
    }

    private void onInvoiceButtonClick(View v) {
        submitInvoice();
    }

    /**
     * Shared by the two visible-range methods. They read positions from it, so they only work
     * after initRecyclerView has attached it.
     */
    private LinearLayoutManager layoutManager;
    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        selectAllOrders(isChecked);
    }

    private void onCurrentPageChanged(CompoundButton buttonView, boolean isChecked) {
        selectCurrentPageOrders(isChecked);
    }
    /**
     * The presenter is normally built in initRecyclerView. This fallback maps an unknown orderType
     * to 5 rather than the 3 used there. Every refresh, including the one onResume starts through
     * autoRefresh, ends in loadOrderList.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        if (presenter == null){
            int type = 2;
            if (orderType == 0) {
                type = 0;
            } else if (orderType == 1) {
                type = 1;
            } else if (orderType == 2) {
                type = 2;
            } else {
                type = 5;
            }
            presenter = new InvoicePresenter2(type, this);
        }
        presenter.loadOrderList();

    }
    /**
     * Changes only invoiceable orders, across the whole list and not just the visible rows. The
     * current-page box keeps its listener while it is synced. If its state flips,
     * selectCurrentPageOrders runs with the same value and reselects the same visible orders.
     */
    private void selectAllOrders(boolean isChecked) {
        for (OrderBeen orderBeen : orderList) {
            if (canInvoice(orderBeen)) {
                orderBeen.setSelected(isChecked);
            }
        }

        updateCurrentPageCheckBox();
        adapter.notifyDataSetChanged();
        onSelectionChanged(null);
    }

    /**
     * For each visible invoiceable order, the ids in its getTGOrderId field are also toggled.
     * Because of this, matching orders outside the visible range can change too, and the
     * select-all box is then recomputed from the whole list.
     */
    private void selectCurrentPageOrders(boolean isChecked) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0 || orderList == null || orderList.size() <= first) {
            return;
        }

        for (int i = first; i < last + 1; i++) {
            OrderBeen orderBeen = orderList.get(i);
            if (canInvoice(orderBeen)) {
                orderBeen.setSelected(isChecked);
                selectOrdersByIds(orderBeen.getTGOrderId(), isChecked);
            }
        }

        updateCurrentPageCheckBox();
        // setChecked fires the listener bound in bindListeners whenever the state flips, so the
        // listener is detached while the box is synced and reattached afterwards.
        selectAllCheckBox.setOnCheckedChangeListener(null);
        updateSelectAllCheckBox();
        selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        adapter.notifyDataSetChanged();
        onSelectionChanged(null);
    }

    /**
     * Orders are filtered again with canInvoice here, so flags set on other orders are not sent.
     * totalMoney comes from the adapter's selection in onSelectionChanged, and a total of zero or
     * less stops the submission with a toast. When orders exist but none is selected, the method
     * returns without any message.
     */
    private void submitInvoice() {
        List<OrderBeen> selectedOrders = new ArrayList<>();
        if (!NetworkUtils.isNotEmpty(orderList)) {
            showToast(getString(R.string.str_please_choose_order_first));
            return;
        }

        for (OrderBeen item : orderList) {
            if (item.isSelected() && canInvoice(item)) {
                selectedOrders.add(item);
            }
        }
        if (!NetworkUtils.isNotEmpty(selectedOrders)) {
            return;
        }

        if (totalMoney <= 0) {
            showToast(getString(R.string.str_order_invoice_money));
            return;
        }

        List<OrderIdForInvoiceBeen> orders = new ArrayList();

        for (int i = 0; i < selectedOrders.size(); i++) {
            orders.add(new OrderIdForInvoiceBeen(selectedOrders.get(i).getOrderId(),selectedOrders.get(i).getOldOrder(),selectedOrders.get(i).getOrderState()));
        }
        // ArrayList.toString wraps the elements' own toString results in brackets, separated by ",
        // ". The payload format therefore depends on OrderIdForInvoiceBeen.toString.
        String jsonData = orders.toString();

        presenter.submitInvoice(jsonData);
    }

    private void showInvoiceDialog(ZYInvoicePrise.ResultDataBean bean) {
        // The highlight covers getSumCash().length() characters starting at offset 12 of the
        // formatted text. The format string must therefore place the amount exactly at index 12,
        // or the wrong characters turn red. A longer amount than the remaining text would make the
        // span go past the end of the text.
        SpannableStringBuilder tipText = NetworkUtils.highlightText(String.format(getString(R.string.str_choose_order_format), bean.getSumCash()),
                getResources().getColor(R.color.color_basic_notice_red), 12, 12 + bean.getSumCash().length());

        NiceDialog.init()
                .setLayoutId(R.layout.invoice_dialog_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        tvTitle.setText(tipText);
                        holder.setOnClickListener(R.id.btnLook, v -> {
                            dialog.dismiss();
                            startActivity(new Intent(mContext, ZYMyBanZhuRenActivity.class));
                        });

                        // dismissAllowingStateLoss lets the dialog close even if the fragment
                        // state has already been saved. The amount passed on is the same
                        // getSumCash value shown in the tip.
                        holder.setOnClickListener(R.id.btnClose, v -> {
                            dialog.dismissAllowingStateLoss();

                            if (orderSource==0) {
                                ZYInvoiceElecNewActivity.start(mContext, bean, bean.getSumCash());
                            } else {
                                if (getActivity() != null) {
                                    ZYInvoiceElecNewActivity.startFromActivity(getActivity(), bean, bean.getSumCash());
                                    getActivity().finish();
                                }
                            }
                        });
                    }
                })
                .setMargin(28)
                .setOutCancel(false)
                .show(getChildFragmentManager());
    }

    /**
     * ids is a comma-separated list compared against each order's getOrderId. Only invoiceable
     * matches are changed. For example, "A1,B2" toggles orders A1 and B2 wherever they sit in the
     * list. An empty split result returns at once.
     */
    private void selectOrdersByIds(String ids, boolean isChecked) {
        List<String> orderIds = StringUtils.split(ids, ",");
        if (orderIds.size() <= 0) {
            return;
        }

        for (int i = 0; i < orderList.size(); i++) {
            if (orderIds.contains(orderList.get(i).getOrderId()) && canInvoice(orderList.get(i))) {
                orderList.get(i).setSelected(isChecked);
            }
        }
    }

    /**
     * Checked and unchecked states get different ARGB text colors. setChecked fires any attached
     * listener when the state changes, so callers that must not trigger selectAllOrders detach it
     * first.
     */
    private void updateSelectAllCheckBox() {
        selectAllCheckBox.setChecked(isAllOrdersSelected());
        if (selectAllCheckBox.isChecked()) {
            selectAllCheckBox.setTextColor(0xfff85959);
        } else {
            selectAllCheckBox.setTextColor(0xffa8a5a5);
        }
    }

    private void updateCurrentPageCheckBox() {
        currentPageCheckBox.setChecked(isCurrentPageAllSelected());
        if (currentPageCheckBox.isChecked()) {
            currentPageCheckBox.setTextColor(0xfff85959);
        } else {
            currentPageCheckBox.setTextColor(0xffa8a5a5);
        }
    }
    private RecyclerView recyclerView; //recy列表
    private  MultipleStatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private TextView topMsgView;
    private  ZYOrderManagerRecyAdapter adapter;
    private List<OrderBeen> orderList;
    private InvoicePresenter2 presenter;

    /**
     * orderList is created as an ArrayList, which makes the cast safe. The adapter keeps this same
     * instance, so later code clears and refills it instead of replacing it. The presenter type
     * maps orderType 0, 1 and 2 to themselves and anything else, including the default -1, to 3.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bindRefreshListener();
        orderList = new ArrayList<>();
        adapter = new ZYOrderManagerRecyAdapter(mContext, (ArrayList<OrderBeen>) orderList, R.layout.order_manager_recy_item_layout);
        adapter.setmOnOrderManagerRecyPayClickListener(this);
        recyclerView.setAdapter(adapter);

        int type = 2;
        if (orderType == 0) {
            type = 0;
        } else if (orderType == 1) {
            type = 1;
        } else if (orderType == 2) {
            type = 2;
        } else {
            type = 3;
        }
        presenter = new InvoicePresenter2(type, this);
    }

    /**
     * These listeners are attached before initRecyclerView runs. A check-box change before then
     * would reach orderList and adapter while they are still null.
     */
    private  void bindListeners() {
        mRootView.findViewById(R.id.order_next_page_button).setOnClickListener(v -> {
            onInvoiceButtonClick(v);
        });

        selectAllCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSelectAllChanged(buttonView, isChecked);
        });

        currentPageCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCurrentPageChanged(buttonView, isChecked);
        });
    }

    private void bindRefreshListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefreshRequested(refreshLayout);
        });
    }

    /**
     * The order matters: views must be found and orderType read before initRecyclerView, because
     * that method uses recyclerView and refreshLayout and chooses the presenter type from
     * orderType.
     */
    @Override
    public void initViews() {
        editLayout = mRootView.findViewById(R.id.edit_layout);
        currentPageCheckBox = mRootView.findViewById(R.id.current_page_checkbox);
        selectAllCheckBox = mRootView.findViewById(R.id.select_all_checkbox);

        topMsgView = mRootView.findViewById(R.id.tv_order_top_msg);
        refreshLayout = mRootView.findViewById(R.id.srl_order_paid);
        recyclerView = mRootView.findViewById(R.id.avtivity_unpaid_order_list);
        statusView = mRootView.findViewById(R.id.multipleStatusView);
        bindListeners();

        if (getArguments() != null) {
            orderType = getArguments().getInt("order_type");
        }

        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    /**
     * The whole-list counterpart of isCurrentPageAllSelected. Non-invoiceable orders are skipped,
     * so an empty list or a list with no invoiceable order returns true.
     */
    private boolean isAllOrdersSelected() {
        for (OrderBeen orderBeen : orderList) {
            if (!orderBeen.isSelected() && canInvoice(orderBeen)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Does nothing until the fragment is attached. Enabling with an adapter but no orders shows a
     * toast and returns early, so editMode and orderSource stay unchanged. Disabling always goes
     * through, and the adapter is told the new mode before it redraws.
     */
    public void setEditable(boolean enabled, int from) {
        if (!isAdded() || mContext == null) {
            return;
        }

        if (enabled) {
            if (adapter != null) {
                if (orderList.size() == 0) {
                    showToast(getString(R.string.str_no_order_info));
                    topMsgView.setVisibility(View.GONE);
                    return;
                } else {
                    topMsgView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            topMsgView.setVisibility(View.GONE);
        }
        this.orderSource = from;
        editMode = enabled;

        if (adapter != null) {
            adapter.setSelectionMode(enabled);
            adapter.notifyDataSetChanged();
        }

        editLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private boolean editMode = false; //是否编辑模式
    private boolean hasAutoRefreshed = false; //是否已经自动刷新
    private double totalMoney;
    @Override
    public void onSelectionChanged(OrderBeen selected) {
        if (selectedOrders == null) {
            selectedOrders = new ArrayList<>();
        }
        selectedOrders.clear();
        selectedOrders.addAll(adapter.getSelectedOrders());
        totalMoney = 0;
        for (int i = 0; i < selectedOrders.size(); i++) {
            totalMoney += Double.parseDouble(selectedOrders.get(i).getPayCash());
        }
        totalMoney = new BigDecimal(totalMoney).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    @Override
    public void onInvoicePriseLoaded(ZYInvoicePrise bean) {
        showInvoiceDialog(bean.getResultData());
    }

    List<OrderBeen> selectedOrders;
    @Override
    public void onOrdersLoaded(List<OrderBeen> data) {
        if (!isAdded()) {
            return;
        }

        // Null or empty data clears the previous list and shows the empty state.
        if (data == null || data.size() <= 0) {
            orderList.clear();
            adapter.notifyDataSetChanged();
            statusView.showEmpty();
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }

        orderList.clear();
        orderList.addAll(data);

        statusView.showContent();

        // For orderType 0, selection mode is switched off. setEditable redraws the adapter, so
        // notifyDataSetChanged is only needed in the other branch. Unchecking a box that was
        // checked fires its listener, which clears the matching selection flags.
        if (orderType == 0) {
            setEditable(false, orderSource);
            selectAllCheckBox.setChecked(false);
            currentPageCheckBox.setChecked(false);
        } else {
            adapter.notifyDataSetChanged();
        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onPayClick(OrderBeen item) {
        // Orders whose getOldOrder is "2" go to ZYOrderPayActivity with product names joined by
        // newlines. Two sub-orders "A" and "B" give "A\nB\n", while a single sub-order gives "A"
        // with no newline. Other orders use OrderNewPayActivity, charging getSplitCash when
        // getPayType is "2" and getQianFeiCash otherwise.
        if (TextUtils.equals(item.getOldOrder(),"2")){
            StringBuilder name=new StringBuilder();
            List<OrderBeen.OrderSubBeen> subOrderList = item.getSubOrderList();
            for (OrderBeen.OrderSubBeen orderSubBeen :subOrderList){
                if (subOrderList.size()<=1){
                    name.append(orderSubBeen.getProductName());
                }else {
                    name.append(orderSubBeen.getProductName());
                    name.append("\n");
                }
            }
            Intent intent = new Intent(mContext, ZYOrderPayActivity.class);
            intent.putExtra("oid", item.getOrderId());
            intent.putExtra("title", name.toString());
            intent.putExtra("time", item.getCreateDate());
            intent.putExtra("cash", item.getQianFeiCash());
            startActivity(intent);
        }else {
            if (TextUtils.equals(item.getPayType(),"2")){
                OrderNewPayActivity.launch(mContext,item.getOrderId(),item.getTradeNo(),item.getSplitCash(),item.getPayDou(),item.getSaleCash());
            }else {
                OrderNewPayActivity.launch(mContext,item.getOrderId(),item.getTradeNo(),item.getQianFeiCash(),item.getPayDou(),item.getSaleCash());
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        // The message is only passed to the logout helper while an auth key is stored.
        // openWithSession below calls the same helper without that check.
        if (!TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            AppSettings.logoutIfLoggedIn(mContext, msg, 3);
        }
    }

    @Override
    public void openWithSession(String url) {
        AppSettings.logoutIfLoggedIn(mContext, url, 3);
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onInvoiceClick(OrderBeen item) {
        Intent intent =
                new Intent();

        // An order whose getIsDuo is "1" opens the invoice history, and any other order opens the
        // single invoice details. Both screens read the order id under "invoice_detail_order_id".
        if (TextUtils.equals(item.getIsDuo(),"1")){
            intent.setClass(mContext, ZYInvoiceElecHistoryActivity.class);
        } else {
            intent.setClass(mContext, ZYInvoiceElecDetailsActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("invoice_detail_order_id", item.getOrderId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more animations, since either gesture can start a load.
        // The null check covers calls made before initViews has found the layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        super.hideLoading();
    }
    // 适配器中的点击事件，打开订单详情
    @Override
    public void onItemClick(OrderBeen item) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderManagerDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The whole OrderBeen is passed as a Serializable extra, so the details screen receives a
        // copy and does not share this list's objects.
        bundle.putSerializable("order_sub_list", item);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unpaidorder_list;
    }
    @Override
    public void onBaseEvent(BaseResponse event) {}
    @Override
    public void onPause() {
        super.onPause();
        // Resetting the flag here means every return to the foreground starts a fresh autoRefresh
        // in onResume. The analytics page end pairs with the page start recorded there.
        hasAutoRefreshed = false;
        MobclickAgent.onPageEnd("OrderManagerFragment");
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!hasAutoRefreshed) {
            // autoRefresh fires the listener bound in bindRefreshListener, which is what loads the
            // orders. The flag prevents a second automatic refresh before the next pause.
            refreshLayout.autoRefresh();
            hasAutoRefreshed = true;
        }
        MobclickAgent.onPageStart("OrderManagerFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
