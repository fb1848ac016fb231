/*
 * Mirrors a directions reply made of a status, geocoded waypoints and routes. Each route has
 * bounds, one overview polyline for the whole path, and legs split into steps; each step carries
 * its own polyline, distance, duration and endpoints. Nested classes with identical fields, such
 * as StartLocation and EndLocation or the X-suffixed step types, are still separate types, so a
 * value of one cannot be passed where another is expected.
 */
package dt.android.fleetman.model.google;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DirectionAPIResponse {

    @Expose public List<GeocodedWaypoints> geocoded_waypoints;
    @Expose public List<Routes> routes;
    @Expose public String status;
    public static class GeocodedWaypoints {
        @Expose public String geocoder_status;
        @Expose public String place_id;
        @Expose public List<String> types;
    }

    public static class Routes {
        @Expose public Bounds bounds;
        @Expose public String copyrights;
        @Expose public List<Legs> legs;
        @Expose public OverviewPolyline overview_polyline;
        @Expose public String summary;
        /**
         * Wildcard lists keep whatever JSON array arrives without typing its elements, which Gson
         * fills with generic objects such as maps, strings and doubles.
         */
        @Expose public List<?> warnings;
        @Expose public List<?> waypoint_order;

        /**
         * Keeps the whole route shape as one string, with no decoding into coordinates here.
         */
        public static class OverviewPolyline {
            @Expose public String points;
        }

        public static class Legs {
            @Expose public Distance distance;
            @Expose public Duration duration;
            @Expose public String end_address;
            @Expose public EndLocation end_location;
            @Expose public String start_address;
            @Expose public StartLocation start_location;
            @Expose public List<?> traffic_speed_entry;
            @Expose public List<Steps> steps;
            @Expose public List<?> via_waypoint;

            public static class StartLocation {
                @Expose public double lat;
                @Expose public double lng;
            }

            public static class EndLocation {
                @Expose public double lat;
                @Expose public double lng;
            }

            /**
             * value holds the numeric amount and text a string form; the int stays 0 and the
             * string null when their keys are missing.
             */
            public static class Duration {
                @Expose public String text;
                @Expose public int value;
            }

            public static class Distance {
                @Expose public String text;
                @Expose public int value;
            }

            /**
             * Each step repeats the leg's shape at a finer grain, with its own polyline segment
             * and a maneuver string that stays null when the key is absent.
             */
            public static class Steps {
                @Expose public DistanceX distance;
                @Expose public DurationX duration;
                @Expose public EndLocationX end_location;
                @Expose public String html_instructions;
                @Expose public String maneuver;
                @Expose public Polyline polyline;
                @Expose public StartLocationX start_location;
                @Expose public String travel_mode;

                public static class StartLocationX {
                    @Expose public double lat;
                    @Expose public double lng;
                }
                public static class Polyline {
                    @Expose public String points;
                }
                public static class EndLocationX {
                    @Expose public double lat;
                    @Expose public double lng;
                }
                public static class DurationX {
                    @Expose public String text;
                    @Expose public int value;
                }

                public static class DistanceX {
                    @Expose public String text;
                    @Expose public int value;
                }

            }
        }

        /**
         * Holds the northeast and southwest corners of the box that contains the route.
         */
        public static class Bounds {
            @Expose public Northeast northeast;
            @Expose public Southwest southwest;

            public static class Southwest {
                @Expose public double lat;
                @Expose public double lng;
            }

            public static class Northeast {
                @Expose public double lat;
                @Expose public double lng;
            }
        }
    }
}
