/*
 * Exercises the ad SDK's MotionRecorder directly, with no server. Each recorder gets an AdItem
 * whose PageConfig carries page 7, and each test enables that page in a shared SamplingConfig for
 * touches, sensors or page views. Results are read back from LocalStorage under the ad's pageId
 * and a slot number. Touch tests feed synthetic MotionEvents through hand-laid view trees. The
 * sensor test registers shadow sensors and pushes events through ShadowSensorManager. The
 * page-view test idles the main looper so a layout pass happens.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.adsdk.model.AdItem;
import com.lorradex.gk.PageView;
import com.lorradex.pk.PageConfig;
import com.lorradex.rd.LocalStorage;
import com.lorradex.tnq.SamplingConfig;
import com.lorradex.yg.MotionRecorder;
import com.lorradex.yl.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The ad SDK's motion recorder: touches into slot 1, sensor streams into slot 2, the page view into slot 0. */
@RunWith(RobolectricTestRunner.class)
public class MotionRecorderTest {
    /**
     * The page number given to every recorder; the touch test with an emptied touchPages shows
     * recording depends on this number being listed.
     */
    private static final int PAGE = 7;
    private SamplingConfig config;
    private Activity activity;
    private int pages;

    @Before
    public void setUp() {
        app.dialog.v.b(RuntimeEnvironment.getApplication());
        config = new SamplingConfig();
        // Caps the stored moves per gesture at 10, which the sampling assertions below rely on.
        config.maxMoves = 10;
        // The config is installed on the AppContext singleton rather than passed to the recorder,
        // so each test puts in a fresh one.
        AppContext.getInstance().samplingConfig = config;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each test uses its own pageId, which keeps its stored entries apart in LocalStorage.
     */
    private MotionRecorder recorder(String pageId) {
        AdItem ad = new AdItem();
        ad.pageId = pageId;
        ad.pageConfig = new PageConfig(PAGE);
        return new MotionRecorder(ad);
    }

    /**
     * Times are in milliseconds; stored ts values are relative to the gesture's down, so a down at
     * 1000 and an up at 1100 give ts 0 and 100.
     */
    private static MotionEvent event(int action, long time, float x, float y) {
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    /**
     * Adds the view, then lays it out at fixed bounds, since no layout pass runs on these detached
     * trees.
     */
    private static View child(FrameLayout parent, View view, int left, int top, int right, int bottom) {
        parent.addView(view);
        view.layout(left, top, right, bottom);
        return view;
    }

    /** A 400x400 container: a clickable 200x200 button under a non-clickable group covering it all. */
    private FrameLayout container() {
        FrameLayout root = new FrameLayout(activity);
        root.layout(0, 0, 400, 400);
        child(root, new View(activity), 0, 0, 200, 200).setClickable(true);
        // Added last, so it lies on top, but it is not clickable: a point inside the button
        // resolves to the button, and a point outside it resolves to this group.
        child(root, new FrameLayout(activity), 0, 0, 400, 400);
        return root;
    }

    @Test
    public void aGestureIsStoredInSlotOneWithItsSampledMoves() throws Exception {
        config.touchPages.add(PAGE);
        MotionRecorder recorder = recorder("touch");
        FrameLayout root = container();
        // Coordinates are stored as two-decimal strings, so 50 becomes "50.00".
        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 1000, 50, 60), false);
        // Thirty moves against a cap of 10 give a step of 3, with the picks ending on the last
        // move, so x 2, 5, …, 29 are kept.
        for (int i = 0; i < 30; i++) {
            recorder.recordTouch(root, event(MotionEvent.ACTION_MOVE, 1010 + i, i, 60), false);
        }
        recorder.recordTouch(root, event(MotionEvent.ACTION_UP, 1100, 80.5f, 60), false);

        JSONArray gestures = (JSONArray) LocalStorage.get("touch", 1);
        assertEquals(1, gestures.length());
        JSONObject gesture = gestures.getJSONObject(0);
        assertEquals("50.00", gesture.getJSONObject("began").getString("x"));
        assertEquals(0, gesture.getJSONObject("began").getLong("ts"));
        assertEquals("80.50", gesture.getJSONObject("ended").getString("x"));
        assertEquals(100, gesture.getJSONObject("ended").getLong("ts"));
        assertEquals(1, gesture.getJSONObject("ended").getInt("nums"));
        JSONArray moves = gesture.getJSONArray("moves");
        assertEquals(10, moves.length());
        for (int i = 0; i < 10; i++) {
            // An even step over the whole gesture, up to its last move.
            assertEquals(String.format("%d.00", 3 * i + 2), moves.getJSONObject(i).getString("x"));
        }

        // With only 15 moves the tenth stored move is x 9, not the evenly spaced pick seen above.
        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 2000, 50, 60), false);
        for (int i = 0; i < 15; i++) {
            recorder.recordTouch(root, event(MotionEvent.ACTION_MOVE, 2010 + i, i, 60), false);
        }
        recorder.recordTouch(root, event(MotionEvent.ACTION_UP, 2100, 50, 60), false);
        // A cancelled gesture with no moves is still stored, but without a moves key.
        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 3000, 50, 60), false);
        recorder.recordTouch(root, event(MotionEvent.ACTION_CANCEL, 3100, 50, 60), false);
        // Later gestures append to the same JSONArray object held by LocalStorage, so the earlier
        // reference now sees all three.
        assertEquals(3, gestures.length());
        JSONArray firstMoves = gestures.getJSONObject(1).getJSONArray("moves");
        assertEquals(10, firstMoves.length());
        assertEquals("9.00", firstMoves.getJSONObject(9).getString("x"));
        assertFalse(gestures.getJSONObject(2).has("moves"));
    }

    @Test
    public void aManagedTouchIsDroppedOnlyWhenItEndsOnTheViewItBeganOn() {
        config.touchPages.add(PAGE);
        MotionRecorder recorder = recorder("managed");
        FrameLayout root = container();

        // Both ends land on the clickable button and both events are flagged true, so the gesture
        // is dropped.
        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 0, 50, 50), true);
        recorder.recordTouch(root, event(MotionEvent.ACTION_UP, 10, 120, 150), true);
        assertNull(LocalStorage.get("managed", 1));

        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 20, 50, 50), true);
        // The up lands on the covering group instead, so the gesture is kept.
        recorder.recordTouch(root, event(MotionEvent.ACTION_UP, 30, 300, 300), true);
        assertEquals(1, ((JSONArray) LocalStorage.get("managed", 1)).length());

        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 40, 50, 50), true);
        // A drop needs both ends flagged; with one unflagged end the gesture is kept even on the
        // same view.
        recorder.recordTouch(root, event(MotionEvent.ACTION_UP, 50, 50, 50), false);
        assertEquals(2, ((JSONArray) LocalStorage.get("managed", 1)).length());

        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 60, 50, 50), false);
        recorder.recordTouch(root, event(MotionEvent.ACTION_UP, 70, 50, 50), true);
        assertEquals(3, ((JSONArray) LocalStorage.get("managed", 1)).length());

        // A recorder created after touchPages is emptied stores nothing.
        config.touchPages.clear();
        MotionRecorder off = recorder("off");
        off.recordTouch(root, event(MotionEvent.ACTION_DOWN, 0, 50, 50), false);
        off.recordTouch(root, event(MotionEvent.ACTION_UP, 10, 50, 50), false);
        assertNull(LocalStorage.get("off", 1));
    }

    @Test
    public void theTargetIsTheTopmostVisibleViewPreferringAClickableOne() {
        config.touchPages.add(PAGE);
        MotionRecorder recorder = recorder("target");
        FrameLayout root = new FrameLayout(activity);
        root.layout(0, 0, 400, 400);
        View under = child(root, new View(activity), 0, 0, 400, 400);
        under.setClickable(true);
        // A non-clickable view above is passed over for the clickable one beneath, and the
        // invisible clickable view on top is ignored.
        child(root, new View(activity), 0, 0, 400, 400);
        View hidden = child(root, new View(activity), 0, 0, 400, 400);
        hidden.setClickable(true);
        hidden.setVisibility(View.INVISIBLE);

        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 0, 10, 10), true);
        assertEquals(under, recorder.downView);

        // A group on top whose clickable child holds the point, (120,120) inside 100..150, wins
        // over the bottom view.
        FrameLayout group = (FrameLayout) child(root, new FrameLayout(activity), 0, 0, 400, 400);
        View inner = child(group, new View(activity), 100, 100, 150, 150);
        inner.setClickable(true);
        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 0, 120, 120), true);
        assertEquals(inner, recorder.downView);

        // A nested container's children are placed inside it, at its own offset.
        FrameLayout corner = (FrameLayout) child(root, new FrameLayout(activity), 200, 200, 400, 400);
        // The point (220,220) is (20,20) in the corner's own coordinates, which is inside deep's
        // 0..50 bounds.
        View deep = child(corner, new View(activity), 0, 0, 50, 50);
        deep.setClickable(true);
        recorder.recordTouch(root, event(MotionEvent.ACTION_DOWN, 0, 220, 220), true);
        assertEquals(deep, recorder.downView);
    }

    @Test
    public void sensorStreamsFillSlotTwoOnceEachReachesItsMaximum() throws Exception {
        config.sensorPages.add(PAGE);
        // Each stream is full after two samples, and slot 2 is written only once every stream is
        // full.
        config.maxSamples = 2;
        config.sensorDelay = SensorManager.SENSOR_DELAY_GAME;
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        // With no sensors available, sensors stay disabled even though the page is listed.
        assertFalse(recorder("nosensors").sensorEnabled);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR);
        shadow.addSensor(accel);
        shadow.addSensor(gyro);
        shadow.addSensor(rotation);

        MotionRecorder recorder = recorder("sensors");
        recorder.reportPageViewWhenLaidOut(new PageView(new View(activity)));
        // Read after the page view is reported, then checked as registered on all three sensors.
        SensorEventListener listener = recorder.sensorListener;
        assertTrue(shadow.hasListener(listener, accel) && shadow.hasListener(listener, gyro)
                && shadow.hasListener(listener, rotation));
        // Values are rounded to two decimals: 1.2345 is stored as 1.23 and 9.999 as 10.0.
        send(shadow, accel, 1_000_000_000L, 1.2345f, -0.5f, 9.999f);
        // Timestamps are nanoseconds, stored as milliseconds from the first event of any stream:
        // 1,020,000,000 minus 1,000,000,000 gives ts 20, and the rotation at 1,080,000,000 gets ts
        // 80.
        send(shadow, accel, 1_020_000_000L, 2f, 0f, 0f);
        // A third accelerometer sample beyond the maximum of two does not grow that stream.
        send(shadow, accel, 1_040_000_000L, 3f, 0f, 0f);
        send(shadow, gyro, 1_050_000_000L, 0f, 0f, 0f);
        send(shadow, gyro, 1_060_000_000L, 0f, 0f, 0f);
        send(shadow, rotation, 1_070_000_000L, 0f, 0f, 0f, 1f);
        // Accelerometer and gyro are full but rotation has one sample, so nothing is stored yet.
        assertNull(LocalStorage.get("sensors", 2));
        // A quaternion turned by π/2 about z, with sin and cos of π/4 in z and w, is stored as yaw
        // 270.
        send(shadow, rotation, 1_080_000_000L, 0f, 0f, (float) Math.sin(Math.PI / 4), (float) Math.cos(Math.PI / 4));

        JSONObject motion = (JSONObject) LocalStorage.get("sensors", 2);
        JSONArray accelerometer = motion.getJSONArray("accelerometer");
        assertEquals(2, accelerometer.length());
        assertEquals(1.23, accelerometer.getJSONObject(0).getDouble("x"), 0);
        assertEquals(10.0, accelerometer.getJSONObject(0).getDouble("z"), 0);
        assertEquals(20, accelerometer.getJSONObject(1).getLong("ts"));
        assertEquals(2, motion.getJSONArray("gyro").length());
        JSONObject turned = motion.getJSONArray("device").getJSONObject(1);
        assertEquals(80, turned.getLong("ts"));
        assertEquals(270.0, turned.getDouble("yaw"), 0.01);
        // Once the data is stored, the listener is unregistered from every sensor.
        assertFalse(shadow.hasListener(listener));
        // Stopping afterwards leaves the same stored object in place.
        recorder.stopSensors();
        assertTrue(motion == LocalStorage.get("sensors", 2));
    }

    /**
     * Delivers one event to the listeners of the given sensor, with the timestamp in nanoseconds.
     */
    private static void send(ShadowSensorManager shadow, Sensor sensor, long time, float... values) {
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(values).setTimestamp(time).build(), sensor);
    }

    @Test
    public void thePageViewIsStoredOnceAfterLayout() throws Exception {
        config.pageViewPages.add(PAGE);
        MotionRecorder recorder = recorder("page");
        FrameLayout content = new FrameLayout(activity);
        PageView page = new PageView(content);
        recorder.reportPageViewWhenLaidOut(page);
        // Nothing is stored before layout: the content view is not attached yet.
        assertNull(LocalStorage.get("page", 0));
        activity.setContentView(content);
        // Idling the main looper runs the layout pass that triggers the store.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject stored = (JSONObject) LocalStorage.get("page", 0);
        // The view's simple class name and its laid-out width are stored.
        assertEquals("FrameLayout", stored.getString("view"));
        assertTrue(content.getWidth() > 0);
        assertEquals(content.getWidth(), stored.getInt("width"));

        // A second report and layout pass leave the same stored object, so the page view is
        // written once.
        recorder.reportPageViewWhenLaidOut(page);
        content.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored == LocalStorage.get("page", 0));
    }
}
