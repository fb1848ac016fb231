/*
 * Holds a generic server reply with a success flag, error details, and an int or string result.
 */
package dt.android.fleetman.model;

import com.google.gson.annotations.Expose;

public class WebResponse {
    @Expose public boolean Status;
    @Expose public int ErrorCode;
    @Expose public String ErrorMessage;
    @Expose public int IntResult;
    @Expose public String StringResult;
}
