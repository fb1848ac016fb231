/*
 * Replays a recorded route by moving a map marker graphic through an indexed list of points, one
 * timed segment per point, while reporting progress. The list is kept whole: carPosition names the
 * next target, and each finished segment reports that index to the MarkerListener, then advances
 * it and starts the next segment until the index passes the end. Seek-bar hooks pause the chain on
 * touch, jump the marker to a chosen index while dragging, and resume from there on release.
 * updateCoordinates puts in a new route and restarts from index 0. The map, graphic and picture
 * symbol come from setters and must be set before animating or seeking.
 */
package dt.android.fleetman.uiutils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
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

public class ArcGISCarMarkerHistory {
    List<LatLng> coordinates = new ArrayList<>();
    private boolean isMarkerRotating = false;
    private int speed = 3000;
    ValueAnimator carMovingAnimator;
    private Graphic vehicleMarkerGraphic;
    private PictureMarkerSymbol pictureMarkerSymbol;
    private ArcGISMap map;
    /**
     * Told the index of each point the marker reaches; may stay null.
     */
    private MarkerListener listener;

    // the counter
    private int carPosition = 0;

    public interface MarkerListener {
        void onPositionChanged(int carPosition);
    }

    public ArcGISCarMarkerHistory() {
    }

    public void setMarkerListener(MarkerListener listener) {
        this.listener = listener;
    }

    /**
     * Jumps the marker straight to the dragged index without animating.
     */
    public void setSeekBarChange(int progress) {
        moveToCoordinates(progress);
    }

    /**
     * Halts the chain while the user drags.
     */
    public void setSeekBarStart() {
        stop();
    }

    /**
     * Resumes from carPosition, starting from wherever the marker was last placed.
     */
    public void setSeekBarStop() {
        animateToNextCoordinate();
    }

    /**
     * Appends only; unlike updateCoordinates it neither resets the index nor starts a segment.
     */
    public void addCoordinates(List<LatLng> latLngs) {
        if (latLngs != null) coordinates.addAll(latLngs);
    }

    public void updateCoordinates(List<LatLng> latLngs) {
        if (latLngs != null) {
            coordinates.clear();
            coordinates.addAll(latLngs);
            // The new route starts over at index 0, with its first segment running from the
            // marker's current location.
            restart();
        }
    }

    public void notifyUpdate() {
        if (vehicleMarkerGraphic != null) {
            // A running segment that still has its listeners will chain on to the new points.
            if (carMovingAnimator != null && carMovingAnimator.isRunning() && carMovingAnimator.getListeners() != null) {
                return;
            }
            // Reached when no segment is running or when stop has cleared its listeners, after
            // which getListeners returns null.
            animateToNextCoordinate();
        }
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
    }

    private void animateToNextCoordinate() {
        if (!Validate.isEmpty(coordinates) && map != null) {
            // Runs only while carPosition is a valid index: with 3 points, the chain stops once
            // the index reaches 3 after the third segment.
            if (coordinates.size() - 1 >= carPosition) {
                LatLng endPosition = new LatLng(coordinates.get(carPosition).latitude, coordinates.get(carPosition).longitude);
                if (null != vehicleMarkerGraphic) {
                    // The graphic's geometry must be a Point, with Y read as latitude and X as
                    // longitude.
                    LatLng startPosition = new LatLng(((Point) vehicleMarkerGraphic.getGeometry()).getY(), ((Point) vehicleMarkerGraphic.getGeometry()).getX());
                    LatLngInterpolatorNew latLngInterpolator = new LatLngInterpolatorNew.LinearFixed();
                    carMovingAnimator = ValueAnimator.ofFloat(0, 1);
                    // Uses speed directly, with no scaling by route length.
                    carMovingAnimator.setDuration(speed);
                    carMovingAnimator.setInterpolator(new LinearInterpolator());
                    carMovingAnimator.addUpdateListener(valueAnimator -> {
                        // Exceptions are dropped silently; a null symbol lets the move happen but
                        // skips the rotation.
                        try {
                            float v = valueAnimator.getAnimatedFraction();
                            LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                            float bearing = getBearing(startPosition, endPosition);
                            LogUtils.LOGD("Car Rotation", "" + bearing);

                            // The bearing is also passed in as the point's z value.
                            vehicleMarkerGraphic.setGeometry(new Point(newPosition.longitude, newPosition.latitude, bearing, SpatialReferences.getWgs84()));
                            if (!Double.isNaN(bearing)) {
                                pictureMarkerSymbol.setAngle(bearing);
                            }
                        } catch (Exception ex) {
                        }
                    });
                    carMovingAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Reports the index just reached before advancing, so the listener
                            // sees 0 after the first segment.
                            if (listener != null) {
                                listener.onPositionChanged(carPosition);
                            }

                            ++carPosition;

                            // Starts the next segment at once; when the index has passed the end,
                            // the call finds nothing to do.
                            animateToNextCoordinate();
                            super.onAnimationEnd(animation);
                        }
                    });
                    carMovingAnimator.start();
                }
            }
        }
    }

    private void heavyTurnRotation(float bearing) {
        // Steps the symbol angle through 1, 2, … up to the truncated bearing on the main thread,
        // one value per 10-microsecond tick; a negative bearing makes Observable.range throw.
        Observable.range(1, (int) bearing).zipWith(Observable.interval(10, TimeUnit.MICROSECONDS), (integer, aLong) -> integer)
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
        // Also applies to the segment in progress, not just to later ones.
        if (carMovingAnimator != null) {
            carMovingAnimator.setDuration(this.speed);
        }
    }

    public void setCarPosition(int position) {
        moveToCoordinates(position);
    }

    /**
     * Only indices below the last one are accepted: with 5 points, 0..3 move the marker and 4 or
     * more are ignored. The graphic must already be set. The bearing toward the next point is
     * computed only for 0..2, and its truncated value becomes the graphic's z-index. Seeking to p
     * and then resuming first plays a zero-length segment to point p itself, with a NaN bearing,
     * before the listener reports p and the chain moves on.
     */
    private void moveToCoordinates(int position) {
        if (coordinates.size() - 1 > position) {
            carPosition = position;
            vehicleMarkerGraphic.setGeometry(new Point(coordinates.get(position).longitude, coordinates.get(position).latitude, SpatialReferences.getWgs84()));
            if (coordinates.size() - 1 > position + 1) {
                float angle = getBearing(coordinates.get(position), coordinates.get(position + 1));
                vehicleMarkerGraphic.setZIndex((int) angle);

            }
        }
    }

    private interface LatLngInterpolatorNew {

        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolatorNew {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // From 170 to -170 the delta -340 becomes 20, so the path crosses 180 going
                    // east.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    public void stop() {
        if (carMovingAnimator != null) {
            // Pausing needs API 19 or later; on older devices the segment keeps moving to its end.
            // In both cases, removing the listeners stops onAnimationEnd from advancing
            // carPosition or starting the next segment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                carMovingAnimator.pause();
            }
            carMovingAnimator.removeAllListeners();
        }
    }

    public void restart() {
        // Stops first so the old chain cannot advance the index after it is reset to 0.
        stop();
        carPosition = 0;
        animateToNextCoordinate();
    }

    /**
     * Degrees clockwise from north, picked by quadrant: (0,0) to (1,1) gives 45 and (1,0) to (0,1)
     * gives 135; identical points give NaN, and -1 results only from NaN coordinates.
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
}
