/*
 * Form for a new delivery address, on the same layout as EditAddressActivity. The region picker
 * fills the province, city and district codes, which are sent as addressCountry, addressState and
 * city the same way EditAddressActivity sends them. The default switch starts from the
 * "isdefault" extra and is sent as isDefaultActive. Saving closes the screen on success.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.switchButton.SwitchButton;
import com.symerex.bayinteacher.module.user.view.dialog.ChooseAddressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增收货地址
 */
public class AddAddressActivity extends BaseActivity {
    SwitchButton sbDefault;
    EditText etName;
    EditText etPhone;
    TextView tvCity;
    EditText etAddress;
    /**
     * Built on the first tap of the region row and kept, so each later tap reopens the same dialog
     * with the same listener.
     */
    ChooseAddressDialog addressDialog;

    /**
     * These codes stay null until a region is picked. The picker sets all three at once, so
     * saveAddress checks only cityCode.
     */
    String countryCode;
    String stateCode;
    String cityCode;
    /**
     * Mirrors the switch so that the saved value matches the screen. It starts from the
     * "isdefault" extra, which is false when the extra is absent.
     */
    boolean isDefaultChecked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_address_act);
        initTitleBar("新增收货人");
        sbDefault = findViewById(R.id.sb_default);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        tvCity = findViewById(R.id.tv_city);
        etAddress = findViewById(R.id.et_address);

        isDefaultChecked = getIntent().getBooleanExtra("isdefault", false);
        sbDefault.setChecked(isDefaultChecked);
        sbDefault.setOnCheckedChangeListener((button, isChecked) -> isDefaultChecked = isChecked);

        // The layout's tv_del view is reused here as the save button and made visible.
        TextView tvSave = findViewById(R.id.tv_del);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(v -> saveAddress());
        findViewById(R.id.ll_city).setOnClickListener(v -> showAddressDialog());
    }

    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new ChooseAddressDialog(context);
            addressDialog.setOnAddressSelectedListener((province, city, district) -> {
                // The names are joined with single spaces for display. For example, province A,
                // city B and district C show as "A B C". The codes are kept for the request.
                tvCity.setText(province.name + " " + city.name + " " + district.name);
                countryCode = province.code;
                stateCode = city.code;
                cityCode = district.code;
            });
        }
        addressDialog.show();
    }

    /**
     * The checks run in form order. The first one that fails shows its toast and stops, so no
     * request is sent until every check passes.
     */
    private void saveAddress() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String addressStr = etAddress.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请填写收货人");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        // A phone passes if it has at least 11 characters and starts with 1. For example,
        // "13800000001" passes, but "0380000000" fails on both counts. Input longer than 11
        // characters also passes.
        if (phone.length() < 11 || !phone.startsWith("1")) {
            ToastUtils.show("请填写正确的手机号");
            return;
        }
        if (cityCode == null) {
            ToastUtils.show("请选择地区");
            return;
        }
        if (StringUtils.isEmpty(addressStr)) {
            ToastUtils.show("请填写详细地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("first_name", name);
        params.put("addressCountry", countryCode);
        params.put("addressState", stateCode);
        params.put("city", cityCode);
        params.put("street1", addressStr);
        params.put("telephone", phone);
        // The switch state is sent as the string "1" or "0".
        params.put("isDefaultActive", isDefaultChecked ? "1" : "0");
        // Both callbacks dismiss the loading overlay, so either answer ends it.
        showLoading(null);
        ApiClient.INSTANCE.getApiService().saveAddress(params)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoading();
                        ToastUtils.show("保存成功");
                        // Closing returns to the screen that opened this one. The address list
                        // reloads on resume, so it shows the new entry.
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dismissLoading();
                        // The server's message is shown as it is, and the form keeps its input so
                        // the user can try again.
                        ToastUtils.show(msg);
                    }
                });
    }
}
