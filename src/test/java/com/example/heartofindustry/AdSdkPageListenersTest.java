/*
 * Robolectric tests for the ad SDK's landing-page listeners, each attached to a set-up host
 * activity whose one- and two-letter fields the tests set and read directly. Touch input is built
 * with MotionEvent.obtain and fed either straight to onTouch or through a GestureDetector.
 * Animation listeners are driven by setting a linear ValueAnimator's fraction, and navigation is
 * checked through the host shadow's started intents and isFinishing. Static holders,
 * ProgressStore's instance and TTNativePageActivity.L, are prepared inside the tests that read
 * them.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.adsdk.model.AdItem;
import com.adsdk.video.ProgressStore;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTSevenScreenWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;

import app.dialog.listener.AlphaAnimationListener;
import app.dialog.listener.GestureDownListener;
import app.dialog.listener.HintFadeOutListener;
import app.dialog.listener.HintShowListener;
import app.dialog.listener.MuteToggleListener;
import app.dialog.listener.NativePageBackListener;
import app.dialog.listener.PermissionResultCallback;
import app.dialog.listener.ProgressAnimationListener;
import app.dialog.listener.ReleaseClickListener;
import app.dialog.listener.ReleaseClickListener2;
import app.dialog.listener.ReleaseClickListener3;
import app.dialog.listener.ScrollPositionListener;
import app.dialog.listener.SecondaryTouchListener;
import app.dialog.listener.SwipeDetectTouchListener;
import app.dialog.listener.SwipeGestureListener;
import app.dialog.listener.VideoProgressListener;
import app.dialog.listener.WebTouchListener;

/** The ad SDK's landing-page listeners (touch, gesture, animation, progress, mute, back), each on its host. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkPageListenersTest {

    /**
     * Puts a plain View in H and a new HintView in T, so alpha, translation, scroll and visibility
     * can be checked on known views.
     */
    private static TTSevenScreenWebPageActivity webPage() {
        TTSevenScreenWebPageActivity host = Robolectric.buildActivity(TTSevenScreenWebPageActivity.class).setup().get();
        host.H = new View(host);
        host.T = new TTSevenScreenWebPageActivity.HintView(host);
        return host;
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both now, and meta state 0 means no modifier keys.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void aTapOrScrollOnTheWebViewStartsTheSlideOnce() {
        TTSevenScreenWebPageActivity host = webPage();
        host.L = new GestureDetector(host, new SwipeGestureListener(host));
        WebTouchListener web = new WebTouchListener(host);

        // The same tap gives false while z is false and true once z is set. The first up then sets
        // C, and a second tap's up returns false.
        assertFalse(web.onTouch(host.H, touch(MotionEvent.ACTION_DOWN, 10, 10)));
        host.z = true;
        assertTrue(web.onTouch(host.H, touch(MotionEvent.ACTION_DOWN, 10, 10)));
        assertTrue(web.onTouch(host.H, touch(MotionEvent.ACTION_UP, 10, 10)));
        assertTrue(host.C);
        web.onTouch(host.H, touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertFalse(web.onTouch(host.H, touch(MotionEvent.ACTION_UP, 10, 10)));

        TTSevenScreenWebPageActivity other = webPage();
        other.z = true;
        other.M = new GestureDetector(other, new SwipeGestureListener(other));
        SecondaryTouchListener secondary = new SecondaryTouchListener(other);
        secondary.onTouch(other.H, touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertFalse(other.C);
        // For the secondary listener, a down alone leaves C false, while a move 290 px lower, from
        // y 10 to 300, sets it.
        secondary.onTouch(other.H, touch(MotionEvent.ACTION_MOVE, 10, 300));
        assertTrue(other.C);
    }

    @Test
    public void aDownRecordsItsYAndThePageOffsetWhileSlidingIsAllowed() {
        TTSevenScreenWebPageActivity host = webPage();
        host.H.setTranslationY(40f);
        GestureDetector detector = new GestureDetector(host, new GestureDownListener(host));

        detector.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 120));
        // With z false, the down leaves J at 0. Once z is set, J takes the down's y of 120 and K
        // takes the view's translationY of 40. After C is set, a down at 300 leaves J unchanged.
        assertEquals(0f, host.J, 0f);
        host.z = true;
        detector.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 120));
        assertEquals(120f, host.J, 0f);
        assertEquals(40f, host.K, 0f);
        host.C = true;
        detector.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 300));
        assertEquals(120f, host.J, 0f);
    }

    @Test
    public void swipeDetectionLetsShortTapsThroughAndConsumesSwipes() {
        TTSevenScreenWebPageActivity host = webPage();
        SwipeDetectTouchListener listener = new SwipeDetectTouchListener(host);
        assertFalse(listener.onTouch(host.H, touch(MotionEvent.ACTION_MOVE, 0, 0)));
        host.z = true;

        // After z is set, a down at (20, 20) is not consumed but stores 20 in V. A 1 px move is
        // consumed, and an up at that spot is let through.
        assertFalse(listener.onTouch(host.H, touch(MotionEvent.ACTION_DOWN, 20, 20)));
        assertEquals(20f, host.V, 0f);
        assertTrue(listener.onTouch(host.H, touch(MotionEvent.ACTION_MOVE, 21, 21)));
        assertFalse(listener.onTouch(host.H, touch(MotionEvent.ACTION_UP, 21, 21)));

        listener.onTouch(host.H, touch(MotionEvent.ACTION_DOWN, 20, 20));
        // An up 100 px below the down is consumed.
        assertTrue(listener.onTouch(host.H, touch(MotionEvent.ACTION_UP, 20, 120)));

        listener.onTouch(host.H, touch(MotionEvent.ACTION_DOWN, 20, 20));
        // Subtracting 500 from U makes an otherwise unmoved cancel be consumed.
        host.U -= 500;
        assertTrue(listener.onTouch(host.H, touch(MotionEvent.ACTION_CANCEL, 20, 20)));

        // Once Y is set, the listener lets moves through again, even with z still true.
        host.Y = true;
        assertFalse(listener.onTouch(host.H, touch(MotionEvent.ACTION_MOVE, 0, 0)));
    }

    @Test
    public void scrollingTellsWhetherTheWebViewIsAtItsTop() {
        TTSevenScreenWebPageActivity host = webPage();
        host.H.setOnScrollChangeListener(new ScrollPositionListener(host));
        // View.scrollTo calls the OnScrollChangeListener whenever the offset changes: scrollY 30
        // clears S and scrollY 0 sets it.
        host.H.scrollTo(0, 30);
        assertFalse(host.S);
        host.H.scrollTo(0, 0);
        assertTrue(host.S);
    }

    @Test
    public void releaseListenersClickOnlyOnUp() {
        TTSevenScreenWebPageActivity host = webPage();
        View.OnTouchListener[] listeners = {new ReleaseClickListener(host), new ReleaseClickListener2(host),
                new ReleaseClickListener3(host)};
        for (View.OnTouchListener listener : listeners) {
            View button = new View(host);
            // A one-element array lets the click lambda count, since captured locals must be
            // effectively final.
            int[] clicks = {0};
            button.setOnClickListener(v -> clicks[0]++);
            // Each listener consumes the down without clicking and performs exactly one click on
            // the up.
            assertTrue(listener.onTouch(button, touch(MotionEvent.ACTION_DOWN, 1, 1)));
            assertEquals(0, clicks[0]);
            assertTrue(listener.onTouch(button, touch(MotionEvent.ACTION_UP, 1, 1)));
            assertEquals(1, clicks[0]);
        }
    }

    @Test
    public void animationsFadeAndMoveThePageAndShowOrStopTheHint() {
        TTSevenScreenWebPageActivity host = webPage();
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the ValueAnimator linear, so fraction 0.25 yields the value
        // 0.25, which becomes the alpha of H and T.
        fade.setInterpolator(null);
        fade.addUpdateListener(new AlphaAnimationListener(host));
        fade.setCurrentFraction(0.25f);
        assertEquals(0.25f, host.H.getAlpha(), 0.001f);
        assertEquals(0.25f, host.T.getAlpha(), 0.001f);

        ValueAnimator slide = ValueAnimator.ofInt(0, 200);
        slide.setInterpolator(null);
        slide.addUpdateListener(new ProgressAnimationListener(host));
        // ofInt(0, 200) at fraction 0.5 gives 100, which G() reports.
        slide.setCurrentFraction(0.5f);
        assertEquals(100f, host.G(), 0f);

        host.C = true;
        host.D = 64f;
        host.T.setVisibility(View.GONE);
        // When the show animation ends, z is set, C is cleared, K is copied from D (64) and T is
        // made visible.
        new HintShowListener(host).onAnimationEnd(slide);
        assertTrue(host.z);
        assertFalse(host.C);
        assertEquals(64f, host.K, 0f);
        assertEquals(View.VISIBLE, host.T.getVisibility());

        host.T.startAnimation(new AlphaAnimation(1f, 0f));
        // When the fade-out ends, the animation started on T is cleared.
        new HintFadeOutListener(host).onAnimationEnd(fade);
        assertNull(host.T.getAnimation());
    }

    @Test
    public void videoProgressIsKeptOnlyWhileThePageShowsTheVideo() {
        TTVideoWebPageActivity host = Robolectric.buildActivity(TTVideoWebPageActivity.class).setup().get();
        VideoProgressListener listener = new VideoProgressListener(host);
        // ProgressStore is a shared singleton, so it is reset to 0 before the first update.
        ProgressStore.getInstance().update(0);
        // An update while videoShown is false leaves the stored progress at 0; once it is set,
        // 2500 of 30000 is stored.
        listener.onProgressUpdate(1500, 30000);
        assertEquals(0, ProgressStore.getInstance().progress);
        host.videoShown = true;
        listener.onProgressUpdate(2500, 30000);
        assertEquals(2500, ProgressStore.getInstance().progress);
    }

    @Test
    public void muteButtonTogglesTheMuteStateAndIcon() {
        TTNativePageActivity host = Robolectric.buildActivity(TTNativePageActivity.class).setup().get();
        ImageView icon = new ImageView(host);
        icon.setOnClickListener(new MuteToggleListener(host, icon));
        // Each click flips z.muted and switches the icon's content description between tt_mute and
        // tt_unmute; the first click also sets C.
        icon.performClick();
        assertTrue(host.C);
        assertTrue(host.z.muted);
        assertEquals("tt_mute", icon.getContentDescription());
        icon.performClick();
        assertFalse(host.z.muted);
        assertEquals("tt_unmute", icon.getContentDescription());
    }

    @Test
    public void backFromTheNativePageOpensTheWebPageWithTheSameExtras() {
        Intent intent = new Intent().putExtra("ad_id", "42");
        TTNativePageActivity host = Robolectric.buildActivity(TTNativePageActivity.class, intent).setup().get();
        host.dk_2 = new AdItem();
        host.dk_2.video = true;
        // With video true but videoPage unset, the host opens TTWebPageActivity, carries over the
        // ad_id extra of 42 and finishes. The second host, with videoPage true, opens
        // TTVideoWebPageActivity.
        new NativePageBackListener(host).onClose(0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TTWebPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("ad_id"));
        assertTrue(host.isFinishing());

        TTNativePageActivity video = Robolectric.buildActivity(TTNativePageActivity.class, intent).setup().get();
        video.dk_2 = host.dk_2;
        video.dk_2.videoPage = true;
        new NativePageBackListener(video).onClose(0);
        assertEquals(TTVideoWebPageActivity.class.getName(),
                shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backHandsTheAdToAWaitingDialogInsteadWhenAskedTo() {
        Intent intent = new Intent().putExtra("is_replace_dialog", true);
        TTNativePageActivity host = Robolectric.buildActivity(TTNativePageActivity.class, intent).setup().get();
        host.dk_2 = new AdItem();
        host.dk_2.dialogData = "card";
        TTNativePageActivity.NativeDialog dialog = new TTNativePageActivity.NativeDialog();
        // The waiting dialog is found through the static weak reference L, which the back handler
        // clears.
        TTNativePageActivity.L = new WeakReference<>(dialog);
        // With is_replace_dialog true, back hands dk_2's dialogData to that dialog as the same
        // instance, marks the dialog inactive, starts nothing and finishes the host.
        new NativePageBackListener(host).onClose(0);
        assertFalse(dialog.active);
        assertSame("card", dialog.data);
        assertNull(TTNativePageActivity.L);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(host.isFinishing());
    }

    @Test
    public void aFailedPermissionPageStartIsLogged() {
        new PermissionResultCallback().onError(new IllegalStateException("no settings page"));
        // The error is logged under the tag AdSdk as a fixed prefix followed by the exception's
        // toString.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("AdSdk").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("requestPermission->startActivity error :java.lang.IllegalStateException: no settings page", item.msg);
    }
}
