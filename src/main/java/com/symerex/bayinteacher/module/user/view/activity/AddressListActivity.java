/*
 * Lists the user's delivery addresses and reloads them on every resume, so an address added or
 * edited on another screen shows on return. With the "needSelect" extra a tap picks the address:
 * it is posted as an AddressRefreshEvent for the order screen and this screen closes; the
 * "selectId" extra marks the address chosen before. Without it a tap opens the address for
 * editing. The bottom button adds a new address, which becomes the default when the list is
 * empty.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.school.model.AddressRefreshEvent;
import com.symerex.bayinteacher.module.user.model.AddressModel;
import com.symerex.bayinteacher.module.user.view.adapter.AddressListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class AddressListActivity extends BaseActivity {
    ListView lvAddress;
    TextView tvEmpty;

    boolean needSelect;
    String selectId;
    List<AddressModel.AddressList> addresses = new ArrayList<>();
    AddressListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_address_list_act);
        initTitleBar("收货地址");
        needSelect = getIntent().getBooleanExtra("needSelect", false);
        selectId = getIntent().getStringExtra("selectId");

        lvAddress = findViewById(R.id.lv_address);
        tvEmpty = findViewById(R.id.tv_empty);
        adapter = new AddressListAdapter(context, addresses, needSelect, selectId);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener((parent, view, position, id) -> {
            AddressModel.AddressList address = addresses.get(position);
            if (needSelect) {
                EventBus.getDefault().post(new AddressRefreshEvent(address));
                finish();
            } else {
                Navigator.launchEditAddress(context, address);
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(v -> Navigator.launchAddAddress(context, addresses.isEmpty()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    private void loadAddresses() {
        ApiClient.INSTANCE.getApiService().getAddressList()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<AddressModel>() {
                    @Override
                    public void onSuccess(AddressModel model) {
                        addresses.clear();
                        if (model != null && model.addressList != null) {
                            addresses.addAll(model.addressList);
                        }
                        adapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
