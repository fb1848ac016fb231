/*
 * Holds exactly two constants, CAMERA and GALLERY, so any switch over a source needs only these
 * two cases.
 */
package dt.android.fleetman.utils.imagepicker;

/**
 * Where a picked image comes from.
 */
public enum Sources {
    CAMERA,
    GALLERY
}
