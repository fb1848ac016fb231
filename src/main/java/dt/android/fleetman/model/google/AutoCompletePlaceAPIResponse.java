/*
 * Holds a place-autocomplete reply: a status plus predictions, each with its full description,
 * several id strings, and offset and length spans that mark the matched parts of that text.
 */
package dt.android.fleetman.model.google;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AutoCompletePlaceAPIResponse {

    @Expose public List<Predictions> predictions;
    @Expose public String status;

    public static class Predictions {
        @Expose public String description;
        @Expose public List<MatchedSubstrings> matched_substrings;
        @Expose public String id;
        @Expose public String place_id;
        @Expose public String reference;
        @Expose public StructuredFormatting structured_formatting;
        @Expose public List<Terms> terms;
        @Expose public List<String> types;

        /**
         * Returns the description, so an adapter that shows items through toString, such as a
         * default ArrayAdapter, lists the place text; it is null when the key was absent.
         */
        @Override
        public String toString() {
            return description;
        }

        /**
         * Each term is one piece of the description, paired with its start offset within it.
         */
        public static class Terms {
            @Expose public int offset;
            @Expose public String value;
        }

        public static class MatchedSubstrings {
            @Expose public int length;
            @Expose public int offset;
        }

        public static class StructuredFormatting {
            @Expose public String main_text;
            @Expose public List<MainTextMatchedSubstrings> main_text_matched_substrings;
            @Expose public String secondary_text;

            public static class MainTextMatchedSubstrings {
                @Expose public int length;
                @Expose public int offset;
            }
        }
    }
}
