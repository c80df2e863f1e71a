/*
 * Response bean for the weather by public address, nested three levels deep: the answer holds a
 * WeatherBean, which holds a list of Weather days, and each day holds an AirQuality.
 */
package com.melteren.watermeter.bean;

import java.util.List;

/**
 * Answer of the weather query: weather.result holds the forecast, today first.
 */
public class QueryWeatherByIpResultBean extends BaseResultBean {

    /**
     * Null if the answer has no weather object, so reading today's entry needs a non-null weather,
     * a non-null result and at least one element.
     */
    private WeatherBean weather;

    public WeatherBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }

    /**
     * A wrapper that only holds the day list.
     */
    public static class WeatherBean {

        private List<Weather> result;

        public List<Weather> getResult() {
            return result;
        }

        public void setResult(List<Weather> result) {
            this.result = result;
        }
    }

    /**
     * The weather of one day.
     */
    public static class Weather {

        private String weather;
        /**
         * Temperature is text, kept exactly as the server sends it.
         */
        private String temperature;
        private String airCondition;
        /**
         * A nested object that is null when the day has no air quality data.
         */
        private AirQuality airQuality;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getAirCondition() {
            return airCondition;
        }

        public void setAirCondition(String airCondition) {
            this.airCondition = airCondition;
        }

        public AirQuality getAirQuality() {
            return airQuality;
        }

        public void setAirQuality(AirQuality airQuality) {
            this.airQuality = airQuality;
        }
    }

    /**
     * pm25 is an int, so a missing value reads as 0 and looks the same as a measured 0.
     */
    public static class AirQuality {

        private int pm25;

        public int getPm25() {
            return pm25;
        }

        public void setPm25(int pm25) {
            this.pm25 = pm25;
        }
    }
}
