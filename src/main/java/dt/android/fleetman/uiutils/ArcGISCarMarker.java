/*
 * Moves a map marker graphic through a queue of latitude/longitude points, one timed straight-line
 * segment per point. Callers attach the map, the graphic and its picture symbol through setters,
 * and animation starts only when the map and graphic are both set and the queue is non-empty. Each
 * segment starts at the graphic's current point geometry and moves toward the queue head on every
 * animator frame, turning the symbol to the segment's compass bearing. When a segment ends, the
 * head is dropped and the next segment starts, so the queue is used up from the front while its
 * last entry stays the final destination.
 */
package dt.android.fleetman.uiutils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.google.android.gms.maps.model.LatLng;

import dt.commons.utils.LogUtils;
import dt.commons.utils.Validate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ArcGISCarMarker {
    /**
     * Pending targets in order; index 0 is the current segment's target and is removed only when
     * that segment ends.
     */
    List<LatLng> coordinates = new ArrayList<>();
    private boolean isMarkerRotating = false;
    /**
     * Base segment duration in milliseconds, adjusted by calculateSpeed.
     */
    private int speed = 3000;
    /**
     * Holds the segment now playing so stop can reach it.
     */
    ValueAnimator carMovingAnimator;
    private Graphic vehicleMarkerGraphic;
    private PictureMarkerSymbol pictureMarkerSymbol;
    private ArcGISMap map;


    public ArcGISCarMarker() {
    }

    public void addCoordinates(List<LatLng> latLngs) {
        // Only a queue that was empty before this call starts a segment here; a non-empty one
        // relies on the running chain to reach the appended points, e.g. adding 3 points while 2
        // remain just appends them.
        boolean shouldAnimate = !Validate.isEmpty(coordinates);
        if (latLngs != null) coordinates.addAll(latLngs);
        if (!shouldAnimate) {animateToNextCoordinate();}
    }

    /**
     * Starts a segment toward the queue head once a graphic is attached; with no map or an empty
     * queue the call does nothing.
     */
    public void notifyUpdate() {
        if (vehicleMarkerGraphic != null) {
            animateToNextCoordinate();
        }
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
    }

    private void animateToNextCoordinate() {
        if (!Validate.isEmpty(coordinates) && map != null) {
            // A copy of the head taken now, so this segment's target stays fixed even if the queue
            // changes during the segment.
            LatLng endPosition = new LatLng(coordinates.get(0).latitude, coordinates.get(0).longitude);

                    final int legSpeed = calculateSpeed();
                    if (null != vehicleMarkerGraphic) {
                        // The graphic's geometry must be a Point, with Y read as latitude and X as
                        // longitude; the segment starts wherever the marker currently is.
                        LatLng startPosition = new LatLng(((Point) vehicleMarkerGraphic.getGeometry()).getY(), ((Point) vehicleMarkerGraphic.getGeometry()).getX());
                        LatLngInterpolatorNew latLngInterpolator = new LatLngInterpolatorNew.LinearFixed();
                        carMovingAnimator = ValueAnimator.ofFloat(0, 1);
                        carMovingAnimator.setDuration(legSpeed);
                        carMovingAnimator.setInterpolator(new LinearInterpolator());
                        // Runs every frame: the fraction 0..1 picks a point along the segment,
                        // while the bearing depends only on the two endpoints and is the same on
                        // each frame.
                        carMovingAnimator.addUpdateListener(valueAnimator -> {
                            // Exceptions are printed and swallowed so one failing frame does not
                            // stop the animator; a null symbol, for instance, fails only after the
                            // geometry has already moved.
                            try {
                                float v = valueAnimator.getAnimatedFraction();
                                LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                                float bearing = getBearing(startPosition, endPosition);
                                LogUtils.LOGD("Car Rotation", "" + bearing);

                                // Built in WGS84, so the queue must hold degrees; x is longitude
                                // and y is latitude.
                                vehicleMarkerGraphic.setGeometry(new Point(newPosition.longitude, newPosition.latitude, SpatialReferences.getWgs84()));
                                    // Equal start and end points give a NaN bearing, which leaves
                                    // the symbol's previous angle in place.
                                    if (!Double.isNaN(bearing)) {
                                        pictureMarkerSymbol.setAngle(bearing);
                                    }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        });
                        carMovingAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Dropping the head only after the segment ends makes the next
                                // call target the following point; the guard avoids removing from
                                // a queue that has been emptied in the meantime.
                                if (!Validate.isEmpty(coordinates)) {
                                    coordinates.remove(0);
                                    animateToNextCoordinate();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        carMovingAnimator.start();
        }
        }
    }

    /**
     * Returns the base speed unless more than 100 points are queued. In that case (speed * size) %
     * 10 is used, because * and % bind left to right: with 3000 and 101 points, 303000 % 10 = 0
     * ms, and positive products always fall in 0..9 ms.
     */
    private int calculateSpeed() {
        int speed = this.speed;
        if (!Validate.isEmpty(coordinates) && coordinates.size() > 100) {
            speed = this.speed * coordinates.size() % 10;
        }
        return speed;
    }

    /**
     * Lengthens the current segment by 120 ms, then steps the symbol angle through 1, 2, … up to
     * the truncated bearing, one value every 12 ms, delivered on the main thread.
     * carMovingAnimator must be non-null, and a negative bearing such as the -1 default makes
     * Observable.range throw.
     */
    private void heavyTurnRotation(float bearing) {
        carMovingAnimator.setDuration(carMovingAnimator.getDuration() + 120);
        Observable.range(1, (int) bearing).zipWith(Observable.interval(12, TimeUnit.MILLISECONDS), (integer, aLong) -> integer)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        pictureMarkerSymbol.setAngle(integer);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtils.LOGD("Rotation", "Completed One Full Turn");
                    }
                });
    }

    public void setVehicleMarkerGraphic(Graphic vehicleMarkerGraphic) {
        this.vehicleMarkerGraphic = vehicleMarkerGraphic;
    }

    public void setPictureMarkerSymbol(PictureMarkerSymbol pictureMarkerSymbol) {
        this.pictureMarkerSymbol = pictureMarkerSymbol;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Last queued point, the end of the whole route, or null when the queue is empty.
     */
    public LatLng getDestination() {
        if (!Validate.isEmpty(coordinates)) {
            return coordinates.get(coordinates.size() - 1);
        }
        return null;
    }

    /**
     * Compass bearing in degrees, clockwise from north, picked by quadrant from the absolute
     * differences. For (0,0) to (1,1) the north-east branch gives atan(1) = 45, and for (1,0) to
     * (0,1) the south-east branch gives 90 - 45 + 90 = 135. Equal latitudes moving east give x/0 =
     * infinity, atan 90, so 90. Identical points land in the south-west branch with 0/0 = NaN. The
     * four branches cover every ordered pair, so -1 remains only when a coordinate is NaN.
     */
    private float getBearing(LatLng startPosition, LatLng endPosition) {
        float bearing = -1;

        double latDifference = Math.abs(startPosition.latitude - endPosition.latitude);
        double lngDifference = Math.abs(startPosition.longitude - endPosition.longitude);

        if (startPosition.latitude < endPosition.latitude && startPosition.longitude < endPosition.longitude) {
            // NORTH EAST
            bearing = (float) (Math.toDegrees(Math.atan(lngDifference / latDifference)));
        } else if (startPosition.latitude >= endPosition.latitude && startPosition.longitude < endPosition.longitude) {
            // SOUTH EAST
            bearing = (float) ((90 - Math.toDegrees(Math.atan(lngDifference / latDifference))) + 90);
        } else if (startPosition.latitude >= endPosition.latitude && startPosition.longitude >= endPosition.longitude) {
            // SOUTH WEST
            bearing = (float) (Math.toDegrees(Math.atan(lngDifference / latDifference)) + 180);
        } else if (startPosition.latitude < endPosition.latitude && startPosition.longitude >= endPosition.longitude) {
            // NORTH WEST
            bearing = (float) ((90 - Math.toDegrees(Math.atan(lngDifference / latDifference))) + 270);
        }

        return bearing;
    }

    /**
     * Maps a fraction of a segment to a point between a and b.
     */
    public interface LatLngInterpolatorNew {

        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolatorNew {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // Example: from 170 to -170 the raw delta -340 becomes 20, so at fraction 0.5
                    // the longitude is 180 rather than 0.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    /**
     * Detaches the end listener so the current segment no longer chains to the next point; the
     * update listener stays, so a running segment still finishes its move.
     */
    public void stop()
    {
        if (carMovingAnimator != null) {
            carMovingAnimator.removeAllListeners();
        }
    }
}
