/*
 * Lets the user look places up by keyword and hand one back to the calling screen. Each non-empty
 * text change builds a fresh page-1 query with 20 items for the AMap POI search. Its results
 * replace the list. The adapter's load-more hook advances the page of that same search and appends
 * what comes back. mPoiSearch is shared state between search and the load-more listener. Tapping a
 * row puts the chosen PoiItem into the result Intent and closes the screen.
 */
package com.milatec.smallsixbrother.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.location.adt.LocationSearchAdt;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;

public class LocationSearchAty extends BaseAty {

    /**
     * Intent extra key read in requestData for the city value passed to every query.
     */
    public static final String KEY_CITY_ID = "cityId";
    /**
     * Key under which the picked PoiItem goes into the result Intent sent with RESULT_OK.
     */
    public static final String KEY_SEARCH_RESULT = "searchResult";

    @BindView(R.id.location_search_iv_back)
    ImageView locationSearchIvBack;
    @BindView(R.id.location_search_edt_input)
    EditText locationSearchEdtInput;
    @BindView(R.id.location_search_rv_content)
    RecyclerView locationSearchRvContent;

    private String cityId;
    /**
     * Replaced on every new keyword. The load-more listener reads its current query, so a page
     * request always continues the most recent keyword.
     */
    private PoiSearch mPoiSearch;
    private LocationSearchAdt mLocationAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_location_search;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        mActionBar.hide();

        locationSearchEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // An emptied input clears the list instead of searching, so no query is sent with
                // a blank keyword.
                if (TextUtils.isEmpty(content)) {
                    mLocationAdt.setNewData(null);
                } else {
                    search(content);
                }
            }
        });
        locationSearchRvContent.setLayoutManager(new LinearLayoutManager(this));
        locationSearchRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rows get a 1dp top gap only while there is data, so the empty view is not pushed
                // down.
                if (ListUtils.isEmpty(mLocationAdt.getData())) return;
                outRect.top = dp2px(1.0F);
            }
        });
        mLocationAdt = new LocationSearchAdt(null);
        mLocationAdt.setEnableLoadMore(true);
        mLocationAdt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reuses the last query and bumps its page, e.g. from 1 to 2. onPoiSearched then
                // sees the adapter still loading and appends the new page.
                PoiSearch.Query query = mPoiSearch.getQuery();
                query.setPageNum(query.getPageNum() + 1);
                mPoiSearch.setQuery(query);
                mPoiSearch.searchPOIAsyn();
            }
        }, locationSearchRvContent);
        mLocationAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result must be set before finish so the caller receives the tapped item.
                setResult(mLocationAdt.getItem(position));
                finish();
            }
        });
        // Shown whenever the adapter's data is empty, including after the input is cleared.
        mLocationAdt.setEmptyView(R.layout.layout_empty, locationSearchRvContent);
        locationSearchRvContent.setAdapter(mLocationAdt);
    }

    @Override
    protected void requestData() {
        cityId = getIntent().getStringExtra(KEY_CITY_ID);
        // A missing extra becomes the shop's own city, so the query never gets a null city.
        if (TextUtils.isEmpty(cityId)) {
            cityId = "431027";
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.location_search_iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a query for the keyword, the fixed category list and cityId, then starts an
     * asynchronous search whose callback fills the adapter.
     */
    private void search(String keyword) {
        PoiSearch.Query query = new PoiSearch.Query(
                keyword,
                "200000|990000|190000|170000|160000|150000|140000|130000|120000|110000|100000|090000|080000|070000|060000|050000|020000|010000",
                cityId
        );
        // Together with the page number, this decides which slice of the results each request
        // returns.
        query.setPageSize(20);
        query.setPageNum(1);
        Log.e("LocationSearchAty", query.toString());

        mPoiSearch = new PoiSearch(this, query);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // The reply of an earlier keyword is dropped once a newer search has started.
                if (query != mPoiSearch.getQuery()) return;
                // A failed search has no result and counts as an empty page.
                ArrayList<PoiItem> pois = null == poiResult ? null : poiResult.getPois();
                // The query's page tells a load-more page apart from a fresh keyword search. An
                // empty page ends paging, a non-empty one is appended, and a fresh search replaces
                // the whole list.
                if (1 < query.getPageNum()) {
                    if (ListUtils.isEmpty(pois)) {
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
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        mPoiSearch.searchPOIAsyn();
    }

    /**
     * Overload used by the item click, separate from Activity's two-argument setResult that it
     * delegates to.
     */
    private void setResult(PoiItem poiItem) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SEARCH_RESULT, poiItem);
        setResult(Activity.RESULT_OK, intent);
    }
}
