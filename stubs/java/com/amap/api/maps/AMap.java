/*
 * Stand-in for AMap map's AMap (only the members this app calls): the map of a MapView. It draws
 * nothing but keeps what it is given: the camera, the markers, the listeners, the location source.
 * Moving the camera takes effect at once and is reported asynchronously on the main thread
 * (onCameraChange, then onCameraChangeFinish); the map-loaded listener fires once the view has
 * been laid out. Enabling my-location with a location source activates the source.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    /**
     * The camera before any move: 桂东县人民广场 (of the search stand-ins' places file), zoom 10.
     */
    private static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(26.078900, 113.947600), 10f);

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private int markerCount;
    private CameraPosition camera = DEFAULT_CAMERA;

    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private InfoWindowAdapter infoWindowAdapter;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private Location myLocation;
    private MyLocationStyle myLocationStyle;
    private boolean destroyed;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---------------------------------------------------------------- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Pixels of the map view for the current camera.
     */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * Same as moveCamera: the stand-in does not animate.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    private void changeCamera(CameraUpdate update) {
        if (destroyed) {
            return;
        }
        camera = update.applyTo(camera, MIN_ZOOM, MAX_ZOOM);
        final CameraPosition position = camera;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                    onCameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    // ---------------------------------------------------------------- loading

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    /**
     * Called by MapView after its first layout.
     */
    void loaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    // ---------------------------------------------------------------- markers

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "Marker" + (++markerCount), options);
        markers.add(marker);
        return marker;
    }

    /**
     * Adds a marker for each options (null entries are skipped) and, if asked, centres the camera
     * on the middle of the markers' positions.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (MarkerOptions o : options) {
            if (o == null) {
                continue;
            }
            Marker marker = addMarker(o);
            added.add(marker);
            LatLng p = marker.getPosition();
            if (p != null) {
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        if (moveToCenter && minLat <= maxLat) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
        }
        return added;
    }

    /**
     * The markers on the map (the stand-in treats the whole map as on screen).
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Stand-in plumbing for Marker.remove (not part of the library's API).
     */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /**
     * Stand-in plumbing for Marker.showInfoWindow (not part of the library's API): the adapter's
     * info window for the marker, else its contents view, else null (the default window).
     */
    public View infoWindowOf(Marker marker) {
        if (infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }

    // ---------------------------------------------------------------- my location

    public void setLocationSource(LocationSource source) {
        if (locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Activates the location source while my-location is enabled, deactivates it otherwise. The
     * fixes it reports become the map's own position (the blue dot).
     */
    private void updateLocationSource() {
        boolean active = myLocationEnabled && locationSource != null && !destroyed;
        if (active && !locationActive) {
            locationActive = true;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (locationActive) {
                        myLocation = location;
                    }
                }
            });
        } else if (!active && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    /**
     * Called by MapView.onDestroy: stops the location source, drops pending callbacks and markers.
     */
    void destroy() {
        destroyed = true;
        updateLocationSource();
        handler.removeCallbacksAndMessages(null);
        markers.clear();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
