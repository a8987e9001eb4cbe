/*
 * Stand-in for AMap search's GeocodeSearch (only the members this app calls): reverse geocoding
 * over the places file (see core.Places). The places within the query's radius come back as the
 * address's POIs, nearest first; when none lies that close, the nearest place at all does. The
 * formatted address is that of the nearest place. Results arrive asynchronously on the main thread
 * with result code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /**
     * Coordinate type of points given in the map's own coordinates.
     */
    public static final String AMAP = "amap";

    private static final int CODE_SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the query's point now and posts the address found to the listener.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(regeocode(query));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static RegeocodeAddress regeocode(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        List<Places.Place> sorted = Places.byDistance(point.getLatitude(), point.getLongitude());
        List<PoiItem> pois = new ArrayList<>();
        for (Places.Place place : sorted) {
            if (place.distanceTo(point.getLatitude(), point.getLongitude()) > query.getRadius()) {
                break;
            }
            pois.add(place.toPoiItem());
        }
        if (pois.isEmpty() && !sorted.isEmpty()) {
            pois.add(sorted.get(0).toPoiItem());
        }
        String formatAddress = sorted.isEmpty() ? null : sorted.get(0).formatAddress();
        return new RegeocodeAddress(formatAddress, pois);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
