/*
 * Lets the user pick a precise place on an AMap map and returns it to the calling activity.
 * Showing the user's location makes the map call activate, which requests a single high-accuracy
 * fix; the fix moves the camera to the device at zoom 19. Each finished camera move
 * reverse-geocodes the map center asynchronously, and the first POI found is shown and kept in
 * poiItem. A pin pinned to the screen center marks the point being resolved, confirm returns the
 * kept POI with RESULT_OK, and re-locate requests a new fix. The activity forwards its lifecycle
 * callbacks to the MapView.
 */
package com.milatec.map.choosing.location;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.milatec.map.R;

import java.util.List;

/**
 * 获取精确定位
 */
public class ObtainPreciseLocationAty extends AppCompatActivity implements View.OnClickListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Intent extra key under which the chosen PoiItem comes back in the result Intent.
     */
    public static final String KEY_LOCATION_RESULT = "locationResult";

    private static final String STR_REGEOCODE_ERROR = "找不到该地区的位置信息";
    /**
     * Zoom level used whenever the camera jumps to a new location fix.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 19;

    /**
     * showEmpty switches between this view and emptyView: content after a successful fix, empty
     * view after a failed one.
     */
    LinearLayout contentView;
    LinearLayout emptyView;

    MapView mapView;
    TextView reLocation;
    TextView tvName;
    TextView tvAddress;
    TextView tvSure;

    // 高德地图相关
    AMap aMap;
    // 位置控制
    AMapLocationClient locationClient;
    AMapLocationClientOption locationClientOption;
    LocationSource.OnLocationChangedListener onLocationChangedListener;
    // 地标显示
    Marker marker;
    // 逆地址解析
    GeocodeSearch geocodeSearch;
    /**
     * Point for the next reverse geocode; a location fix sets it, then the camera move that the
     * fix triggers sets it again to the new center.
     */
    LatLonPoint latLonPoint;
    // 中心点解析到的地点，确定时返回
    PoiItem poiItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_obtain_precise_location);

        initControls();

        // The MapView gets its own onCreate, with the saved state, before initMap asks it for the
        // map.
        mapView.onCreate(savedInstanceState);
        initMap();

        initGeocoder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView is told about each lifecycle step of the activity, including destroy and
        // state saving.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        // The client was built for one fix per start, so starting it again asks for one new
        // position.
        if (view.getId() == R.id.obtain_precise_location_relocation) {
            locationClient.startLocation();
        } else if (view.getId() == R.id.obtain_precise_location_sure && poiItem != null) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_LOCATION_RESULT, poiItem));
            finish();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void initControls() {
        contentView = (LinearLayout) findViewById(R.id.obtain_precise_location_content);
        mapView = (MapView) findViewById(R.id.obtain_precise_location_map);
        tvName = (TextView) findViewById(R.id.obtain_precise_location_name);
        tvAddress = (TextView) findViewById(R.id.obtain_precise_location_address);
        tvSure = (TextView) findViewById(R.id.obtain_precise_location_sure);
        tvSure.setOnClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.obtain_precise_location_empty);

        reLocation = (TextView) findViewById(R.id.obtain_precise_location_relocation);
        reLocation.setOnClickListener(this);
    }

    private void initMap() {
        // The map and its UI settings are set up only once, while the listeners below are
        // installed on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 不显示缩放控件
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // 设置定位监听
            aMap.setLocationSource(this);
            // 显示定位蓝点，开始定位
            aMap.setMyLocationEnabled(true);
            // 显示定位按钮
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
        }
        // 地图移动结束后对地图中心点进行逆地址解析
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The camera target is the map center, which is where the pinned marker sits.
                latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                geocodeAddress();
            }
        });
        // 地图加载完成后在中心点添加图钉
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The pin waits for the map to load, because the screen projection of the center
                // is only meaningful once the map is laid out.
                addMarkerInMapCenter();
            }
        });
    }

    private void initGeocoder() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void showEmpty(boolean isEmpty) {
        contentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * 在屏幕中心添加一个 Marker
     */
    private void addMarkerInMapCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions options = new MarkerOptions();
        // Bottom-center anchor puts the tip of the pin on the point instead of the pin's middle.
        options.anchor(0.5f, 1.0f);
        marker = aMap.addMarker(options);
        // Giving the marker screen pixels keeps it fixed on the screen while the map pans, so it
        // always marks the center that gets geocoded.
        marker.setPositionByPixels(screenPosition.x, screenPosition.y);
        marker.setZIndex(1.0f);
    }

    /**
     * 开启定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // onLocationChanged passes fixes to this listener to draw the blue dot; deactivate clears
        // it, and fixes that arrive later are dropped.
        this.onLocationChangedListener = onLocationChangedListener;
        // The client is built only if there is none; a second activate without deactivate just
        // replaces the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(this);
            locationClientOption = new AMapLocationClientOption();
            // 单次定位，定位模式为高精度
            locationClientOption.setOnceLocation(true);
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationClientOption);
            // 开始定位
            locationClient.startLocation();
        }
    }

    // 关闭定位
    @Override
    public void deactivate() {
        onLocationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is destroyed and then set to null, so a later activate builds a new one.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix that arrives after deactivate, or a null fix, changes nothing.
        if (onLocationChangedListener != null && amapLocation != null) {
            // Error code 0 is a successful fix; any other code hides the content and shows the
            // empty view.
            if (amapLocation.getErrorCode() == 0) {
                showEmpty(false);
                // 显示系统小蓝点
                onLocationChangedListener.onLocationChanged(amapLocation);
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // 当前地址的经纬度
                latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // 设置地图中心点
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL));
            } else {
                showEmpty(true);
            }
        }
    }

    private void geocodeAddress() {
        if (latLonPoint != null) {
            // The query uses a 1-meter search radius and AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1.0f, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only code 1000, search success, is handled; on any other code the text and poiItem keep
        // their earlier values.
        if (rCode == 1000) {
            // poiItem is cleared first, so a result with no POIs leaves confirm inert instead of
            // returning an older place.
            poiItem = null;
            // 解析result获取地址描述信息
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                List<PoiItem> poiItemList = regeocodeResult.getRegeocodeAddress().getPois();
                if (poiItemList == null || poiItemList.size() == 0) {
                    tvName.setText(STR_REGEOCODE_ERROR);
                    tvAddress.setText("");
                } else {
                    // The first POI is taken as the place; for example, with three POIs near the
                    // center, index 0 is shown and returned.
                    poiItem = poiItemList.get(0);
                    tvName.setText(poiItemList.get(0).getTitle());
                    tvAddress.setText(poiItemList.get(0).getSnippet());
                }
            } else {
                tvName.setText(STR_REGEOCODE_ERROR);
                tvAddress.setText("");
            }
        }
    }

}
