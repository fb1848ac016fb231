/*
 * Moves a map marker through a queue of coordinates one leg at a time, turning it to face each
 * leg's direction. Callers supply a map with setMap and a marker with setVehicleMarker, then feed
 * points through addCoordinates. animateToNextCoordinate runs one ValueAnimator from the marker's
 * current position to the head of the queue. When that animator ends, the head is removed and the
 * next leg starts, so the chain runs itself until the queue is empty. Nothing moves while the map
 * or the marker is null.
 */
package dt.android.fleetman.uiutils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import dt.commons.utils.LogUtils;
import dt.commons.utils.Validate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarMarker {
    /**
     * Pending target points in order; index 0 is the target of the leg now running, and it stays
     * in the list until that leg ends.
     */
    List<LatLng> coordinates;
    private Marker vehicleMarker;
    private GoogleMap map;
    ValueAnimator carMovingAnimator;
    private boolean isMarkerRotating = false;
    /**
     * Duration of one leg in milliseconds.
     */
    private int speed = 3000;

    public CarMarker() {
        coordinates = new ArrayList<>();
    }

    public void addCoordinates(List<LatLng> latLngList) {
        // This has to be read before the add, because a non-empty queue means a chain is already
        // running and will reach the new points by itself.
        boolean isOldCoordinatePresent = !Validate.isEmpty(coordinates);
        if (latLngList != null)
            coordinates.addAll(latLngList);
        if (!isOldCoordinatePresent)
            animateToNextCoordinate();
    }

    /**
     * Restarts the chain, for example after the marker has been set once points were already
     * queued.
     */
    public void notifyUpdate() {
        if (vehicleMarker != null)
            animateToNextCoordinate();
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    private void animateToNextCoordinate() {
        if (!Validate.isEmpty(coordinates) && map != null) {
            // Rotate and tilt gestures are turned off again at the start of every leg.
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setTiltGesturesEnabled(false);
            final LatLng endPosition =
                    new LatLng(coordinates.get(0).latitude, coordinates.get(0).longitude);

            final int legSpeed = calculateSpeed();

            // With no marker there is nothing to animate from, so the queue is left untouched
            // until notifyUpdate is called.
            if (this.vehicleMarker != null) {
                final LatLng startPosition = this.vehicleMarker.getPosition();

                final LatLngInterpolatorNew latLngInterpolator = new LatLngInterpolatorNew.LinearFixed();
                // The animator produces a fraction from 0 to 1 over legSpeed milliseconds, and the
                // linear interpolator keeps the marker's speed constant along the leg.
                carMovingAnimator = ValueAnimator.ofFloat(0, 1);
                carMovingAnimator.setDuration(legSpeed);
                carMovingAnimator.setInterpolator(new LinearInterpolator());
                carMovingAnimator.addUpdateListener(valueAnimator -> {
                    try {
                        float v = valueAnimator.getAnimatedFraction();
                        LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                        this.vehicleMarker.setPosition(newPosition);

                        // The same start and end points give the same bearing on every frame, so
                        // the marker faces one way for the whole leg.
                        float rotation = (float) getBearing(startPosition, endPosition);
                        LogUtils.LOGD("Car Rotation", rotation + "");
                        this.vehicleMarker.setPosition(newPosition);
                        // getBearing yields NaN when start and end are the same point, and in that
                        // case the previous rotation is kept.
                        if (!Float.isNaN(rotation))
                            this.vehicleMarker.setRotation(rotation);
                        this.vehicleMarker.setAnchor(0.5f, 0.5f);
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
                        // Removing the reached point before recursing moves the chain forward;
                        // once the list is empty, animateToNextCoordinate does nothing and the
                        // chain stops.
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

    private int calculateSpeed() {
        int speed = this.speed;
        if (!Validate.isEmpty(coordinates)) {
            // A queue of 100 points or fewer always uses the configured speed.
            if (coordinates.size() > 100)
                speed = this.speed * coordinates.size() % 10;
        }
        return speed;
    }

    private void heavyTurnRotation(float rotFactor) {
        carMovingAnimator.setDuration(carMovingAnimator.getDuration() + 120);
        Observable<Long> timer =
                Observable.interval(12, TimeUnit.MILLISECONDS);

        Observable.range(1, (int) rotFactor)
                .zipWith(timer, (item, second) -> item)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {
                        vehicleMarker.setRotation(value);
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

    public void setVehicleMarker(Marker marker) {
        this.vehicleMarker = marker;
    }

    public interface LatLngInterpolatorNew {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolatorNew {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Latitude is a straight linear blend between a and b.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // With a.longitude 170 and b.longitude -170, the delta is -340 and becomes 20,
                    // so halfway the result is 180 instead of 0.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public LatLng getDestination() {
        if (!Validate.isEmpty(coordinates)) {
            // Returns the last queued point, which is the end of the route still to be driven, or
            // null once the queue has drained.
            return coordinates.get(coordinates.size() - 1);
        }
        return null;
    }

    private float getBearing(final LatLng startPoint, final LatLng endPoint) {
        Double x = Math.abs(startPoint.latitude - endPoint.latitude);
        Double y = Math.abs(startPoint.longitude - endPoint.longitude);
        float bearing = -1;
        // The quadrant is picked from the signs of the deltas, and atan(y/x) gives the angle from
        // north. From (0,0) to (1,1) that is 45; from (1,0) to (0,1) the southeast branch gives
        // 90-45+90 = 135.
        if ((startPoint.latitude < endPoint.latitude)
                && (startPoint.longitude < endPoint.longitude))           //NORTHEAST ( bottom left to top right)
        {
            bearing = (float) Math.toDegrees(Math.atan(y / x));
        } else if ((startPoint.latitude >= endPoint.latitude)
                && (startPoint.longitude < endPoint.longitude))    //SOUTHEAST ( top left to bttom right)
        {
            // When the latitudes are equal, x is 0 and y/x is infinity, so atan gives 90 and the
            // bearing is 90, due east.
            bearing = (float) (90 - Math.toDegrees(Math.atan(y / x)) + 90);
        } else if ((startPoint.latitude >= endPoint.latitude)
                && (startPoint.longitude >= endPoint.longitude))  //SOUTHWEST(Top- right to bottom left )
        {
            // When the points are identical, 0/0 gives NaN, which carries through to the returned
            // value.
            bearing = (float) (Math.toDegrees(Math.atan(y / x)) + 180);
        } else if ((startPoint.latitude < endPoint.latitude)
                && (startPoint.longitude >= endPoint.longitude))  //NORTHWEST(Bottom-right to top left)
        {
            bearing = (float) (90 - Math.toDegrees(Math.atan(y / x)) + 270);
        }
        return bearing;
    }

    public void stop() {
        if (carMovingAnimator != null) {
            // Removing the listeners stops both the per-frame position updates and the end-of-leg
            // advance, so the marker halts and no later leg is started.
            carMovingAnimator.removeAllListeners();
        }
    }
}
