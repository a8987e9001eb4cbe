/*
 * Tests the delivery-location screen, its keyword place search and the map place picker. Static
 * helpers walk the view tree: texts collects the shown texts for an id in layout order, tap clicks
 * the first direct child holding a text, open builds the activity a captured intent names, and
 * result reads what a finished activity returned. Activity results are handed from search to
 * caller by hand with receiveResult. A test chooses the location fix by setting the
 * "amap.location" system property, which clearFix removes after each test; the 1200dp-high screen
 * lets lists lay out more rows at once.
 */
package com.milatec.smallsixbrother.ui.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.config.ProjectCache;
import com.milatec.smallsixbrother.ui.MainAty;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the delivery location, the keyword place search and the map place picker. */
@Config(qualifiers = "h1200dp")
public class LocationTest extends AppTestBase {

    /**
     * Granted, denied and answered as one group; the denial arrays in the tests hold three
     * entries, matching this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void clearFix() {
        // System properties are JVM-wide, so a fix set by one test would otherwise reach the next.
        System.clearProperty("amap.location");
    }

    private static void grant() {
        // Makes the shadow application report these permissions as granted to permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** The texts of the shown views with this id under the view, in order. */
    private static List<String> texts(View view, int id) {
        // Collected depth-first, parent before children and children by index, so the list follows
        // screen order.
        List<String> found = new ArrayList<>();
        // isShown is false if the view or any ancestor is not visible, so hidden rows are skipped;
        // a view with this id that is not a TextView throws ClassCastException.
        if (view.getId() == id && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Taps the row (or tag) of the list whose view with this id shows the text. */
    private static void tap(View list, int id, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only direct children are candidates, so the view passed must be the list whose
            // children are the rows or tags; the first match is clicked.
            if (texts(group.getChildAt(i), id).contains(text)) {
                group.getChildAt(i).performClick();
                return;
            }
        }
        // The message lists every text found, to show what was on screen instead.
        throw new AssertionError(text + " not in " + texts(list, id));
    }

    private static PoiItem result(Activity activity, String key) {
        // The activity must already have set RESULT_OK and called finish before this is read.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Null if the result intent has no extra under this key.
        return shadowOf(activity).getResultIntent().getParcelableExtra(key);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks the captured intent targets the expected screen before building it from that same
        // intent, so its extras reach onCreate.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and makes the window visible, so the views get laid
        // out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void aNearbyPlaceChosenIsSavedAndShownOnTheHomeTab() {
        grant();
        login();
        // The controller is kept so the test can pause and later resume the main screen.
        ActivityController<MainAty> home = Robolectric.buildActivity(MainAty.class).setup();
        waitUntil(() -> home.get().findViewById(R.id.main_tv_index).isSelected());
        click(home.get(), R.id.index_tv_location);
        LocationAty location = open(LocationAty.class, nextStarted());
        // Pausing now and resuming at the end gives MainAty the onResume after which the saved
        // place is expected on the home tab.
        home.pause();
        RecyclerView content = location.findViewById(R.id.location_rv_content);
        waitUntil(() -> texts(content, R.id.location_footer_tv_address).contains("桂东县图书馆"));
        assertEquals("桂东县人民广场", text(location, R.id.location_tv_address));
        // Two rows show the same phone number.
        waitUntil(() -> texts(content, R.id.location_tv_phone).size() == 2);
        assertEquals(List.of("13800000001", "13800000001"), texts(content, R.id.location_tv_phone));

        // The place is tapped in the nearby-address tag layout, not in the list above.
        tap(location.findViewById(R.id.location_tfl_nearby_address), R.id.location_footer_tv_address, "桂东县图书馆");
        assertTrue(location.isFinishing());
        assertEquals("桂东县图书馆", ProjectCache.getCityName());
        home.resume();
        assertEquals("桂东县图书馆", text(home.get(), R.id.index_tv_location));
    }

    @Test
    public void theSearchTheSavedAddressesAndRelocatingAllSaveThePlace() {
        grant();
        login();
        LocationAty location = start(LocationAty.class, null);
        waitUntil(() -> "桂东县人民广场".equals(text(location, R.id.location_tv_address)));
        click(location, R.id.location_tv_search);
        Intent search = nextStarted();
        // The search is started with city id "0735" for the located city.
        assertEquals("0735", search.getStringExtra(LocationSearchAty.KEY_CITY_ID));
        LocationSearchAty searchAty = open(LocationSearchAty.class, search);
        type(searchAty, R.id.location_search_edt_input, "体育馆");
        RecyclerView found = searchAty.findViewById(R.id.location_search_rv_content);
        waitUntil(() -> texts(found, R.id.location_tv_name).contains("桂东县体育馆"));
        tap(found, R.id.location_tv_name, "桂东县体育馆");
        // Robolectric does not pass results between activities, so the search screen's result
        // intent is handed back to the location screen, which then saves the place and finishes.
        shadowOf(location).receiveResult(search, Activity.RESULT_OK, shadowOf(searchAty).getResultIntent());
        assertTrue(location.isFinishing());
        assertEquals("桂东县体育馆", ProjectCache.getCityName());

        LocationAty second = start(LocationAty.class, null);
        RecyclerView content = second.findViewById(R.id.location_rv_content);
        // Two consignee rows mean both saved addresses of the logged-in member are listed.
        waitUntil(() -> texts(content, R.id.location_tv_consignee).size() == 2);
        tap(content, R.id.location_tv_address, "郴州市北湖区人民西路5号");
        assertTrue(second.isFinishing());
        assertEquals("郴州市北湖区人民西路5号", ProjectCache.getCityName());

        // Fixes are given as "latitude,longitude"; this first one places the screen near 北湖公园.
        System.setProperty("amap.location", "25.7853,113.0225");
        LocationAty third = start(LocationAty.class, null);
        waitUntil(() -> "北湖公园".equals(text(third, R.id.location_tv_address)));
        // Changed before the tap, so only the relocation sees the new coordinates, which lead to
        // 桂东县图书馆.
        System.setProperty("amap.location", "26.0797,113.9459");
        click(third, R.id.location_tv_relocations);
        // Relocation finishes the screen asynchronously, hence the wait instead of an assertion.
        waitUntil(third::isFinishing);
        assertEquals("桂东县图书馆", ProjectCache.getCityName());
    }

    @Test
    public void aRefusedPermissionOrAFailedFixReachesTheUser() {
        LocationAty location = start(LocationAty.class, null);
        // Nothing was granted here; the denial is delivered by calling the callback directly with
        // one result for each of the three permissions.
        location.onRequestPermissionsResult(Constants.AMAP_LOCATION, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("定位失败", text(location, R.id.location_tv_address));
        // Tapping the failed address only shows a toast and keeps the screen open.
        click(location, R.id.location_tv_address);
        waitForToast("暂未获取到当前位置");
        assertFalse(location.isFinishing());

        grant();
        // With permissions granted, this value makes the fix itself fail.
        System.setProperty("amap.location", "none");
        LocationAty failed = start(LocationAty.class, null);
        settle();
        assertEquals("定位失败", text(failed, R.id.location_tv_address));
    }

    @Test
    public void searchListsEachPlaceWithItsDistrictOnceAndAnUnknownKeywordAsEmpty() {
        // Built directly with a city id, without going through the location screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationSearchAty.class).putExtra(LocationSearchAty.KEY_CITY_ID, "0735");
        LocationSearchAty search = open(LocationSearchAty.class, intent);
        RecyclerView found = search.findViewById(R.id.location_search_rv_content);
        type(search, R.id.location_search_edt_input, "医院");
        waitUntil(() -> texts(found, R.id.location_tv_name).contains("桂东县人民医院"));
        // Names and details are gathered in the same tree order, so the name's index picks its own
        // row's details, provided each shown row holds one of each; the details read district, a
        // space, then the address.
        assertEquals("桂东县 沤江镇东环路28号", texts(found, R.id.location_tv_details).get(texts(found, R.id.location_tv_name).indexOf("桂东县人民医院")));
        // The whole city given is searched, its other districts too.
        waitUntil(() -> texts(found, R.id.location_tv_name).contains("郴州市第一人民医院"));

        // A keyword with no matches leaves no name rows, and the list's first child is the empty
        // view with its hint.
        type(search, R.id.location_search_edt_input, "没有这个地方");
        settle();
        assertEquals(List.of(), texts(found, R.id.location_tv_name));
        assertTrue(found.getChildAt(0).findViewById(R.id.empty_tv_hint).isShown());
        // Clearing the input lists nothing at all.
        type(search, R.id.location_search_edt_input, "");
        assertEquals(List.of(), texts(found, R.id.location_tv_name));
        click(search, R.id.location_search_iv_back);
        assertTrue(search.isFinishing());
        // Leaving by the back icon returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }

    @Test
    public void movingTheMapListsThePlacesAroundItsCentreAndTheChosenOneIsReturned() {
        grant();
        LocationMapAty map = start(LocationMapAty.class, null);
        RecyclerView places = map.findViewById(R.id.location_map_rv_address);
        waitUntil(() -> !texts(places, R.id.location_tv_name).isEmpty());
        // The first row is the place nearest the first fix.
        assertEquals("桂东县人民广场", texts(places, R.id.location_tv_name).get(0));

        ((MapView) map.findViewById(R.id.location_map_mv_map)).getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(25.7853, 113.0225)));
        // After the camera moves, the list is rebuilt around the new centre, so the old first
        // place is gone from it.
        waitUntil(() -> "北湖公园".equals(texts(places, R.id.location_tv_name).get(0)));
        assertFalse(texts(places, R.id.location_tv_name).contains("桂东县人民广场"));
        tap(places, R.id.location_tv_name, "兴隆步行街");
        // The picker returns the tapped PoiItem under KEY_LOCATION_RESULT and finishes with
        // RESULT_OK.
        assertEquals("兴隆步行街", result(map, LocationMapAty.KEY_LOCATION_RESULT).getTitle());
    }

    @Test
    public void theMapPassesOnWhatItsSearchReturnsAndClosesWithoutPermission() {
        grant();
        LocationMapAty map = start(LocationMapAty.class, null);
        click(map, R.id.location_map_tv_search);
        Intent search = nextStarted();
        LocationSearchAty searchAty = open(LocationSearchAty.class, search);
        type(searchAty, R.id.location_search_edt_input, "汽车站");
        RecyclerView found = searchAty.findViewById(R.id.location_search_rv_content);
        waitUntil(() -> texts(found, R.id.location_tv_name).contains("桂东汽车站"));
        tap(found, R.id.location_tv_name, "桂东汽车站");
        // The search's result is forwarded by hand, as with the location screen, and the map
        // returns that place unchanged.
        shadowOf(map).receiveResult(search, Activity.RESULT_OK, shadowOf(searchAty).getResultIntent());
        assertEquals("桂东汽车站", result(map, LocationMapAty.KEY_LOCATION_RESULT).getTitle());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        LocationMapAty refused = start(LocationMapAty.class, null);
        // Without location permission the picker finishes with RESULT_CANCELED rather than staying
        // open.
        refused.onRequestPermissionsResult(Constants.AMAP_LOCATION, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }
}
