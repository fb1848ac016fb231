/*
 * Holds a label and value with a control type number, serializable by Gson and Java.
 */
package dt.android.fleetman.model

import com.google.gson.annotations.Expose
import java.io.Serializable

data class DynamicField(
    @Expose val ControlTypeUno: Int,
    @Expose val Label: String?,
    @Expose val Value: String?
) : Serializable
