/*
 * Describes a geofenced rest area by its code, name, type and shape numbers, coordinate text and
 * center point.
 */
package dt.android.fleetman.model

import com.google.android.gms.maps.model.LatLng

data class RestArea(
    val GeofenceUno: Int,
    val GeofenceCode: String,
    val GeofenceName: String,
    val Latitude: Double,
    val Longitude: Double,
    val GeofenceTypeUno: Int,
    val GeofenceShapeUno: Int,
    val Coordinates: String,
    val GeofenceRouteList: String,
    val GeoFenceRadius: Float?
) {
    /**
     * Null when either coordinate is exactly 0.0, for example (0.0, 12.5).
     */
    val location: LatLng?
        get() = if (Latitude == 0.0 || Longitude == 0.0) null else LatLng(Latitude, Longitude)
}
