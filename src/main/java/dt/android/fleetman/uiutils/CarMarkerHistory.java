/*
 * Plays back a vehicle's recorded route on a Google map by moving a marker from its current
 * position to each stored coordinate in turn. carPosition is the index of the next target. Each
 * leg runs a ValueAnimator for `speed` milliseconds. When a leg ends, its end listener reports the
 * index to MarkerListener, increments it and starts the next leg, so playback chains itself until
 * the index passes the end of the list. The seek-bar calls break that chain, jump the marker to a
 * chosen point and then resume from there. Nothing animates until both a map and a marker have
 * been set.
 */
package dt.android.fleetman.uiutils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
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

public class CarMarkerHistory {

	/**
	 * Route points in playback order; addCoordinates appends to them, while updateCoordinates
	 * replaces them and restarts from index 0.
	 */
	List<LatLng> coordinates = new ArrayList<>();
	private Marker vehicleMarker;
	/**
	 * Animator for the current leg, replaced on every leg; stop() strips its listeners so that its
	 * end no longer advances playback.
	 */
	ValueAnimator carMovingAnimator;
	private boolean isMarkerRotating = false;
	private MarkerListener listener;
	private GoogleMap map;
	/**
	 * Duration of one leg in milliseconds, the same however far apart the two points are.
	 */
	private int speed = 3000;
	private int carPosition = 0;

	public CarMarkerHistory() {
	}

	public void setMarkerListener(MarkerListener listener) {
		this.listener = listener;
	}

	/**
	 * Seek-bar flow: setSeekBarStart stops playback, setSeekBarChange jumps to a point, and
	 * setSeekBarStop resumes from carPosition.
	 */
	public void setSeekBarChange(int position) {
		moveToCoordinates(position);
	}

	public void setSeekBarStart() {
		stop();
	}

	public void setSeekBarStop() {
		animateToNextCoordinate();
	}

	public void addCoordinates(List<LatLng> coordinates) {
		if (coordinates != null) {
			this.coordinates.addAll(coordinates);
		}
	}

	public void updateCoordinates(List<LatLng> coordinates) {
		if (coordinates != null) {
			this.coordinates.clear();
			this.coordinates.addAll(coordinates);
			restart();
		}

	}

	/**
	 * Restarts the chain after points have been appended, for example once playback had run past
	 * the old last index.
	 */
	public void notifyUpdate() {
		if (vehicleMarker != null) {
			// A running segment that still has its listeners will chain on to the new points.
			if (carMovingAnimator != null && carMovingAnimator.isRunning() && carMovingAnimator.getListeners() != null) {
				return;
			}
			animateToNextCoordinate();
		}
	}

	public void setMap(GoogleMap map) {
		this.map = map;
	}

	private void animateToNextCoordinate() {
		// The index check ends the chain: with 5 points, carPosition 5 starts nothing and leaves
		// the index unchanged.
		if (!Validate.isEmpty(coordinates) && map != null && coordinates.size() - 1 >= carPosition) {
			// Rotate and tilt gestures are switched off as playback starts and are not switched
			// back on anywhere here.
			map.getUiSettings().setRotateGesturesEnabled(false);
			map.getUiSettings().setTiltGesturesEnabled(false);
			final LatLng destinationPosition = new LatLng(coordinates.get(carPosition).latitude,
					coordinates.get(carPosition).longitude);

			// Without a marker no leg runs, so carPosition does not advance either.
			if (vehicleMarker != null) {
				// The start point is captured once, so every frame interpolates between the same
				// two fixed endpoints.
				final LatLng position = vehicleMarker.getPosition();
				LatLngInterpolatorNew llin = new LatLngInterpolatorNew.LinearFixed();
				carMovingAnimator = ValueAnimator.ofFloat(0, 1);
				carMovingAnimator.setDuration(speed);
				carMovingAnimator.setInterpolator(new LinearInterpolator());
				carMovingAnimator.addUpdateListener(valueAnimator -> {
					try {
						LatLng lastPosition = llin.interpolate(valueAnimator.getAnimatedFraction(), position,
								destinationPosition);
						// The bearing is the same for every frame of a leg; it is NaN when the
						// start equals the destination (0/0), and the previous rotation is then
						// kept.
						float rotation = getBearing(position, destinationPosition);
						LogUtils.LOGD("Car Rotation", "" + rotation);
						vehicleMarker.setPosition(lastPosition);
						if (!Float.isNaN(rotation)) {
							vehicleMarker.setRotation(rotation);
						}
						vehicleMarker.setAnchor(0.5f, 0.5f);
					} catch (Exception ex) {
					}
				});


				carMovingAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The listener receives the index just reached, before the increment:
						// after arriving at point 2 it gets 2, and the next leg targets 3.
						if (listener != null) {
							listener.onPositionChanged(carPosition);
						}
						carPosition++;
						animateToNextCoordinate();
						super.onAnimationEnd(animation);
					}
				});
				carMovingAnimator.start();
			}
		}
	}

	private void heavyTurnRotation(float turns) {
		Observable.range(1, (int) turns)
				.zipWith(Observable.interval(10, TimeUnit.MICROSECONDS), (integer, o) -> integer)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(Throwable::printStackTrace)
				.subscribe(new Observer<Integer>() {
					@Override
					public void onSubscribe(Disposable disposable) {

					}

					@Override
					public void onNext(Integer integer) {
						vehicleMarker.setRotation(integer);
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

	public void setVehicleMarker(Marker vehicleMarker) {
		this.vehicleMarker = vehicleMarker;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
		if (carMovingAnimator != null)
			carMovingAnimator.setDuration(this.speed);
	}

	public void setCarPosition(int carPosition) {
		moveToCoordinates(carPosition);
	}

	/**
	 * Only indexes below the last are accepted, so 10 points allow 0 to 8. A rotation is set only
	 * when index + 1 is also below the last (0 to 7 for 10 points). The marker must already be
	 * set.
	 */
	private void moveToCoordinates(int carPosition) {
		if ((coordinates.size() - 1) > carPosition) {
			this.carPosition = carPosition;
			vehicleMarker.setPosition(coordinates.get(carPosition));
			if ((coordinates.size() - 1) > carPosition + 1) {
				float rotation = getBearing(coordinates.get(carPosition), coordinates.get(carPosition + 1));
				vehicleMarker.setRotation(rotation);
			}
		}
	}

	/**
	 * pause() needs API 19, so it is skipped on older versions. Removing the end listener stops a
	 * finished leg from advancing carPosition or starting another leg.
	 */
	public void stop() {
		if (carMovingAnimator != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				carMovingAnimator.pause();
			}
			carMovingAnimator.removeAllListeners();
		}
	}

	public void restart() {
		stop();
		carPosition = 0;
		animateToNextCoordinate();
	}

	/**
	 * Returns a clockwise angle from north in degrees (0 to 360), computed from flat latitude and
	 * longitude differences for each quadrant. For example, (0,0) to (1,1) gives 45, (1,0) to
	 * (0,1) gives 135, and a due-east leg gives 90.
	 */
	private float getBearing(LatLng begin, LatLng end) {
		double lat = Math.abs(begin.latitude - end.latitude);
		double lng = Math.abs(begin.longitude - end.longitude);
		float result = -1;
		if (begin.latitude < end.latitude && begin.longitude < end.longitude) {
			result = (float) (Math.toDegrees(Math.atan(lng / lat)));
		} else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) {
			result = (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
		} else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) {
			result = (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
		} else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) {
			result = (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
		}
		return result;
	}

	private interface LatLngInterpolatorNew {
		LatLng interpolate(float fraction, LatLng a, LatLng b);
		/**
		 * Interpolates linearly and wraps the longitude: from 170 to -170 the delta -340 becomes
		 * +20, so the midpoint is 180.
		 */
		class LinearFixed implements LatLngInterpolatorNew {
			@Override
			public LatLng interpolate(float fraction, LatLng a, LatLng b) {
				double lat = (b.latitude - a.latitude) * fraction + a.latitude;
				double lngDelta = b.longitude - a.longitude;
				// Take the shortest path across the 180th meridian.
				if (Math.abs(lngDelta) > 180) {
					lngDelta -= Math.signum(lngDelta) * 360;
				}
				double lng = lngDelta * fraction + a.longitude;
				return new LatLng(lat, lng);
			}
		}
	}
	public interface MarkerListener {
		void onPositionChanged(int carPosition);
	}
}
