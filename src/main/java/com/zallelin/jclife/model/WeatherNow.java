/*
 * Mirror of the current-weather answer, read only through getters down the chain results, then
 * location or now. Its fields match the keys and nesting of that answer.
 */
package com.zallelin.jclife.model;

import java.util.List;

/**
 * Current weather of a location, in the weather service's layout:
 * {"results":[{"location":{"name":..},"now":{"code":..,"temperature":..}}]}.
 */
public class WeatherNow {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private LocationBean location;
        private NowBean now;

        public LocationBean getLocation() {
            return location;
        }

        public NowBean getNow() {
            return now;
        }

        public static class LocationBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class NowBean {
            private String code;
            /**
             * The condition code and temperature stay as the text the service sends, so callers
             * convert them.
             */
            private String temperature;

            public String getCode() {
                return code;
            }

            public String getTemperature() {
                return temperature;
            }
        }
    }
}
