/*
 * Shows a map for picking a nearby place: the device location, a marker for each school fetched
 * from the server, and a list of points of interest around the spot where the camera stops.
 * onCreate sets things up in a fixed order, since later steps use the views, the location helper
 * and the map built by earlier ones. When the camera settles, its centre is reverse geocoded, the
 * address labels are refreshed and a POI search fills the list fragment. Picking a POI from that
 * list moves the camera there and sets skipGeocode, so that move does not start another lookup.
 */
package com.symerex.bayinteacher.main.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.location.CompassHelper;
import com.symerex.bayinteacher.common.location.FragmentPoiSearch;
import com.symerex.bayinteacher.common.location.GeocodeHelper;
import com.symerex.bayinteacher.common.location.LocationCallback;
import com.symerex.bayinteacher.common.location.LocationHelper;
import com.symerex.bayinteacher.common.location.PoiSearcher;
import com.symerex.bayinteacher.common.model.PositionEntity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.NetworkUtils;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.school.model.SchoolLocModel;

import java.util.List;

/**
 * Acts as the info-window adapter for the school markers, as the camera listener that drives
 * reverse geocoding, and as the listener for the geocode search started by a POI pick.
 */
public class AddressSearchActivity extends BaseActivity implements AMap.InfoWindowAdapter,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private MapView mapView;
    private AMap aMap;

    MyLocationStyle locationStyle;
    UiSettings uiSettings;
    LocationHelper locationHelper;
    PoiSearcher poiSearcher;
    /**
     * Holds the latest fix from locationHelper; the first fix also sets city.
     */
    PositionEntity currentPosition;
    /**
     * Holds the place the user is pointing at. Each camera reverse geocode and each POI pick
     * replaces it, and onRegeocodeSearched gives it a street.
     */
    PositionEntity selectedPosition;
    TextView centerText, addressText, snipText;
    RelativeLayout mapContainer;
    GeocodeHelper geocoder;
    FragmentPoiSearch poiFragment;
    /**
     * Only the first fix recentres the camera, so later fixes never pull the map away from where
     * the user has panned.
     */
    boolean firstLocate = true;
    /**
     * A POI pick sets this and the next camera-finish event clears it, so exactly one camera move
     * skips reverse geocoding.
     */
    boolean skipGeocode = false;
    /**
     * Counts how many times a reverse geocoded address differed from lastAddress.
     */
    int changeCount = 0;
    /**
     * Holds the address last written to centerText. Comparing against it stops a repeated result
     * for the same spot from counting as a change.
     */
    String lastAddress = "";
    CompassHelper compass;
    String city = "";
    boolean hasLocation = false;
    boolean locationReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_search);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        initTitleBar("附近机构");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initViews();
        // Permission is requested before location starts; the grant result goes through
        // onRequestPermissionsResult.
        AddressSearchPermissions.requestLocationPermission(this);
        // initLocation has to run before initMap, which hands locationHelper to the map as its
        // location source.
        initLocation();
        initMap(savedInstanceState);
        // This runs after initMap because it uses aMap. Its showMyLocation call replaces the style
        // set by setupMyLocationStyle.
        initCompass();
        // Uses aMap and poiFragment, so it has to come after initViews and initMap.
        loadSchoolMarkers();
        checkNetwork();
        initListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AddressSearchPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    private void checkNetwork() {
        // Only warns with a toast when there is no network; the rest of setup goes on regardless.
        if (NetworkUtils.getNetworkState() == NetworkUtils.NetworkState.NETWORK_NO) {
            ToastUtils.show("没有可用网络，请打开网络再使用！");
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // aMap is taken from mapView only once, and mapView must already have been found by
        // initViews.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setupMyLocationStyle();
        aMap.setLocationSource(locationHelper);
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(this);
        mapView.onCreate(savedInstanceState);
        // Coordinates saved in preferences let the map open at the last known spot, at zoom 18,
        // before any fix arrives. If either string is empty, the camera keeps its default.
        String lastLatitude = PrefsManager.getInstance().getString2(AppConstants.latitudeKey, "");
        String lastLongitude = PrefsManager.getInstance().getString2(AppConstants.longitudeKey, "");
        if (!StringUtils.isEmpty(lastLatitude) && !StringUtils.isEmpty(lastLongitude)) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(Double.valueOf(lastLatitude),
                            Double.valueOf(lastLongitude)), 18));
        }
    }

    private void initLocation() {
        poiSearcher = new PoiSearcher(context);
        locationHelper = LocationHelper.create(getApplicationContext(), false);
        locationHelper.setCallback(new LocationCallback() {
            @Override
            public void onLocationFound(PositionEntity location) {
                // Only the first fix moves the camera and records city.
                if (firstLocate) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.latitue, location.longitude), 18));
                    firstLocate = false;
                    currentPosition = location;
                    city = location.city;
                }
                // Every fix, the first included, updates the centre label and currentPosition.
                centerText.setText(location.address);
                currentPosition = location;
                hasLocation = true;
                locationReady = true;
            }

            @Override
            public void onAddressResolved(PositionEntity location) {

            }
        });
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.map);
        centerText = (TextView) findViewById(R.id.tv_center);
        poiFragment = (FragmentPoiSearch) getSupportFragmentManager().findFragmentById(R.id.poi_fragment);
        addressText = (TextView) findViewById(R.id.tv_address);
        snipText = (TextView) findViewById(R.id.tv_snip);
        mapContainer = (RelativeLayout) findViewById(R.id.rl_map);

    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, with no result data.
        setResult(RESULT_OK);
        finish();
    }

    private void setupMyLocationStyle() {
        locationStyle = new MyLocationStyle();
        // Alpha 0 makes the outline and fill of the accuracy circle fully transparent.
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(locationStyle);

        uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setAllGesturesEnabled(true);
    }

    /**
     * initCompass calls this after setupMyLocationStyle, so this style replaces that one. The
     * anchor (0.5, 0.5) centres the location icon on its coordinate.
     */
    private void showMyLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeWidth(0.5f);
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void loadSchoolMarkers() {
        ApiClient.INSTANCE.service().getSchoolMap()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<List<SchoolLocModel>>() {
                    @Override
                    public void onSuccess(List<SchoolLocModel> response) {
                        try {
                            // A failure on one entry, such as an unparsable coordinate, skips only
                            // that entry. A null list is caught once for the whole loop.
                            for (SchoolLocModel model : response) {
                              try {
                                MarkerOptions markerOptions = new MarkerOptions();

                                // Coordinates arrive as strings and are parsed here. The title
                                // carries the address and the snippet carries the merchant name,
                                // which getInfoContents reads back.
                                markerOptions.position(new LatLng(Double.parseDouble(model.latitude),
                                        Double.parseDouble(model.longitude)));
                                markerOptions.title(model.address).snippet(model.merchants_name);
                                markerOptions.draggable(true);
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map)));
                                aMap.addMarker(markerOptions);
                              } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                              }
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
        // Info windows for all markers are built by getInfoContents below.
        aMap.setInfoWindowAdapter(this);
        // Every POI pick shares this one GeocodeSearch, and its results come back to
        // onRegeocodeSearched.
        final GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        poiFragment.setSelectListener(new FragmentPoiSearch.OnPoiSelectListener() {
            @Override
            public void onPoiSelected(PositionEntity position) {
                // The loading view stays up until onRegeocodeSearched dismisses it.
                showLoading(null);
                UserSession.getInstance().setPosition(position);
                centerText.setText(position.address);
                selectedPosition = position;
                // selectedPosition and position are the same object, so district is written into
                // the picked entity itself.
                selectedPosition.district = position.headAdd;
                // Has to be set before moveCamera, so the camera-finish event this move causes
                // skips its reverse geocode and does not overwrite selectedPosition.
                skipGeocode = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(position.latitue, position.longitude), 18));
                // The pick is reverse geocoded, within a radius of 200 around the point, only to
                // fill selectedPosition.street.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(position.latitue, position.longitude),
                        200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                // Shows the details panel with the picked address and snip.
                mapContainer.setVisibility(View.VISIBLE);
                addressText.setText(position.address);
                snipText.setText(position.snip);
            }
        });
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoView = LayoutInflater.from(this).inflate(R.layout.school_loc_view, null);
        TextView streetName = (TextView) infoView.findViewById(R.id.tv_street);
        TextView infoName = (TextView) infoView.findViewById(R.id.tv_name);
        // loadSchoolMarkers set the title and snippet to the school's address and merchant name.
        streetName.setText(marker.getTitle());
        infoName.setText(marker.getSnippet());
        return infoView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame, and getInfoContents supplies what
        // goes inside it.
        return null;
    }

    private void initListeners() {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // onPoiSelected sets selectedPosition before sending the query, so it is not null here.
        // Only a null result or a null address skips the street update, and loading is dismissed
        // in every case.
        if (result != null && result.getRegeocodeAddress() != null) {
            selectedPosition.street = result.getRegeocodeAddress().getTownship();
        }
        dismissLoading();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Location is stopped only here. onPause merely deactivates the location source and
        // stops the compass.
        locationHelper.stopLocating();
        compass.stop();
        mapView = null;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onPause stops the compass, so each resume starts it again.
        compass.start();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        locationHelper.deactivate();
        compass.stop();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state in the bundle, and initMap hands that state back
        // through mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    public void onMapReady() {
    }

    public void onLocationReady() {

    }

    public void onCameraIdle() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        // a selection from the POI list moved the camera; skip reverse geocoding once
        if (!skipGeocode) {
            // The helper is created on the first camera stop and reused after that.
            if (geocoder == null) {
                geocoder = new GeocodeHelper(this);
            }

            geocoder.reverseGeocode(cameraPosition.target.latitude,
                    cameraPosition.target.longitude);
            // The callback is replaced on every camera stop, so only the latest one is active.
            geocoder.setCallback(new LocationCallback() {
                @Override
                public void onAddressResolved(final PositionEntity location) {
                    selectedPosition = location;
                    // Example: if two camera stops resolve to the same address, changeCount and
                    // centerText change only once, but both stops refresh the detail labels and
                    // rerun the POI search.
                    if (!(location.address.toString()).equals(lastAddress)) {
                        changeCount++;
                        centerText.setText(location.address);
                        lastAddress = selectedPosition.address;
                    }
                    addressText.setText(location.address);
                    snipText.setText(location.snip);
                    // Searches for POIs by the resolved address within its city; the results
                    // replace the list in poiFragment.
                    poiSearcher.search(location.address, location.city, 20, 0);
                    poiSearcher.setListener(new PoiSearcher.OnPoisFoundListener() {
                        @Override
                        public void onPoisFound(List<PositionEntity> poiList) {
                            poiFragment.showPois(poiList);
                        }
                    });
                }

                @Override
                public void onLocationFound(PositionEntity location) {

                }
            });
        } else {
            // Uses up the one-shot flag set by a POI pick, so the next pan by the user is geocoded
            // normally.
            skipGeocode = false;
        }
    }

    private void initCompass() {
        compass = new CompassHelper(getApplicationContext());
        compass.start();
        showMyLocation();
        compass.setListener(new CompassHelper.OnAzimuthListener() {
            @Override
            public void onAzimuthChanged(float angle) {
                // Each azimuth reading from the compass rotates the location marker to the device
                // heading.
                aMap.setMyLocationRotateAngle(angle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent returns early, so getExtras is only read when data exists.
        if (data == null) {
            return;
        }
        // Only result code 0 is handled, whatever the request code. The returned city is used as
        // both the search keyword and the search city.
        if (resultCode == 0) {
            city = data.getExtras().getString("city");
            PositionEntity userLocation = currentPosition;
            // The fragment shows loading until onPoisFound delivers the list.
            poiFragment.showLoading();

            poiSearcher.search(city, city, 20, 0);
            poiSearcher.setListener(new PoiSearcher.OnPoisFoundListener() {
                @Override
                public void onPoisFound(List<PositionEntity> poiList) {
                    poiFragment.showPois(poiList);
                }
            });
        }
    }
}
