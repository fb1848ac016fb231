/*
 * Holds a reverse-geocoding reply: a status plus a list of candidate results, each with address
 * components, a formatted address, a place id and geometry.
 */
package dt.android.fleetman.model.google;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ReverseGeoCodeAPIResponse {
    /**
     * Left null when the key is absent and possibly empty otherwise, so callers must check it
     * before taking the first result.
     */
    @Expose public List<Results> results;
    @Expose public String status;

    public static class Results {
        @Expose public List<AddressComponents> address_components;
        @Expose public String formatted_address;
        @Expose public Geometry geometry;
        @Expose public String place_id;
        @Expose public List<String> types;

        public static class AddressComponents {
            @Expose public String long_name;
            @Expose public String short_name;
            @Expose public List<String> types;
        }

        /**
         * The viewport and bounds corners are different classes with identical lat and lng fields,
         * so a corner of one cannot be assigned to the other.
         */
        public static class Geometry {
            @Expose public Bounds bounds;
            @Expose public Location location;
            @Expose public String location_type;
            @Expose public Viewport viewport;

            public static class Viewport {
                @Expose public NortheastX northeast;
                @Expose public SouthwestX southwest;

                public static class SouthwestX {
                    @Expose public double lat;
                    @Expose public double lng;
                }

                public static class NortheastX {
                    @Expose public double lat;
                    @Expose public double lng;
                }
            }

            /**
             * Because this is an object, a missing location leaves the field null rather than
             * reading as 0,0.
             */
            public static class Location {
                @Expose public double lat;
                @Expose public double lng;
            }

            /**
             * Left null when the bounds key is absent, even when the viewport is present.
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
}
