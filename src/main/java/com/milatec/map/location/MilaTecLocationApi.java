package com.milatec.map.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One shared AMap location client for the whole app: single high-accuracy fixes, reported to the
 * one listener set last. Typical use:
 * {@code MilaTecLocationApi.getInstance(context).setLocationListener(listener).start();}
 * with {@link #stop()} called from the listener.
 */
public class MilaTecLocationApi implements AMapLocationListener {

    private static MilaTecLocationApi instance;

    private final AMapLocationClient client;
    private LocationListener listener;

    private MilaTecLocationApi(Context context) {
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    /**
     * The shared instance, made on first use with the application context of the given one. Once
     * it exists the context is not used, so a null context is fine from then on.
     */
    public static synchronized MilaTecLocationApi getInstance(Context context) {
        if (instance == null) {
            instance = new MilaTecLocationApi(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Replaces the listener; returns this for chaining.
     */
    public MilaTecLocationApi setLocationListener(LocationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Asks for one fix; the listener hears of it later on the main thread.
     */
    public void start() {
        client.startLocation();
    }

    /**
     * Stops locating; a fix not yet delivered is dropped.
     */
    public void stop() {
        client.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (listener == null) {
            return;
        }
        if (location != null && location.getErrorCode() == 0) {
            listener.onLocationSuccess(location);
        } else {
            listener.onLocationFail();
        }
    }
}
