/*
 * Stand-in for AMap search's PoiSearch (only the members this app calls): a small working
 * replacement for the POI search service over the places file (see core.Places). A keyword search
 * keeps the places in the query's city (any city when none is given) whose name or address contains
 * the keyword; a search with a bound keeps, instead of filtering by city, the places within the
 * bound's radius, nearest first. The type list is not modelled: the places file has no types.
 * Pages count from 1 (a page number below 1 means the first page); the page size defaults to 20.
 * Results arrive asynchronously on the main thread with result code 1000.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /**
     * Result code of a successful search.
     */
    private static final int CODE_SUCCESS = 1000;
    private static final int DEFAULT_PAGE_SIZE = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Runs the current query (and bound) as they are now and posts the page found to the
     * listener.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(search(query, bound));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query, SearchBound bound) {
        List<Places.Place> found = new ArrayList<>();
        if (bound != null) {
            LatLonPoint c = bound.center;
            for (Places.Place place : Places.byDistance(c.getLatitude(), c.getLongitude())) {
                if (place.distanceTo(c.getLatitude(), c.getLongitude()) > bound.radius) {
                    break;
                }
                if (place.matches(query.keyword)) {
                    found.add(place);
                }
            }
        } else {
            for (Places.Place place : Places.all()) {
                if (place.inCity(query.city) && place.matches(query.keyword)) {
                    found.add(place);
                }
            }
        }
        int size = query.pageSize > 0 ? query.pageSize : DEFAULT_PAGE_SIZE;
        int from = (Math.max(query.pageNum, 1) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i).toPoiItem());
        }
        return page;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * What to look for: a keyword, a type list and a city (name, city code or adcode), plus the
     * page wanted.
     */
    public static class Query {
        private final String keyword;
        private final String ctgr;
        private final String city;
        private int pageNum;
        private int pageSize;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.ctgr = ctgr;
            this.city = city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public String toString() {
            return "Query{keyword='" + keyword + "', ctgr='" + ctgr + "', city='" + city
                    + "', pageNum=" + pageNum + ", pageSize=" + pageSize + "}";
        }
    }

    /**
     * A circle around a point, radius in metres.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
