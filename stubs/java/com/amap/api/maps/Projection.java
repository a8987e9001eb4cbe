/*
 * Stand-in for AMap map's Projection (only the members this app calls): converts between points
 * and pixels of the map view for the camera it was taken with (Web Mercator, 256 pixels per world
 * width at zoom 0, the camera target at the centre of the view).
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private static final double TILE_SIZE = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = scale();
        double x = (worldX(latLng.longitude) - worldX(camera.target.longitude)) * scale + width / 2.0;
        double y = (worldY(latLng.latitude) - worldY(camera.target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = scale();
        double wx = worldX(camera.target.longitude) + (point.x - width / 2.0) / scale;
        double wy = worldY(camera.target.latitude) + (point.y - height / 2.0) / scale;
        double lng = wx * 360 - 180;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - wy) * 2 * Math.PI))) - 90;
        return new LatLng(lat, lng);
    }

    private double scale() {
        return TILE_SIZE * Math.pow(2, camera.zoom);
    }

    /**
     * Longitude as a fraction of the world's width, 0 at 180°W.
     */
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * Latitude as a fraction of the world's height, 0 at the top.
     */
    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
