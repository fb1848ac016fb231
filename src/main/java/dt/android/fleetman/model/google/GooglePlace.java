/*
 * Holds a place-details reply: one result with address components, a formatted address, geometry
 * made of a point and a viewport box, and photo references, alongside a status string.
 */
package dt.android.fleetman.model.google;

import com.google.gson.annotations.Expose;

import java.util.List;

public class GooglePlace {
    @Expose public List<?> html_attributions;
    @Expose public Result result;
    @Expose public String status;

    public static class Result {
        @Expose public List<AddressComponents> address_components;
        @Expose public String adr_address;
        @Expose public String formatted_address;
        @Expose public Geometry geometry;
        @Expose public String icon;
        @Expose public String id;
        @Expose public String name;
        @Expose public String place_id;
        @Expose public String reference;
        @Expose public String scope;
        @Expose public List<String> types;
        @Expose public String url;
        /**
         * Held as an int, so a missing key reads as 0, the same as a real zero offset.
         */
        @Expose public int utc_offset;
        @Expose public String vicinity;
        /**
         * Each photo carries a reference string plus width and height, not the image bytes
         * themselves.
         */
        @Expose public List<Photos> photos;

        /**
         * location is the single point, and the viewport is a box made of two corner classes with
         * identical lat and lng fields.
         */
        public static class Geometry {
            @Expose public Location location;
            @Expose public Viewport viewport;

            public static class Viewport {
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

            public static class Location {
                @Expose public double lat;
                @Expose public double lng;
            }
        }

        /**
         * Each component is one part of the address tagged with type strings, so finding a part by
         * type means scanning each component's types list.
         */
        public static class AddressComponents {
            @Expose public String long_name;
            @Expose public String short_name;
            @Expose public List<String> types;
        }

        public static class Photos {
            @Expose public int height;
            @Expose public List<String> html_attributions;
            @Expose public String photo_reference;
            @Expose public int width;
        }
    }
}
