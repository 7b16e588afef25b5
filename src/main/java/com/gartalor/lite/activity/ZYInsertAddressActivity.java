/*
 * Form for adding or editing a delivery address, with a province/city picker fed by CityPresenter.
 * init starts the city load and, when the intent carries a non-zero tableId, fills the form for
 * editing. City data arrives through onCitiesLoaded and is turned into per-province name lists on
 * one background thread. The handler then sets cityLoaded, which is what lets the picker open.
 * Submitting validates the fields, checks the network and passes the text, the default flag and
 * the picked provinceId and cityId to AddressPresenter; onSaved sets result code 2 and finishes.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYGetCity;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.AddressRequest;
import com.gartalor.lite.contract.CityContract;
import com.gartalor.lite.customview.ZYSmoothCheckBox;
import com.gartalor.lite.presenter.AddressPresenter;
import com.gartalor.lite.presenter.CityPresenter;
import com.gartalor.lite.utils.CacheUtils;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加地址
 */
public class ZYInsertAddressActivity extends BaseActivity implements View.OnClickListener, AddressRequest.AddressListener, CityContract.CityListener {

    @BindView(R.id.insert_username_text)  EditText insertUserNameText ;
    @BindView(R.id.insert_usermobile_text) EditText insertUserMobileText ;
    @BindView(R.id.insert_user_address_text) EditText insertUserAddressText;
    @BindView(R.id.insert_address_but)  Button commitBut ;
    @BindView(R.id.add_address_back)    ImageView backImage ;
    @BindView(R.id.address_checkBox)    ZYSmoothCheckBox mCheckBox ;
    @BindView(R.id.tvSelectCity)        TextView tvSelectCity;
    @BindView(R.id.tvProvince)          TextView tvProvince;

    /**
     * 0 for a new address; in edit mode it is read from the intent and passed to AddressPresenter.
     */
    private int tableId;
    /**
     * provinceId and cityId stay "0" until the intent or the picker sets them, and are sent with
     * the save.
     */
    private String provinceId = "0";
    private String cityId = "0";
    private int isDefault;
    OptionsPickerView pickerView;
    /**
     * Stays non-null after the first message 1, so later loads never start a second parsing
     * thread.
     */
    private Thread loadThread;
    /**
     * Set only after buildCityNames has filled cityNames; the select-city tap checks it before
     * opening the picker.
     */
    private boolean cityLoaded = false;
    private List<ZYGetCity.DataBean> cities;
    CityPresenter cityLoader;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1: {
                if (loadThread == null) {  //如果已创建就不再重新创建子线程了

                    loadThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 子线程中解析省市区数据
                            buildCityNames();
                        }
                    });
                    loadThread.start();
                }
                break;
            }
            case 2: {
                cityLoaded = true;
                break;
            }
            }
        }
    };

    private void showCityPicker() {
        // 初始化builder
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cityItems.size()>0 ? cityItems.get(options1).getPickerViewText():"";
                String txx = cityNames.size()>0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2):"";
                if (cityItems.size()>0)
                    provinceId = cityItems.get(options1).getTableId();
                // cityId changes only when the chosen province has cities; otherwise the previous
                // cityId is kept.
                if (cityItems.size()>0 && cityItems.get(options1).getProveList().size() > 0 )
                    cityId = cityItems.get(options1).getProveList().get(options2).getTableId();

                // Province and city names are joined with no separator.
                tx = tx + txx;

                tvProvince.setText(tx);
            }
        }).setLayoutRes(R.layout.picker_item, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = v.findViewById(R.id.tvCancel);
                final TextView tvConfirm = v.findViewById(R.id.tvConfirm);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect before the dismiss; Cancel only
                        // dismisses, so the ids stay unchanged. Tapping outside does not close the
                        // picker.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(1.8f).setOutSideCancelable(false).setTitleBgColor(Color.WHITE).setDividerColor(Color.parseColor("#f6f6f6")).setTextColorCenter(Color.parseColor("#242323")).setContentTextSize(15).setItemVisibleCount(7).build();

        // Two-level data: cityNames.get(i) is the list shown under cityItems.get(i).
        pickerView.setPicker(cityItems,cityNames);
        pickerView.show();

    }

    /**
     * cityItems is replaced by the loaded list in buildCityNames, and cityNames is appended in the
     * same order.
     */
    private List<ZYGetCity.DataBean> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    //解析省市区数据
    private void buildCityNames() {
        cityItems = cities;
        for (int i = 0; i < cityItems.size(); i++) {
            ArrayList<String> temple = new ArrayList<>();
            for (int i1 = 0; i1 < cityItems.get(i).getProveList().size(); i1++) {
                temple.add(cityItems.get(i).getProveList().get(i1).getCityName());
            }
            // One list is added per province even when it is empty, which keeps its index aligned
            // with cityItems.
            cityNames.add(temple);
        }
        handler.sendEmptyMessage(2);
    }

    //     表单数据校验
    private boolean validateForm() {
        // 收货人姓名
        String xinMing = insertUserNameText.getText().toString();
        // 电话号码
        String mobile = insertUserMobileText.getText().toString();
        // 收货人地址
        String address = insertUserAddressText.getText().toString();

        // Checks run in order: name, mobile present, mobile format, address. The first failure
        // shows a toast and returns false. Only an exactly empty string is rejected, so a value of
        // just spaces passes.
        if (xinMing.equals("")) {
            Toast.makeText(this, "收货人姓名未填写", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mobile.equals("")) {
            Toast.makeText(this, "电话信息未填写", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 检测手机号是否符合规范
        String regEx ="^0?1\\d{10}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(mobile);

        if(!matcher.matches()) {
            Toast.makeText(this, "手机号不符合规范", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (address.equals("")) {
            Toast.makeText(this, "收货人地址未填写", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return ;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String errorMsg) {
        // Hands the error text to AppSettings.logoutIfLoggedIn along with the value 3.
        AppSettings.logoutIfLoggedIn(this, errorMsg, 3);
    }

    @Override
    public void onSaved(ZYZhaoHuiPassword entity) {
        if (entity.getMessage() != null) {
            Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Result code 2 with an empty intent is what the caller receives when a save succeeds.
        this.setResult(2, new Intent());
        this.finish();
    }

    @Override
    public void onCitiesLoaded(List<ZYGetCity.DataBean> entities) {
        // Stores the list for buildCityNames, then posts message 1 so the handler starts the
        // parsing thread.
        cities = entities;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void init() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#222222"));
        }
        cityLoader = new CityPresenter(this);
        cityLoader.loadCityData();
        PushAgent.getInstance(this).onAppStart();
        commitBut.setOnClickListener(this);
        Intent intent = getIntent();
        tableId = intent.getIntExtra("tableId",0);
        // A non-zero tableId means edit mode, and the existing address is read from the intent
        // extras.
        if(tableId!=0){
            String mobiles   = intent.getStringExtra("mobile");
            String xinmings  = intent.getStringExtra("xinMing");
            String addresses = intent.getStringExtra("address");

            tvProvince.setText(intent.getStringExtra("province"));
            // An empty ProvinceId or CityId extra falls back to "0", matching the field defaults.
            if (!getIntent().getStringExtra("ProvinceId").equals("")){
                provinceId = intent.getStringExtra("ProvinceId");
            } else {
                provinceId = "0";
            }
            if (!intent.getStringExtra("CityId").equals("")){
                cityId = intent.getStringExtra("CityId");
            } else {
                cityId = "0";
            }
            isDefault = intent.getIntExtra("isDefault",0);
            insertUserNameText.setText(xinmings);
            insertUserMobileText.setText(mobiles);
            insertUserAddressText.setText(addresses);
            commitBut.setText(R.string.update_address);
        }

        // isDefault is set only in edit mode, so a new address starts with the box unchecked.
        if(isDefault==1)
            mCheckBox.setChecked(true);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the city lists are ready do nothing.
                if (cityLoaded) {
                    CacheUtils.hideSoftInput(mContext);
                    showCityPicker();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insert_address_layout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.insert_address_but) {
            if (!validateForm()) {
                return;
            }
            // 收货人姓名
            String xinMing = insertUserNameText.getText().toString();
            // 电话号码
            String mobile = insertUserMobileText.getText().toString();
            // 收货人地址
            String address = insertUserAddressText.getText().toString();

            // A checked box is sent as 1 and an unchecked one as 0.
            int flag = mCheckBox.isCheckedState() ? 1 : 0;
            // The network is checked after validation, so form errors are reported first.
            if (!NetworkUtils.isNetworkConnected(this)) {
                Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
                return;
            }

            // A new presenter is built for each submit from the current field values and tableId.
            AddressPresenter insertPresenter = new AddressPresenter(tableId, xinMing, mobile, address, this);
            insertPresenter.saveAddress(flag, provinceId, cityId);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent's onPause and onResume are paired with the activity's own lifecycle calls.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
