/*
 * Loads the address list through AddressPresenter2 when opened and again after every change: a
 * delete, a new default, or a save on the add-address screen. onAddressListLoaded parses the JSON
 * array text and rebuilds every row, and each row's buttons capture that address's TableId. A
 * fresh presenter is made for each request, with the constructor that fits the action.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYAddressManager;
import com.gartalor.lite.contract.address.AddressContractView;
import com.gartalor.lite.presenter.AddressPresenter2;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Delivery addresses of the user, opened from the personal page. The server sends the list as the
 * JSON text of AddressList; each address is shown with its default mark, edit and delete. Adding
 * or editing opens the add-address screen, and a saved address (result code 2) reloads the list.
 */
public class ZYAddressManagerActivity extends BaseActivity implements AddressContractView {

    /**
     * Request code for the add-address screen, both for adding and for editing; only result code 2
     * from it reloads, so leaving that screen another way keeps the list as it was.
     */
    private static final int REQUEST_INSERT_ADDRESS = 1;

    @BindView(R.id.tv_address_manager_list)
    TextView tvAddressList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void init() {
        // Runs from BaseActivity.onCreate after the views are bound.
        new AddressPresenter2(this).loadAddressList();
    }

    @OnClick({R.id.iv_address_manager_back, R.id.tv_address_manager_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_address_manager_back) {
            onBackPressed();
        } else {
            startActivityForResult(new Intent(this, ZYInsertAddressActivity.class), REQUEST_INSERT_ADDRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INSERT_ADDRESS && resultCode == 2) {
            new AddressPresenter2(this).loadAddressList();
        }
    }

    @Override
    public void showError(String message) {
        // Empty or null messages show nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getApplicationContext(), message);
        }
    }

    @Override
    public void onLoginInvalid(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void onAddressListLoaded(ZYAddressManager result) {
        LinearLayout rows = findViewById(R.id.ll_address_manager_list);
        // Rows are rebuilt from scratch on each load; without this a reload would add each address
        // again.
        rows.removeAllViews();
        String list = result == null ? null : result.getAddressList();
        // Null or empty text gives an empty array and only the hint is shown; text like
        // "[{...},{...}]" gives two rows.
        JsonArray addresses = TextUtils.isEmpty(list) ? new JsonArray() : JsonParser.parseString(list).getAsJsonArray();
        for (JsonElement address : addresses) {
            rows.addView(addressRow(rows, address.getAsJsonObject()));
        }
        // The hint shows only when there is no address at all.
        tvAddressList.setVisibility(addresses.size() == 0 ? View.VISIBLE : View.GONE);
        tvAddressList.setText("暂无收货地址");
    }

    private View addressRow(LinearLayout parent, final JsonObject address) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_address_manager, parent, false);
        // Each address needs a numeric TableId; the row's default, edit and delete all act on it.
        final int tableId = address.get("TableId").getAsInt();
        // text() returns "1" for both the string "1" and the number 1, so either form marks the
        // default.
        final boolean isDefault = "1".equals(text(address, "IsDefault"));
        ((TextView) row.findViewById(R.id.tv_item_address_name)).setText(text(address, "XingMing"));
        ((TextView) row.findViewById(R.id.tv_item_address_mobile)).setText(text(address, "Mobile"));
        ((TextView) row.findViewById(R.id.tv_item_address_detail)).setText(text(address, "Address"));
        TextView defaultView = row.findViewById(R.id.tv_item_address_default);
        defaultView.setText(isDefault ? "默认地址" : "设为默认");
        defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the mark of the address that is already default sends nothing.
                if (!isDefault) {
                    new AddressPresenter2(tableId, 1, ZYAddressManagerActivity.this).setDefaultAddress();
                }
            }
        });
        row.findViewById(R.id.tv_item_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZYAddressManagerActivity.this, ZYInsertAddressActivity.class);
                intent.putExtra("tableId", tableId);
                intent.putExtra("xinMing", text(address, "XingMing"));
                intent.putExtra("mobile", text(address, "Mobile"));
                intent.putExtra("address", text(address, "Address"));
                // Province and city names are joined without a separator, e.g. "广东省" and "广州市"
                // give "广东省广州市".
                intent.putExtra("province", text(address, "ProvinceName") + text(address, "CityName"));
                intent.putExtra("ProvinceId", text(address, "Province"));
                intent.putExtra("CityId", text(address, "City"));
                // Passed as 1 or 0, not as a boolean.
                intent.putExtra("isDefault", isDefault ? 1 : 0);
                startActivityForResult(intent, REQUEST_INSERT_ADDRESS);
            }
        });
        row.findViewById(R.id.tv_item_address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddressPresenter2(tableId, ZYAddressManagerActivity.this).deleteAddress();
            }
        });
        return row;
    }

    /**
     * A missing key or JSON null reads as "", so views never get null and the joined province text
     * never holds "null".
     */
    private static String text(JsonObject address, String key) {
        JsonElement value = address.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    @Override
    public void onAddressDeleted(ZYAddressManager result) {
        // The result is not read; the list is loaded again to show the change.
        new AddressPresenter2(this).loadAddressList();
    }

    @Override
    public void onDefaultAddressSet(ZYAddressManager result) {
        // Reloads too, so the default mark moves to the chosen address.
        new AddressPresenter2(this).loadAddressList();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
