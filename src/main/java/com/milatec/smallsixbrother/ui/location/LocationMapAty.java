/*
 * Map-based place picker that returns the chosen PoiItem to the caller under KEY_LOCATION_RESULT.
 * After the permission request, the first location fix moves the map camera to the user. From then
 * on, each time the camera stops, a POI search runs within 2000 m of the map centre and fills the
 * list, which pages further on scroll. Picking a list row or a LocationSearchAty result sets the
 * result and finishes. isLocationFinished keeps camera stops from searching until locating has
 * ended.
 */
package com.milatec.smallsixbrother.ui.location;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.map.location.LocationListener;
import com.milatec.map.location.MilaTecLocationApi;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.location.adt.LocationSearchAdt;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;

public class LocationMapAty extends BaseAty {
    /**
     * Intent extra key under which the chosen PoiItem is returned to the caller.
     */
    public static final String KEY_LOCATION_RESULT = "locationResult";

    private static final int REQUEST_CODE_SEARCH = 1;

    @BindView(R.id.location_map_tv_search)
    TextView locationMapTvSearch;
    @BindView(R.id.location_map_mv_map)
    MapView locationMapMvMap;
    @BindView(R.id.location_map_rv_address)
    RecyclerView locationMapRvAddress;

    private LocationSearchAdt mLocationAdt;
    private PoiSearch mPoiSearch;
    private String cityId;
    /**
     * Stays false until locating has succeeded, failed or been refused. Until then camera stops
     * run no search, so the initial zoom move does not search around the map's starting position.
     */
    private boolean isLocationFinished = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_location_map;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_select_address);

        // The MapView gets onCreate before its map is used, and onResume, onPause and onDestroy
        // below forward the rest of the lifecycle.
        locationMapMvMap.onCreate(savedInstanceState);
        // The POI search is built before the map because the camera listener set in initializeMap
        // uses mPoiSearch.
        initializePoiSearch();
        initializeMap(locationMapMvMap);

        locationMapRvAddress.setLayoutManager(new LinearLayoutManager(this));
        locationMapRvAddress.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 1dp gap above every row as a divider.
                outRect.top = dp2px(1);
            }
        });
        mLocationAdt = new LocationSearchAdt(null);
        mLocationAdt.setEnableLoadMore(true);
        // Loading more keeps the current bound and asks for the next page. For example, after a
        // camera-stop search on page 1, the first load asks for page 2, and onPoiSearched appends
        // its items.
        mLocationAdt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                PoiSearch.Query query = mPoiSearch.getQuery();
                query.setPageNum(query.getPageNum() + 1);
                mPoiSearch.setQuery(query);
                mPoiSearch.searchPOIAsyn();
            }
        }, locationMapRvAddress);
        mLocationAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a nearby place returns it to the caller and closes the screen.
                setResult(mLocationAdt.getItem(position));
                finish();
            }
        });
        locationMapRvAddress.setAdapter(mLocationAdt);

        requestPermissions(Constants.AMAP_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void initialized() {
    }

    @OnClick(R.id.location_map_tv_search)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The city code is passed only when it is known.
        if (!TextUtils.isEmpty(cityId)) {
            bundle.putString(LocationSearchAty.KEY_CITY_ID, cityId);
        }
        startActivityForResult(LocationSearchAty.class, bundle, REQUEST_CODE_SEARCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == REQUEST_CODE_SEARCH) {
            PoiItem poiItem = data.getParcelableExtra(LocationSearchAty.KEY_SEARCH_RESULT);
            // A result from the search screen is passed through to the caller unchanged.
            setResult(poiItem);
            finish();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationMapMvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationMapMvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationMapMvMap.onDestroy();
    }

    @PermissionSuccess(requestCode = Constants.AMAP_LOCATION)
    public void requestSuccess() {
        MilaTecLocationApi.getInstance(this).setLocationListener(new LocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                MilaTecLocationApi.getInstance(LocationMapAty.this).stop();
                // Moves the camera to the fix without changing the zoom; searching on camera stops
                // is enabled right after.
                locationMapMvMap.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                isLocationFinished = true;
            }

            @Override
            public void onLocationFail() {
                // Camera-stop searches are enabled even when locating fails, so the user can still
                // pan to a place.
                MilaTecLocationApi.getInstance(LocationMapAty.this).stop();
                isLocationFinished = true;
            }
        }).start();
    }

    @PermissionFail(requestCode = Constants.AMAP_LOCATION)
    public void requestFailure() {
        // Without permission the screen closes without calling setResult, so the caller gets no
        // location result.
        isLocationFinished = true;
        finish();
    }

    private void initializeMap(MapView mapView) {
        if (null == mapView) {
            return;
        }
        AMap map = mapView.getMap();
        map.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(30000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的填充颜色的方法。
        map.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style


        //获取UiSettings对象
        UiSettings uiSettings = map.getUiSettings();

        uiSettings.setZoomControlsEnabled(false);//设置缩放按钮是否显示
        //是否显示定位按钮
        uiSettings.setMyLocationButtonEnabled(true);
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (!isLocationFinished) {
                    return;
                }
                PoiSearch.Query query = mPoiSearch.getQuery();
                // Each camera stop starts over at page 1 with a 2000 m bound around the map
                // centre. The adapter is not loading then, so the result replaces the list.
                query.setPageNum(1);
                mPoiSearch.setQuery(query);
                PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 2000);
                mPoiSearch.setBound(searchBound);
                mPoiSearch.searchPOIAsyn();
            }
        });

        // Zooms in by 13 levels from the current zoom; the camera stop this causes is ignored
        // while isLocationFinished is false.
        map.moveCamera(CameraUpdateFactory.zoomBy(13));
    }

    private void initializePoiSearch() {
        // Uses an empty keyword with a fixed category list and 20 results per page. The bound is
        // set on each camera stop.
        PoiSearch.Query query = new PoiSearch.Query("", "200000|990000|190000|170000|160000|150000|140000|130000|120000|110000|100000|090000|080000|070000|060000|050000|020000|010000", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        mPoiSearch = new PoiSearch(this, query);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A failed search has no result and counts as an empty page.
                ArrayList<PoiItem> pois = null == poiResult ? null : poiResult.getPois();
                // isLoading separates a load-more page, which is appended, from a new camera-stop
                // search, which replaces the list.
                if (mLocationAdt.isLoading()) {
                    if (ListUtils.isEmpty(pois)) {
                        // An empty page, including a failed one, ends paging so no further pages
                        // are requested.
                        mLocationAdt.loadMoreEnd();
                    } else {
                        mLocationAdt.loadMoreComplete();
                        mLocationAdt.addData(pois);
                    }
                } else {
                    mLocationAdt.setNewData(pois);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
                cityId = poiItem.getCityCode();
            }
        });
    }

    private void setResult(PoiItem poiItem) {
        // Shared by list picks and search results, and each caller finishes right after.
        Intent intent = new Intent();
        intent.putExtra(KEY_LOCATION_RESULT, poiItem);
        setResult(RESULT_OK, intent);
    }
}
