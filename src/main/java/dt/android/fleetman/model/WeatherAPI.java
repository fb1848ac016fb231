/*
 * Mirrors a current-weather JSON payload as nested plain classes that Gson fills by matching field
 * names to keys. The classes have no behaviour of their own, so a field whose name matches no key
 * keeps its default of 0 or null.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

import java.util.List;

import org.joda.time.DateTime;

public class WeatherAPI {
    @Expose public String base;
    @Expose public Clouds clouds;
    @Expose public int cod;
    @Expose public Coord coord;
    /**
     * dt keeps the numeric timestamp as sent, and the separate Joda dateTime field below is never
     * derived from it here.
     */
    @Expose public long dt;
    @Expose public int id;
    @Expose public Main main;
    @Expose public String name;
    @Expose public Sys sys;
    @Expose public List<Weather> weather;
    @Expose public Wind wind;
    @Expose public DateTime dateTime;

    public static class Weather {
        @Expose public String description;
        @Expose public String icon;
        @Expose public int id;
        @Expose public String main;
    }

    public static class Sys {
        @Expose public String country;
        @Expose public double message;
        @Expose public int sunrise;
        @Expose public int sunset;
    }

    public static class Clouds {
        @Expose public int all;
    }

    public static class Wind {
        @Expose public double deg;
        @Expose public double speed;
    }

    /**
     * Holds the readings nested under the main key; humidity is a whole number and the rest are
     * doubles, and any absent reading stays 0.
     */
    public static class Main {
        @Expose public double grnd_level;
        @Expose public int humidity;
        @Expose public double pressure;
        @Expose public double sea_level;
        @Expose public double temp;
        @Expose public double temp_max;
        @Expose public double temp_min;
    }

    public static class Coord {
        @Expose public double lat;
        @Expose public double lon;
    }
}
