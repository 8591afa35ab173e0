/*
 * Stand-in for the Baidu map services' place data: the small table of places in pois.json beside this file, which
 * the location, POI search and geocoder stand-ins answer from.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiTable {

    /** A place of the table: a PoiInfo with the region it lies in. */
    public static class Place extends PoiInfo {
        public String province;
        public String city;
        public String district;
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = PoiTable.class.getResourceAsStream("pois.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                JSONArray rows = new JSONArray(bytes.toString("UTF-8"));
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    Place place = new Place();
                    place.name = row.getString("name");
                    place.address = row.getString("address");
                    place.province = row.getString("province");
                    place.city = row.getString("city");
                    place.district = row.getString("district");
                    place.location = new LatLng(row.getDouble("lat"), row.getDouble("lng"));
                    places.add(place);
                }
            } catch (Exception e) {
                throw new IllegalStateException("POI table unreadable", e);
            }
        }
        return places;
    }

    /** The places nearest the position, nearest first, at most count of them. */
    public static List<Place> nearest(final LatLng position, int count) {
        List<Place> sorted = new ArrayList<>(all());
        sorted.sort(Comparator.comparingDouble(p -> distance(position, p.location)));
        return sorted.subList(0, Math.min(count, sorted.size()));
    }

    /** Distance in metres (equirectangular approximation, close enough within a city). */
    public static double distance(LatLng a, LatLng b) {
        double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double y = Math.toRadians(b.latitude - a.latitude);
        return Math.sqrt(x * x + y * y) * 6371000;
    }
}
