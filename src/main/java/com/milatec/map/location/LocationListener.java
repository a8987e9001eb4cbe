package com.milatec.map.location;

import com.amap.api.location.AMapLocation;

/**
 * Receives the outcome of a {@link MilaTecLocationApi} fix, on the main thread.
 */
public interface LocationListener {

    /**
     * A fix came back with error code 0.
     */
    void onLocationSuccess(AMapLocation aMapLocation);

    /**
     * No fix could be had (a null location or a non-zero error code).
     */
    void onLocationFail();
}
