/*
 * Stand-in for AMap search's PoiItem (only the members this app calls): one place found by the
 * POI search or the reverse geocoding stand-ins. Parcelable, since the app passes it in Intents.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {

    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String adName;
    private final String cityCode;

    /**
     * @param title    the place name
     * @param snippet  its street address
     * @param adName   its district name
     * @param cityCode its city code
     */
    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String adName, String cityCode) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.adName = adName;
        this.cityCode = cityCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latLonPoint.getLatitude());
        dest.writeDouble(latLonPoint.getLongitude());
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeString(adName);
        dest.writeString(cityCode);
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            LatLonPoint point = new LatLonPoint(in.readDouble(), in.readDouble());
            return new PoiItem(point, in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
