/*
 * Stand-in data for the AMap location and search stand-ins (not a library class): the places
 * listed in com/amap/api/services/places.tsv, a class-path resource beside these sources. The
 * location fix, the POI search and the reverse geocoding compute every answer from this list.
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    private static final String RESOURCE = "/com/amap/api/services/places.tsv";
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private static List<Place> places;

    private Places() {
    }

    /**
     * One line of the places file.
     */
    public static final class Place {
        public final String name;
        public final String address;
        public final String district;
        public final String adCode;
        public final String cityCode;
        public final String cityName;
        public final double latitude;
        public final double longitude;

        Place(String[] columns) {
            name = columns[0];
            address = columns[1];
            district = columns[2];
            adCode = columns[3];
            cityCode = columns[4];
            cityName = columns[5];
            latitude = Double.parseDouble(columns[6]);
            longitude = Double.parseDouble(columns[7]);
        }

        /**
         * City, district and street address in one line, e.g. "郴州市桂东县沤江镇解放路15号".
         */
        public String formatAddress() {
            return cityName + district + address;
        }

        /**
         * True for an empty city, or one given as the city code, the city name (with or without
         * its trailing "市"), the district's adcode or the district name.
         */
        public boolean inCity(String city) {
            if (city == null || city.trim().isEmpty()) {
                return true;
            }
            String c = city.trim();
            return c.equals(cityCode) || c.equals(adCode) || c.equals(cityName) || c.equals(district)
                    || (cityName.endsWith("市") && c.equals(cityName.substring(0, cityName.length() - 1)));
        }

        /**
         * True for an empty keyword, or one that the name or the address contains.
         */
        public boolean matches(String keyword) {
            if (keyword == null || keyword.trim().isEmpty()) {
                return true;
            }
            String k = keyword.trim();
            return name.contains(k) || address.contains(k);
        }

        /**
         * Great-circle distance in metres from this place to the given point.
         */
        public double distanceTo(double lat, double lng) {
            return distance(latitude, longitude, lat, lng);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(new LatLonPoint(latitude, longitude), name, address, district, cityCode);
        }
    }

    /**
     * Every place, in file order (loaded once from the class path).
     */
    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /**
     * Every place, nearest to the given point first.
     */
    public static List<Place> byDistance(final double lat, final double lng) {
        List<Place> sorted = new ArrayList<>(all());
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng));
            }
        });
        return sorted;
    }

    /**
     * The place nearest to the given point, or null when the file lists none.
     */
    public static Place nearest(double lat, double lng) {
        List<Place> sorted = byDistance(lat, lng);
        return sorted.isEmpty() ? null : sorted.get(0);
    }

    /**
     * Haversine distance in metres between two points given in degrees.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static List<Place> load() {
        InputStream in = Places.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException(RESOURCE + " is not on the class path");
        }
        List<Place> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] columns = line.split("\t");
                if (columns.length < 8) {
                    throw new IllegalStateException("Bad line in " + RESOURCE + ": " + line);
                }
                list.add(new Place(columns));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + RESOURCE, e);
        }
        return list;
    }
}
