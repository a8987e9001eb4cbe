/*
 * Stand-in for AMap location's AMapLocationClient (only the members this app calls): the device's
 * position. The fix is read from the system property "amap.location" ("lat,lng" in degrees; when
 * unset, the point of 桂东县人民广场 in the places file). Its address fields come from the nearest
 * place of the places file (see com.amap.api.services.core.Places): the POI name is that place's
 * name, the AOI name is the same when the fix lies within 100 m of it (else ""), and the city code
 * is its city's. A property that is not "lat,lng" gives a fix with error code 1. Fixes arrive
 * asynchronously on the main thread: one per startLocation, repeated every 2 s until stopped when
 * the option is not once-location.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

public class AMapLocationClient {

    /**
     * System property holding the device position as "lat,lng".
     */
    public static final String PROPERTY_LOCATION = "amap.location";

    private static final double DEFAULT_LATITUDE = 26.078900;
    private static final double DEFAULT_LONGITUDE = 113.947600;
    private static final double AOI_RADIUS_METRES = 100;
    private static final long INTERVAL_MILLIS = 2000;
    private static final int ERROR_NO_POSITION = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("amap");
        double lat = DEFAULT_LATITUDE;
        double lng = DEFAULT_LONGITUDE;
        String value = System.getProperty(PROPERTY_LOCATION);
        if (value != null) {
            String[] parts = value.split(",");
            try {
                if (parts.length != 2) {
                    throw new NumberFormatException(value);
                }
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException e) {
                location.setErrorCode(ERROR_NO_POSITION);
                return location;
            }
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        Places.Place place = Places.nearest(lat, lng);
        if (place != null) {
            location.setPoiName(place.name);
            location.setCityCode(place.cityCode);
            if (place.distanceTo(lat, lng) <= AOI_RADIUS_METRES) {
                location.setAoiName(place.name);
            }
        }
        return location;
    }
}
