/*
 * Saves small pieces of app state in shared preferences through PreferencesUtils, using the
 * application context from x.app(): the current city ID and name, the last location, the search
 * history and whether the user agreement was accepted. Every method is static and reads or writes
 * one preference key directly, so nothing is held in memory and each getter sees the latest saved
 * value. Latitude and longitude share one key as a comma-joined string. The search history is one
 * JSON array of strings with the newest keyword first.
 */
package com.milatec.smallsixbrother.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.milatec.tab.toolkit.GSONUtils;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.PreferencesUtils;
import com.milatec.tab.toolkit.x;

import java.util.ArrayList;
import java.util.List;

public class ProjectCache {

    /* ============================== 城市 ============================== */

    /**
     * <br>描述：保存当前城市ID
     *
     * @param cityId 当前城市ID
     */
    public static final void saveCityId(String cityId) {
        PreferencesUtils.putString(x.app(), "cityId", cityId);
    }

    /**
     * <br>描述：获取当前城市ID
     *
     * @return 当前城市ID
     */
    public static final String getCityId() {
        return PreferencesUtils.getString(x.app(), "cityId");
    }

    /**
     * <br>描述：保存当前城市名称
     *
     * @param cityName 当前城市名称
     * @return 是否保存成功
     */
    public static final boolean saveCityName(String cityName) {
        return PreferencesUtils.putString(x.app(), "city_name", cityName);
    }

    /**
     * <br>描述：获取当前城市名称
     *
     * @return 当前城市名称
     */
    public static final String getCityName() {
        return PreferencesUtils.getString(x.app(), "city_name", "");
    }

    /* ============================== 当前经纬度 ============================== */

    /**
     * <br>描述：保存当前经纬度
     *
     * @param lat 纬度
     * @param lng 经度
     * @return 是否保存成功
     */
    public static final boolean saveLatLng(String lat, String lng) {
        // If either part is empty, the saved pair stays as it was and false is returned.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng))
            return false;
        // Stored as one string, e.g. ("31.2", "121.5") becomes "31.2,121.5", which getLat and
        // getLng split apart again.
        return PreferencesUtils.putString(x.app(), "latLng", lat + "," + lng);
    }

    /**
     * <br>描述：获取当前纬度
     *
     * @return 当前纬度
     */
    public static final String getLat() {
        String latLng = PreferencesUtils.getString(x.app(), "latLng", "");
        // With nothing saved yet, the result is "" rather than a split value.
        if (TextUtils.isEmpty(latLng))
            return "";
        return latLng.split(",")[0];
    }

    /**
     * <br>描述：获取当前经度
     *
     * @return 当前经度
     */
    public static final String getLng() {
        String latLng = PreferencesUtils.getString(x.app(), "latLng", "");
        if (TextUtils.isEmpty(latLng))
            return "";
        return latLng.split(",")[1];
    }

    /* ============================== 搜索历史 ============================== */

    public static List<String> getHistory() {
        List<String> history;
        // A missing key falls back to "[]", which parses to an empty list; a null parse result is
        // also replaced by an empty list.
        history = GSONUtils.fromJson(PreferencesUtils.getString(x.app(), "searchHistory", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        if (null == history)
            history = new ArrayList<>();
        return history;
    }

    public static void saveHistory(List<String> list) {
        // A null or empty list is ignored, so the history can only be cleared through
        // clearHistory, which removes the key.
        if (ListUtils.isEmpty(list))
            return;
        PreferencesUtils.putString(x.app(), "searchHistory", GSONUtils.toJson(list, new TypeToken<List<String>>() {
        }.getType()));
    }

    public static void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        List<String> history = GSONUtils.fromJson(PreferencesUtils.getString(x.app(), "searchHistory", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        // An existing copy of the keyword is moved rather than repeated: with ["a","b"], saving
        // "b" removes index 1 and reinserts at index 0, giving ["b","a"].
        int index = history.indexOf(keyword);
        if (index >= 0) {
            history.remove(index);
        }
        history.add(0, keyword);
        PreferencesUtils.putString(x.app(), "searchHistory", GSONUtils.toJson(history, new TypeToken<List<String>>() {
        }.getType()));
    }

    public static void clearHistory() {
        PreferencesUtils.remove(x.app(), "searchHistory");
    }

    /* ============================== 用户协议 ============================== */

    public static final boolean isConsentAgreement() {
        // False until setConsentAgreement stores a value.
        return PreferencesUtils.getBoolean(x.app(), "consentAgreement", false);
    }

    public static final void setConsentAgreement(boolean consentAgreement) {
        PreferencesUtils.putBoolean(x.app(), "consentAgreement", consentAgreement);
    }

}
