/*
 * Lets the user pick the address the app keeps as its current city name and coordinates, then
 * closes the screen. On start it asks for location permissions, and a granted request starts the
 * location service. The first fix fills the header's current-address text and runs a 500 m nearby
 * POI search, whose results fill the footer as tags. The member's saved addresses, fetched from
 * the server, fill the list between header and footer. Every way of choosing ends in saveAddress,
 * which writes ProjectCache and finishes: a saved address, the current fix, a relocation fix, a
 * nearby tag, or a result from LocationSearchAty.
 */
package com.milatec.smallsixbrother.ui.location;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.map.location.LocationListener;
import com.milatec.map.location.MilaTecLocationApi;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.AddressBean;
import com.milatec.smallsixbrother.bean.center.AddressesBean;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.config.ProjectCache;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.location.adt.LocationAdt;
import com.milatec.smallsixbrother.ui.mine.my_address.MyAddressAty;
import com.milatec.tab.control.flowlayout.FlowLayout;
import com.milatec.tab.control.flowlayout.TagAdapter;
import com.milatec.tab.control.flowlayout.TagFlowLayout;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 地址选择界面
 */
public class LocationAty extends BaseAty {
    /**
     * Request code for opening LocationSearchAty, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_SEARCH = 1;

    /**
     * Backs the footer tag adapter, and tag clicks index into it by position, so it must hold
     * exactly the items the adapter shows.
     */
    private List<PoiItem> nearbyAddress = new ArrayList<>();

    @BindView(R.id.location_rv_content)
    RecyclerView locationRvContent;

    private View mHeadView, mFooterView;
    private LocationAdt mLocationAdt;

    //头
    private TextView locationTvSearch, locationTvAddress, locationTvRelocations, locationTvManage;
    private Group locationGroupMyAddressTitle;
    //尾
    private TagFlowLayout locationTflNearbyAddress;

    /**
     * Last location fix, null until the first success. The search button sends its city code and
     * tapping the address text saves it.
     */
    private AMapLocation aMapLocation;
    private PoiSearch poiSearch;
    /**
     * Set by the relocation button so that the next fix is saved at once, which closes the screen,
     * instead of only being shown in the header.
     */
    private boolean isRelocation = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_location;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // Location starts only through requestSuccess or requestFailure once the permission result
        // for Constants.AMAP_LOCATION arrives; nothing is located before that.
        requestPermissions(Constants.AMAP_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        initializePoiSearch();
        setTitle(R.string.str_location_address);
        locationRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Draws dividers under rows: none for the header, 1dp for saved addresses, a 10dp gap
        // after the last saved address, and none for the footer. getItemOffsets reserves the same
        // space that onDraw paints.
        locationRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            // The divider colour is set in the Paint's instance initializer block.
            private Paint paint = new Paint() {
                {
                    setColor(getClr(R.color.divider));
                }
            };

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                int childCount = parent.getChildCount();
                int itemCount = parent.getAdapter().getItemCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int childAdapterPosition = parent.getChildAdapterPosition(child);
                    int left = parent.getLeft();
                    int right = parent.getRight();
                    int top = child.getBottom();
                    // Adapter position 0 is the header, so its rectangle has zero height.
                    int bottom = childAdapterPosition > 0 ? top + dp2px(1) : top;
                    // Distance from the end: 1 is the footer, 2 is the row just above it. Example
                    // with a header, three addresses and a footer: itemCount is 5, positions 1 and
                    // 2 get 1dp, position 3 (5-3=2) gets 10dp, and position 4 is not drawn.
                    int position = itemCount - childAdapterPosition;
                    if (2 == position) {
                        bottom = top + dp2px(10);
                    }
                    if (1 != position) {
                        c.drawRect(left, top, right, bottom, paint);
                    }
                }
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter().getItemCount();
                // With no saved addresses itemCount is 2, so the header itself sits at distance 2
                // and gets the 10dp gap.
                if (0 < childAdapterPosition && 2 < itemCount - childAdapterPosition) {
                    outRect.bottom = dp2px(1);
                }
                if (2 == itemCount - childAdapterPosition) {
                    outRect.bottom = dp2px(10);
                }
            }
        });

        // Starts with no data; addresses() fills it once the server replies.
        mLocationAdt = new LocationAdt(null);

        initializeHeaderView();
        initializeFooterView();

        // Header and footer are added before setAdapter, and the decoration above counts both in
        // its positions.
        mLocationAdt.addHeaderView(mHeadView);
        mLocationAdt.addFooterView(mFooterView);

        mLocationAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked saved address, then stores its detail address and coordinates
                // and closes the screen.
                AddressBean addressBean = mLocationAdt.getItem(position);
                saveAddress(addressBean.getDetail_address(), addressBean.getLat(), addressBean.getLng());
            }
        });

        locationRvContent.setAdapter(mLocationAdt);
    }


    @Override
    protected void initialized() {
    }

    @Override
    protected void requestData() {
        // Saved addresses are fetched only when the member id is non-empty.
        if (!TextUtils.isEmpty(getMemberId())) {
            addresses(getMemberId());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on every return to this screen, for example from the address manager opened in
        // the header, so changes made there show up.
        if (!TextUtils.isEmpty(getMemberId())) {
            addresses(getMemberId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves this screen open.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == REQUEST_CODE_SEARCH) {
            PoiItem poiItem = data.getParcelableExtra(LocationSearchAty.KEY_SEARCH_RESULT);
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            // Coordinates are stored as strings made by concatenating the double values.
            saveAddress(poiItem.getTitle(), latLonPoint.getLatitude() + "", latLonPoint.getLongitude() + "");
        }
    }

    private void initializeHeaderView() {
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_location, locationRvContent, false);
        locationTvSearch = mHeadView.findViewById(R.id.location_tv_search);
        locationTvAddress = mHeadView.findViewById(R.id.location_tv_address);
        locationTvRelocations = mHeadView.findViewById(R.id.location_tv_relocations);
        locationTvManage = mHeadView.findViewById(R.id.location_tv_manage);
        locationGroupMyAddressTitle = mHeadView.findViewById(R.id.location_group_my_address_title);


        // The city code is sent only once a fix has arrived; before that the search screen gets an
        // empty bundle.
        locationTvSearch.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if (null != aMapLocation) {
                bundle.putString(LocationSearchAty.KEY_CITY_ID, aMapLocation.getCityCode());
            }
            startActivityForResult(LocationSearchAty.class, bundle, REQUEST_CODE_SEARCH);
        });
        locationTvRelocations.setOnClickListener(v -> {
            // Runs the permission request again so requestSuccess starts a fresh location run. The
            // flag makes that fix save and close instead of only updating the header.
            requestPermissions(Constants.AMAP_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            isRelocation = true;
            locationTvAddress.setText(getStr(R.string.str_in_location));
        });
        locationTvManage.setOnClickListener(v -> startActivity(MyAddressAty.class, null));
        locationTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fix there is nothing to save, so only a hint is shown.
                if (null == aMapLocation) {
                    showToast(R.string.str_location_empty_hint);
                    return;
                }
                // The area-of-interest name is preferred, and the POI name is used when it is
                // empty.
                if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                    saveAddress(aMapLocation.getAoiName(), "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
                } else {
                    saveAddress(aMapLocation.getPoiName(), "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
                }
            }
        });
    }

    private void initializeFooterView() {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.footer_location, locationRvContent, false);
        locationTflNearbyAddress = mFooterView.findViewById(R.id.location_tfl_nearby_address);
    }

    private void initializePoiSearch() {
        // Uses an empty keyword with a fixed category list and 10 results per page on page 0. The
        // search area comes from the bound set in requestSuccess.
        PoiSearch.Query query = new PoiSearch.Query("", "200000|990000|190000|170000|160000|150000|140000|130000|120000|110000|100000|090000|080000|070000|060000|050000|020000|010000", "");
        query.setPageNum(0);//设置查询页码
        query.setPageSize(10);
        poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Each result replaces the previous list, so an empty or missing result set, or a
                // failed search, leaves no tags.
                nearbyAddress.clear();
                ArrayList<PoiItem> pois = null == poiResult ? null : poiResult.getPois();
                if (!ListUtils.isEmpty(pois)) {
                    nearbyAddress.addAll(pois);
                }
                // A new adapter is built for each result, so the tags always match nearbyAddress.
                locationTflNearbyAddress.setAdapter(new TagAdapter<PoiItem>(nearbyAddress) {
                    @Override
                    public View getView(FlowLayout parent, int position, PoiItem poiItem) {
                        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_location_footer, parent, false);
                        TextView textView = item.findViewById(R.id.location_footer_tv_address);
                        textView.setText(poiItem.getTitle());
                        return item;
                    }
                });
                locationTflNearbyAddress.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // position indexes nearbyAddress, the same list the adapter was built
                        // from.
                        PoiItem poiItem = nearbyAddress.get(position);
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        saveAddress(poiItem.getTitle(), latLonPoint.getLatitude() + "", latLonPoint.getLongitude() + "");
                        return true;
                    }
                });
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
    }

    @PermissionSuccess(requestCode = Constants.AMAP_LOCATION)
    public void requestSuccess() {
        // Each granted request, from onCreate or from the relocation button, starts a new location
        // run with this listener.
        MilaTecLocationApi.getInstance(this).setLocationListener(new LocationListener() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
                // Stopping on the first fix means each run handles only one result.
                MilaTecLocationApi.getInstance(LocationAty.this).stop();
                LocationAty.this.aMapLocation = aMapLocation;
                // A relocation saves and closes, so the header update and the nearby search are
                // skipped.
                if (isRelocation) {
                    if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                        saveAddress(aMapLocation.getAoiName(), "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
                    } else {
                        saveAddress(aMapLocation.getPoiName(), "" + aMapLocation.getLatitude(), "" + aMapLocation.getLongitude());
                    }
                } else {
                    if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                        locationTvAddress.setText(aMapLocation.getAoiName());
                    } else {
                        locationTvAddress.setText(aMapLocation.getPoiName());
                    }
                    // The nearby search is centred on the fix with a 500 m radius, and its results
                    // arrive in onPoiSearched.
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 500));
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void onLocationFail() {
                // On failure the header shows an error and any earlier fix stays stored.
                locationTvAddress.setText(R.string.str_location_error);
                MilaTecLocationApi.getInstance(LocationAty.this).stop();
            }
        }).start();
    }

    @PermissionFail(requestCode = Constants.AMAP_LOCATION)
    public void requestFailure() {
        // Without permission no location runs, so the header only shows the error text.
        locationTvAddress.setText(R.string.str_location_error);
    }

    /**
     * Single exit for every selection. The name is saved as the city name together with the
     * coordinate strings, then the screen closes.
     */
    private void saveAddress(String name, String lat, String lng) {
        ProjectCache.saveCityName(name);
        ProjectCache.saveLatLng(lat, lng);
        finish();
    }

    /**
     * Posts the member id to Center/addresses and replaces the rows between header and footer with
     * the returned list.
     */
    private void addresses(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<AddressesBean>()
                .postApi("Center/addresses", params, new ApiListener<MilaTecResponse<AddressesBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<AddressesBean> response, Call call, Response rawResponse) {
                        mLocationAdt.setNewData(response.getData().getList());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fix that comes after the screen has closed must not replace the chosen address.
        MilaTecLocationApi.getInstance(this).stop();
    }
}
