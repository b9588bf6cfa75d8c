/*
 * Records how a user interacts with one page and stores the results under the page id in
 * LocalStorage: slot 0 holds a page view record, slot 1 a list of touch gestures and slot 2 the
 * motion sensor data. The constructor reads the enable flags from the global SamplingConfig, and
 * `reportPageViewWhenLaidOut` starts the sensors and schedules the page view. Sensor events fill
 * three JSON arrays until each type reaches its cap, and then `stopSensors` stores them together.
 * `recordTouch` builds one gesture from a down, its moves and an up or cancel, and appends it to
 * slot 1 unless the up lands back on the down target under the managed flag.
 */
package com.lorradex.yg;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.model.AdItem;
import com.adsdk.util.Logger;
import com.lorradex.gk.PageView;
import com.lorradex.pk.PageConfig;
import com.lorradex.rd.LocalStorage;
import com.lorradex.tnq.SamplingConfig;
import com.lorradex.wn.SensorHub;
import com.lorradex.yl.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ModuleInfo(value = {0, 1, 344, 56})
public class MotionRecorder {
    // Stays -1 until the first ACTION_DOWN. `toTouchJson` subtracts it, so gesture timestamps are
    // milliseconds since that down.
    public long downTime = -1;
    // Set by the first sensor event of any type. Every sensor `ts` is an offset from it in
    // milliseconds.
    public long startTimestamp = -1;
    // The target view and the managed flag are both captured at ACTION_DOWN and compared again at
    // ACTION_UP or ACTION_CANCEL.
    public View downView;
    public boolean touchInterceptable;
    // Cap on stored samples for each sensor type. It stays 0 until `startSensors` reads it from
    // the config.
    public int maxSamples;
    public int sensorDelay;
    // Cleared on each ACTION_DOWN and thinned by `sampleMoves` when the gesture ends.
    public final List<JSONObject> moveEvents = new ArrayList<>();
    public final String pageId;
    public final SamplingConfig samplingConfig;
    public volatile JSONArray accelerometer;
    public volatile JSONArray gyro;
    public volatile JSONArray deviceSamples;
    public int accelCount;
    public int gyroCount;
    public int rotationCount;
    public volatile JSONObject currentGesture;
    public volatile SensorEventListener sensorListener;
    public volatile boolean touchEnabled;
    public volatile boolean pageViewEnabled;
    public volatile boolean sensorEnabled;
    // Buffers reused for each rotation-vector conversion. They are allocated in `startSensors`,
    // and `appendOrientationSample` skips its work while they are null.
    public float[] rotationMatrix;
    public float[] orientationAngles;

    // If either the sampling config or the page config is null, all three flags stay false, so
    // touch, page view and sensor recording all do nothing.
    public MotionRecorder(AdItem adItem) {
        pageId = adItem.getPageId();
        samplingConfig = AppContext.getInstance().getSamplingConfig();
        PageConfig pageConfig = adItem.getPageConfig();
        if (samplingConfig != null && pageConfig != null) {
            int abid = pageConfig.getId();
            touchEnabled = samplingConfig.isTouchEnabled(abid);
            pageViewEnabled = samplingConfig.isPageViewEnabled(abid);
            // Sensor sampling also needs the device to have all three sensor types.
            sensorEnabled = samplingConfig.isSensorEnabled(abid) && hasRequiredSensors();
        }
    }

    private void startSensors() {
        // The null-listener check keeps repeated calls from registering a second listener while
        // one is active.
        if (sensorEnabled && sensorListener == null) {
            accelerometer = new JSONArray();
            gyro = new JSONArray();
            deviceSamples = new JSONArray();
            rotationMatrix = new float[9];
            orientationAngles = new float[3];
            // The cap and delay are read before registration, so the first callback already sees
            // the cap.
            maxSamples = samplingConfig.getMaxSamples();
            sensorDelay = samplingConfig.getSensorDelay();
            sensorListener = new SensorEventListener() {
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }

                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    recordSensorEvent(sensorEvent);
                }
            };
            SensorHub sensorHub = SensorHub.getInstance(AppContext.getContext());
            // All three sensor types share this one listener, and `recordSensorEvent` sorts the
            // events by sensor type.
            sensorHub.register(sensorListener, sensorHub.getSensor(Sensor.TYPE_LINEAR_ACCELERATION), sensorDelay);
            sensorHub.register(sensorListener, sensorHub.getSensor(Sensor.TYPE_GYROSCOPE), sensorDelay);
            sensorHub.register(sensorListener, sensorHub.getSensor(Sensor.TYPE_GAME_ROTATION_VECTOR), sensorDelay);
        }
    }

    // Finds the topmost visible view under the point, preferring a clickable one.
    private View findTargetView(ViewGroup viewGroup, float x, float y) {
        View targetView = null;
        // Children are walked from last to first, so views drawn on top are tested before the ones
        // beneath them.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE
                    && containsPoint(x, y, child)) {
                if (child instanceof ViewGroup) {
                    // The point is moved into the child's own coordinates before the search goes
                    // into it.
                    View nestedTarget = findTargetView((ViewGroup) child, x - child.getLeft(), y - child.getTop());
                    if (nestedTarget != null) {
                        child = nestedTarget;
                    }
                    // A clickable hit ends the search at once. A non-clickable group is only
                    // remembered, and lower siblings are still searched for a clickable view.
                    if (child.isClickable()) {
                        targetView = child;
                        break;
                    }
                    targetView = child;
                } else {
                    // A non-clickable leaf is never chosen, so the result is null if only such
                    // leaves contain the point.
                    if (child.isClickable()) {
                        targetView = child;
                        break;
                    }
                }
            }
        }
        return targetView;
    }

    // Keeps at most limit moves, picked at an even step when there are more.
    private JSONArray sampleMoves(List<JSONObject> moves, int limit) {
        // An empty list returns null, and `putOpt` then leaves the "moves" key out of the gesture.
        if (!moves.isEmpty()) {
            int size = moves.size();
            // Above the limit the stride is size/limit, so 30 moves with a limit of 10 give a step
            // of 3 and indices 2, 5, ..., 29; picks never reach past size, and the pick < size
            // check is only a guard.
            int step = size > limit ? size / limit : 0;
            JSONArray recorded = new JSONArray();
            // A step of 0 (size up to the limit) falls through to keeping the moves in order.
            if (step > 0) {
                for (int index = 0; index < limit; index++) {
                    int pick = (index + 1) * step - 1;
                    if (pick < size) {
                        recorded.put(moves.get(pick));
                    }
                }
            } else {
                int count = Math.min(size, limit);
                for (int index = 0; index < count; index++) {
                    recorded.put(moves.get(index));
                }
            }
            return recorded;
        }
        return null;
    }

    private JSONObject toTouchJson(MotionEvent motionEvent) {
        JSONObject gesture = new JSONObject();
        try {
            // `nums` is the pointer count, and x and y are kept as two-decimal strings formatted
            // in the default locale.
            gesture.put("nums", motionEvent.getPointerCount());
            gesture.put("x", String.format("%.2f", motionEvent.getX()));
            gesture.put("y", String.format("%.2f", motionEvent.getY()));
            // For the down event itself this is 0, because `downTime` was just set from the same
            // event.
            gesture.put("ts", motionEvent.getEventTime() - downTime);
        } catch (Exception e) {
            Logger.log(e);
        }
        return gesture;
    }

    private void recordSensorEvent(SensorEvent sensorEvent) {
        int type = sensorEvent.sensor.getType();
        // The origin is shared by all three sensor types, so their `ts` values line up on one
        // clock.
        if (startTimestamp < 0) {
            startTimestamp = sensorEvent.timestamp;
        }
        // Each type stops being stored once its own count reaches `maxSamples`, while the other
        // types keep filling.
        switch (type) {
            case Sensor.TYPE_GYROSCOPE:
                if (gyroCount < maxSamples) {
                    gyroCount++;
                    appendVectorSample(gyro, sensorEvent);
                }
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                if (accelCount < maxSamples) {
                    accelCount++;
                    appendVectorSample(accelerometer, sensorEvent);
                }
                break;
            case Sensor.TYPE_GAME_ROTATION_VECTOR:
                if (rotationCount < maxSamples) {
                    rotationCount++;
                    appendOrientationSample(deviceSamples, sensorEvent);
                }
                break;
        }
        // Recording ends only when all three types are full. With a cap of 50, that means 50
        // accelerometer, 50 gyro and 50 rotation samples. With a cap of 0, the first event stops
        // the sensors and stores empty arrays.
        if (accelCount >= maxSamples && gyroCount >= maxSamples && rotationCount >= maxSamples) {
            stopSensors();
        }
    }

    private void reportPageView(PageView pageView) {
        try {
            // Slot 0 holds the serialized page view. A serialization or storage failure is only
            // logged.
            LocalStorage.put(pageId,
                    0,
                    new PageViewSerializer(pageView).toJson());
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    private void appendVectorSample(JSONArray samples, SensorEvent sensorEvent) {
        if (samples != null && sensorEvent != null) {
            JSONObject vector = new JSONObject();
            try {
                // Each axis is rounded to two decimals, so 0.12345 becomes 12.345 after scaling,
                // rounds to 12 and ends as 0.12.
                vector.put("x", Math.round(sensorEvent.values[0] * 100.0d) / 100.0d);
                vector.put("y", Math.round(sensorEvent.values[1] * 100.0d) / 100.0d);
                vector.put("z", Math.round(sensorEvent.values[2] * 100.0d) / 100.0d);
                // Nanoseconds are turned into whole milliseconds by integer division, so an event
                // 25,600,000 ns after the origin gets a `ts` of 25.
                vector.put("ts", (sensorEvent.timestamp - startTimestamp) / 1000000);
            } catch (Exception e) {
                Logger.log(e);
            }
            // The object is appended even if one of the puts above threw, so a partly filled
            // sample can be stored.
            samples.put(vector);
        }
    }

    private void appendOrientationSample(JSONArray samples, SensorEvent sensorEvent) {
        // Events with fewer than four values, or buffers not yet allocated, are skipped without a
        // sample.
        if (samples != null && sensorEvent != null && rotationMatrix != null
                && orientationAngles != null && sensorEvent.values != null
                && sensorEvent.values.length >= 4) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
            // This fills azimuth, pitch and roll in radians, and the lines below turn them into
            // degrees.
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            float yaw = (float) Math.toDegrees(orientationAngles[0]);
            float pitch = (float) Math.toDegrees(orientationAngles[1]);
            float roll = (float) Math.toDegrees(orientationAngles[2]);
            // Yaw is moved from the range -180..180 to 0..360, so -90 becomes 270. Roll below gets
            // the same treatment.
            yaw = (yaw + 360.0f) % 360.0f;
            // Pitch is clamped to -90..90 degrees.
            pitch = Math.max(-90.0f, Math.min(90.0f, pitch));
            roll = (roll + 360.0f) % 360.0f;
            JSONObject vector = new JSONObject();
            try {
                vector.put("pitch", Math.round(pitch * 100.0d) / 100.0d);
                vector.put("roll", Math.round(roll * 100.0d) / 100.0d);
                vector.put("yaw", Math.round(yaw * 100.0d) / 100.0d);
                vector.put("ts", (sensorEvent.timestamp - startTimestamp) / 1000000);
            } catch (Exception e) {
                Logger.log(e);
            }
            samples.put(vector);
        }
    }

    private boolean hasRequiredSensors() {
        SensorHub sensorHub = SensorHub.getInstance(AppContext.getContext());
        return sensorHub.getSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null
                && sensorHub.getSensor(Sensor.TYPE_GYROSCOPE) != null
                && sensorHub.getSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) != null;
    }

    private boolean containsPoint(float x, float y, View view) {
        // Bounds are in the parent's coordinates; the recursive search moves x and y into each
        // container's own.
        return x >= view.getLeft()
                && x <= view.getRight()
                && y >= view.getTop()
                && y <= view.getBottom();
    }

    private void flushGesture() {
        // If slot 1 already holds an array, the gesture is appended to the object returned,
        // without storing it again. Otherwise a new one-item array is stored.
        Object sectionData = LocalStorage.get(pageId, 1);
        if (sectionData instanceof JSONArray) {
            ((JSONArray) sectionData).put(currentGesture);
        } else {
            JSONArray clicks = new JSONArray();
            clicks.put(currentGesture);
            LocalStorage.put(pageId,
                    1,
                    clicks);
        }
        currentGesture = null;
    }

    public void stopSensors() {
        if (sensorListener != null) {
            // The field is cleared before unregistering, so a second call sees null and does not
            // store the data a second time.
            SensorEventListener listener = sensorListener;
            sensorListener = null;
            SensorHub.getInstance(AppContext.getContext()).unregister(listener);
            try {
                JSONObject motionData = new JSONObject();
                // `putOpt` leaves out any array that is null, and the result goes to slot 2.
                motionData.putOpt("accelerometer", accelerometer);
                motionData.putOpt("gyro", gyro);
                motionData.putOpt("device", deviceSamples);
                LocalStorage.put(pageId,
                        2,
                        motionData);
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    public void reportPageViewWhenLaidOut(final PageView pageView) {
        startSensors();
        // The flag is cleared, so only the first call schedules a page view report.
        if (pageViewEnabled) {
            pageViewEnabled = false;
            View container = pageView.getView();
            if (container != null) {
                container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the report is sent on the first layout
                        // pass only.
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        reportPageView(pageView);
                    }
                });
            }
        }
    }

    public void recordTouch(ViewGroup container, MotionEvent motionEvent, boolean isManaged) {
        if (touchEnabled) {
            try {
                // `getAction` is not masked, so pointer-down and pointer-up actions carrying an
                // index match no case and are ignored.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downView = findTargetView(container,
                                motionEvent.getX(), motionEvent.getY());
                        touchInterceptable = isManaged;
                        downTime = motionEvent.getEventTime();
                        currentGesture = new JSONObject();
                        currentGesture.putOpt("began", toTouchJson(motionEvent));
                        moveEvents.clear();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveEvents.add(toTouchJson(motionEvent));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // For example, a tap that goes down and up on the same view with
                        // `isManaged` true both times stores nothing. Lifting over another view,
                        // or `isManaged` false at the down or at the up, stores the gesture.
                        if (downView == null || !downView.equals(findTargetView(container,
                                motionEvent.getX(), motionEvent.getY())) || !touchInterceptable || !isManaged) {
                            if (currentGesture != null) {
                                currentGesture.putOpt("ended", toTouchJson(motionEvent));
                                // Moves are thinned to at most the config's move limit before the
                                // gesture is stored.
                                currentGesture.putOpt("moves", sampleMoves(moveEvents,
                                        samplingConfig.getMaxMoves()));
                            }
                            flushGesture();
                        }
                        break;
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }
}
