// Replacement for the maker's dt.commons library (not published): number conversion.
package dt.commons.utils;

public class GConvert {

    /** Whole or decimal text gives its integer part; null or non-numeric text gives 0. */
    public static int ToInt(String value) {
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static int ToInt(int value) {
        return value;
    }

    /** Drops the fraction. */
    public static int ToInt(double value) {
        return (int) value;
    }
}
