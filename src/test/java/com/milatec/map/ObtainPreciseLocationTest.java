/*
 * Checks the precise location picker end to end. First, it opens on a located place with one
 * marker at zoom 19 and shows that place's name. Next, moving the map names the new centre, and
 * the confirm button returns that place as a PoiItem result. Finally, a failed fix shows the empty
 * view until relocating succeeds. The system property amap.location sets, per test, the fix the
 * picker receives.
 */
package com.milatec.map;

import android.app.Activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.milatec.map.choosing.location.ObtainPreciseLocationAty;
import com.milatec.smallsixbrother.AppTestBase;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The precise location picker locates, names the map's centre and hands the place back. */
public class ObtainPreciseLocationTest extends AppTestBase {

    @After
    public void clearFix() {
        // Cleared so each test starts with the property unset, whatever the previous test set.
        System.clearProperty("amap.location");
    }

    @Test
    public void locatesNamesTheCentreAndHandsTheChosenPlaceBack() {
        ObtainPreciseLocationAty picker = start(ObtainPreciseLocationAty.class, null);
        AMap map = ((MapView) picker.findViewById(R.id.obtain_precise_location_map)).getMap();
        // Polled, not asserted at once, because the name comes from a reply answered on another
        // thread.
        waitUntil(() -> "桂东县人民广场".equals(text(picker, R.id.obtain_precise_location_name)));
        assertEquals(19f, map.getCameraPosition().zoom, 0f);
        assertEquals(1, map.getMapScreenMarkers().size());

        // Moving the camera changes the map's centre. The name and address change only once the
        // lookup for the new centre answers.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(25.7853, 113.0225)));
        waitUntil(() -> "北湖公园".equals(text(picker, R.id.obtain_precise_location_name)));
        assertEquals("北湖区人民西路12号", text(picker, R.id.obtain_precise_location_address));
        // The confirm button sets the result and finishes during the click, so these checks need
        // no waiting.
        click(picker, R.id.obtain_precise_location_sure);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PoiItem place = shadowOf(picker).getResultIntent().getParcelableExtra(ObtainPreciseLocationAty.KEY_LOCATION_RESULT);
        assertEquals("北湖公园", place.getTitle());
    }

    @Test
    public void aFailedFixShowsTheEmptyViewUntilRelocatingSucceeds() {
        // Set before start so that the first fix fails.
        System.setProperty("amap.location", "none");
        ObtainPreciseLocationAty picker = start(ObtainPreciseLocationAty.class, null);
        waitUntil(() -> picker.findViewById(R.id.obtain_precise_location_empty).isShown());
        assertFalse(picker.findViewById(R.id.obtain_precise_location_content).isShown());

        // Changed before the relocation click, so the new fix succeeds at these coordinates.
        System.setProperty("amap.location", "26.0797,113.9459");
        click(picker, R.id.obtain_precise_location_relocation);
        waitUntil(() -> "桂东县图书馆".equals(text(picker, R.id.obtain_precise_location_name)));
        assertTrue(picker.findViewById(R.id.obtain_precise_location_content).isShown());
        assertFalse(picker.findViewById(R.id.obtain_precise_location_empty).isShown());
    }
}
