/*
 * Holds a distance-and-duration reply: address lists plus rows of elements, each element carrying
 * a distance, a duration and its own status beside the top-level one.
 */
package dt.android.fleetman.model.google;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ETAResponse {

    @Expose public List<String> destinationAddresses;
    @Expose public List<String> originAddresses;
    @Expose public List<Rows> rows;
    @Expose public String status;
    public static class Rows {
        @Expose public List<Elements> elements;

        /**
         * Read this status before distance or duration, since those objects are null when their
         * keys are absent.
         */
        public static class Elements {
            @Expose public Distance distance;
            @Expose public Duration duration;
            @Expose public String status;

            public static class Distance {
                @Expose public String text;
                @Expose public int value;
            }

            public static class Duration {
                @Expose public String text;
                @Expose public int value;
            }
        }
    }
}
