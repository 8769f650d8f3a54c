/*
 * Lets the user pick a province, a city and a district from three lists at the bottom of the
 * screen, loading each level from the server. Choosing a province clears the city and district and
 * requests the cities for its code. Choosing a city clears the district and requests the
 * districts. Each response replaces its list and adapter. The chosen items are marked with
 * isSelect and kept in province, city and district, and OK hands all three to the
 * OnAddressSelectedListener only once all are set. Provinces are requested from the constructor,
 * so loading starts as soon as the dialog is created.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.CityModel;
import com.symerex.bayinteacher.module.user.view.adapter.CityAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressDialog extends Dialog {

    @BindView(R.id.lv_pro)
    ListView lvPro;
    @BindView(R.id.lv_city)
    ListView lvCity;
    @BindView(R.id.lv_country)
    ListView lvCountry;

    /**
     * Each load assigns a freshly parsed list to these fields and builds a new adapter over it.
     * The click handlers clear the list the current adapter already holds.
     */
    List<CityModel> provinces = new ArrayList<>();
    List<CityModel> cities = new ArrayList<>();
    List<CityModel> districts = new ArrayList<>();
    CityAdapter provinceAdapter, cityAdapter, districtAdapter;

    Context context;
    /**
     * The current choice at each level. It is null until picked and is reset to null whenever a
     * higher level changes.
     */
    CityModel province, city, district;

    public ChooseAddressDialog(@NonNull Context context) {
        super(context, R.style.ButtomDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_select_address, null);
        // Binding with this dialog as target and the inflated view as source fills the three list
        // fields before initListeners uses them.
        ButterKnife.bind(this, view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initListeners();
    }

    private void initListeners() {
        lvPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the province already chosen returns early. Its cities are not reloaded,
                // and the city and district choices are kept.
                if (province != null) {
                    if (province.code.equals(provinces.get(position).code)) {
                        return;
                    }
                }
                city = null;
                district = null;
                // The lists are cleared in place and the old adapters notified, so the city and
                // district columns empty at once while the new request runs.
                cities.clear();
                if (cityAdapter != null) cityAdapter.notifyDataSetChanged();
                districts.clear();
                if (districtAdapter != null) districtAdapter.notifyDataSetChanged();

                province = provinces.get(position);
                // isSelect is reset on every province, so only the clicked one stays marked.
                for (CityModel model : provinces) {
                    model.isSelect = false;
                }
                province.isSelect = true;
                provinceAdapter.notifyDataSetChanged();
                loadCities(province.code);
            }
        });

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same early return as for provinces: clicking the chosen city keeps the district
                // and sends no request.
                if (city != null) {
                    if (city.code.equals(cities.get(position).code)) {
                        return;
                    }
                }

                district = null;
                districts.clear();
                if (districtAdapter != null) districtAdapter.notifyDataSetChanged();

                city = cities.get(position);
                for (CityModel model : cities) {
                    model.isSelect = false;
                }
                city.isSelect = true;
                cityAdapter.notifyDataSetChanged();
                loadDistricts(city.code);
            }
        });

        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no repeat check here. Clicking the chosen district again just marks it
                // again and sends no request.
                district = districts.get(position);
                for (CityModel model : districts) {
                    model.isSelect = false;
                }
                district.isSelect = true;
                districtAdapter.notifyDataSetChanged();
            }
        });

        // The listeners are attached before the first request is sent.
        loadProvinces();
    }

    private void loadProvinces() {
        // Requests provinces for the country code CN and parses the stateArr array of the response
        // into CityModel items.
        ApiClient.INSTANCE.getService().getAddressCountry("CN")
                .compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // Null data or a parse error leaves the province list unchanged. The exception is
                // only printed, and the user sees nothing.
                if (data != null) {
                    try {
                        String proData = data.getJSONArray("stateArr").toJSONString();
                        provinces = JSON.parseArray(proData, CityModel.class);
                        provinceAdapter = new CityAdapter(context, provinces);
                        lvPro.setAdapter(provinceAdapter);
                    } catch (Exception ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {

            }
        });
    }

    private void loadCities(String cityCode) {
        ApiClient.INSTANCE.getService().getStateAddress(cityCode)
                .compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    try {
                        // A late response for an earlier province is ignored, because requests
                        // are not cancelled.
                        if (province == null || !province.code.equals(cityCode)) return;
                        String proData = data.getJSONArray("cityArr").toJSONString();
                        // The field is replaced rather than refilled, so the old adapter keeps the
                        // old list; a new adapter over the new list is set on lvCity.
                        cities = JSON.parseArray(proData, CityModel.class);
                        cityAdapter = new CityAdapter(context, cities);
                        lvCity.setAdapter(cityAdapter);
                    } catch (Exception ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {

            }
        });
    }

    private void loadDistricts(String districtCode) {
        ApiClient.INSTANCE.getService().getCityAddress(districtCode)
                .compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null) {
                    try {
                        // A late response for an earlier city is ignored, because requests are
                        // not cancelled.
                        if (city == null || !city.code.equals(districtCode)) return;
                        String proData = data.getJSONArray("districtArr").toJSONString();
                        // Same replacement as for cities, using the districtArr array and
                        // lvCountry.
                        districts = JSON.parseArray(proData, CityModel.class);
                        districtAdapter = new CityAdapter(context, districts);
                        lvCountry.setAdapter(districtAdapter);
                    } catch (Exception ex) {
                        ThrowableExtension.printStackTrace(ex);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {

            }
        });
    }


    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_ok:
                // With no listener set, OK does nothing: there is no toast and no dismiss.
                if (listener != null) {
                    // All three levels are required. Otherwise a toast asks the user to choose a
                    // province, city and district, and the dialog stays open.
                    if (province != null && city != null && district != null) {
                        listener.onAddressSelected(province, city, district);
                        dismiss();
                    } else {
                        ToastUtils.show("请先选择省/市/区");
                    }
                }
                break;
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(CityModel province, CityModel city, CityModel district);
    }

    private OnAddressSelectedListener listener;

    /**
     * This listener must be set for OK to report or close anything.
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

}
