/*
 * Shows one saved delivery address for editing and sends changes to the server. The address record
 * arrives as a serialized intent extra and fills the form in bindAddressData. It is then changed
 * in place by the region picker, and its values and codes are read back when saving. Three server
 * calls run from here: setting the default address (straight from the switch), deleting (from the
 * title-bar menu after a confirm dialog), and saving the edit (from the tv_del view). Each call
 * shows the loading indicator and hides it on success and on failure. Delete and save also close
 * the screen on success.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.switchButton.SwitchButton;
import com.symerex.bayinteacher.module.user.model.AddressModel;
import com.symerex.bayinteacher.module.user.model.CityModel;
import com.symerex.bayinteacher.module.user.view.dialog.ChooseAddressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑收货地址
 */
public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.sb_default)
    SwitchButton sbDefault;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Created on the first tap of the region row and reused after that, so the listener below is
     * attached only once.
     */
    ChooseAddressDialog addressDialog;

    /**
     * The record being edited; its address_id keys every server call, and the picker overwrites
     * its country, state and city codes before saveAddress reads them.
     */
    AddressModel.AddressList address;
    /**
     * When false, flipping the switch only records the new state in isDefaultChecked and makes no
     * server call; turning the switch off never calls the server.
     */
    boolean checkListenerEnabled = true;
    /**
     * Tracks the switch whether or not the listener calls the server; saveAddress sends it as
     * isDefaultActive "1" or "0".
     */
    boolean isDefaultChecked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_address_act);
        ButterKnife.bind(this);
        initTitleBarWithMenu("编辑收货人", "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress();
            }
        });
        // Must be read before the switch listener can run and before bindAddressData, because both
        // dereference address.
        address= (AddressModel.AddressList) getIntent().getSerializableExtra("address");

        // The state is recorded before the guard, so a later save still carries it. After the
        // server accepts the new default, the switch is disabled, so the default cannot be turned
        // off again from this screen.
        sbDefault.setOnCheckedChangeListener(((button, isChecked) -> {
            isDefaultChecked=isChecked;
            if (checkListenerEnabled && isChecked) {
                showLoading(null);
                ApiClient.INSTANCE.getApiService().setDefaultAddress(UserSession.getInstance().getSavedRegion(), address.address_id)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                dismissLoading();
                                sbDefault.setEnabled(false);
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                dismissLoading();
                            }
                        });
            }
        }));
        // Runs after the listener is attached, so checkListenerEnabled is set inside it before the
        // switch state is changed.
        bindAddressData();
    }

    /**
     * Nothing is sent unless the user presses the positive button. On failure only the loading
     * indicator goes away and the screen stays open.
     */
    private void deleteAddress() {
        new AlertDialog.Builder(context).setTitle("提示").setMessage("确认删除?").setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading(null);
                ApiClient.INSTANCE.getApiService().removeAddress(address.address_id)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                dismissLoading();
                                ToastUtils.show("删除成功");
                                finish();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                dismissLoading();
                            }
                        });
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Checks run in order and the first failure shows its toast and returns. The phone must be at
     * least 11 characters and start with "1": "13812345678" passes, "1381234567" fails on length,
     * and "23812345678" fails on the prefix. Numbers longer than 11 characters are not rejected.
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
        if (phone.length()<11) {
            ToastUtils.show("请填写正确的手机号");
            return;
        }
        if (!phone.startsWith("1")) {
            ToastUtils.show("请填写正确的手机号");
            return;
        }

        // address.city is set either by the incoming record or by the region picker, so this only
        // fails if neither supplied it.
        if (address.city == null) {
            ToastUtils.show("请选择地区");
            return;
        }
        if (StringUtils.isEmpty(addressStr)) {
            ToastUtils.show("请填写详细地址");
            return;
        }
        // country, state and city hold whatever the record came with, or the province, city and
        // district codes written by the picker.
        Map<String, String> params = new HashMap<>();
        params.put("address_id", address.address_id);
        params.put("first_name", name);
        params.put("addressCountry", address.country);
        params.put("addressState", address.state);
        params.put("city", address.city);
        params.put("street1", addressStr);
        params.put("telephone", phone);
        params.put("isDefaultActive", isDefaultChecked ? "1" : "0");
        showLoading(null);
        ApiClient.INSTANCE.getApiService().saveAddress(params)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoading();
                        ToastUtils.show("保存成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Fills the form from the record. For an address that is already the default, the listener is
     * turned off first, so setting the switch on does not call setDefaultAddress again.
     */
    private void bindAddressData() {
        tv_del.setVisibility(View.VISIBLE);
        //默认地址禁止点击取消
        if ("1".equals(address.is_default)) {
            checkListenerEnabled = false;
            sbDefault.setChecked(true, false);
            sbDefault.setEnabled(false);
        } else {
            // For a non-default address, later taps on the switch call setDefaultAddress straight
            // away.
            checkListenerEnabled = true;
            sbDefault.setChecked(false);
        }
        // The two parts are joined with no separator, and saveAddress sends the whole field back
        // as first_name only.
        etName.setText(address.first_name + address.last_name);
        etName.setSelection(etName.getText().length());
        etPhone.setText(address.telephone);
        // Shows street2 as the region text until the picker replaces it with "province city
        // district".
        tvCity.setText(address.street2);
        etAddress.setText(address.street1);
    }

    /**
     * A tap on tv_del saves the form; a tap on ll_city opens the region picker.
     */
    @OnClick({R.id.ll_city, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del:
                saveAddress();
                break;
            case R.id.ll_city:
                if (addressDialog == null) {
                    addressDialog = new ChooseAddressDialog(context);
                    addressDialog.setOnAddressSelectedListener(new ChooseAddressDialog.OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(CityModel province, CityModel city, CityModel district) {
                            // The picker's three levels shift onto the record: the province code
                            // goes to country, the city code to state, and the district code to
                            // city.
                            tvCity.setText(province.name + " " + city.name + " " + district.name);
                            address.country = province.code;
                            address.state = city.code;
                            address.city = district.code;
                        }
                    });
                }
                addressDialog.show();
                break;
        }
    }
}
