/*
 * Stand-in for the weather service's current and daily weather: a few cities with their weather,
 * and the nearest one answers for a "lat:lon" location; a city name answers for itself.
 */
package com.zallelin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * find takes a lat:lon pair to the nearest city by squared degree distance, with longitude scaled
 * by cos(latitude), and otherwise matches a name case-insensitively; answer builds the current
 * entry, or three days from today whose highs and lows step up by one each day.
 */
class Weather {
    // name, lat, lon, code, text, temperature
    private static final Object[][] CITIES = {
            {"Shenzhen", 22.54, 114.06, "4", "Cloudy", 28},
            {"Beijing", 39.90, 116.40, "0", "Sunny", 12},
            {"Berlin", 52.52, 13.40, "13", "Light rain", 9},
            {"London", 51.51, -0.13, "9", "Overcast", 11},
            {"New York", 40.71, -74.01, "1", "Clear", 16},
    };

    /** The weather answer for a location, or null (HTTP 404, as the service answers) for an unknown one. */
    static Object answer(String location, boolean daily) {
        Object[] city = find(location);
        if (city == null) {
            return null;
        }
        Map<String, Object> loc = new HashMap<>();
        loc.put("name", city[0]);
        loc.put("country", "");
        Map<String, Object> result = new HashMap<>();
        result.put("location", loc);
        int temperature = (Integer) city[5];
        if (daily) {
            List<Map<String, String>> days = new ArrayList<>();
            for (int d = 0; d < 3; d++) {
                Map<String, String> day = new HashMap<>();
                day.put("date", java.time.LocalDate.now().plusDays(d).toString());
                day.put("text_day", (String) city[4]);
                day.put("code_day", (String) city[3]);
                day.put("text_night", (String) city[4]);
                day.put("code_night", (String) city[3]);
                day.put("high", String.valueOf(temperature + 4 + d));
                day.put("low", String.valueOf(temperature - 5 + d));
                days.add(day);
            }
            result.put("daily", days);
        } else {
            Map<String, String> now = new HashMap<>();
            now.put("text", (String) city[4]);
            now.put("code", (String) city[3]);
            now.put("temperature", String.valueOf(temperature));
            result.put("now", now);
        }
        return Collections.singletonMap("results", Collections.singletonList(result));
    }

    private static Object[] find(String location) {
        if (location == null) return null;
        String[] latLon = location.split(":");
        if (latLon.length == 2) {
            try {
                double lat = Double.parseDouble(latLon[0]), lon = Double.parseDouble(latLon[1]);
                Object[] best = null;
                double bestDistance = Double.MAX_VALUE;
                for (Object[] c : CITIES) {
                    // E.g. 22.5:114 picks Shenzhen, at a distance near 0.005.
                    double dLat = lat - (Double) c[1], dLon = (lon - (Double) c[2]) * Math.cos(Math.toRadians(lat));
                    double distance = dLat * dLat + dLon * dLon;
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = c;
                    }
                }
                return best;
            } catch (NumberFormatException ignored) {
                // not coordinates: a city name
            }
        }
        for (Object[] c : CITIES) {
            if (((String) c[0]).equalsIgnoreCase(location.trim())) return c;
        }
        return null;
    }
}
