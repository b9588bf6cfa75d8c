/*
 * Robolectric tests for the ad SDK's dialog callbacks, each built on a freshly set-up delegate
 * activity. Link targets come from ModelCache, keyed by the string each callback is constructed
 * with, and clicks are checked through the intents the host starts. Cancel, close and link results
 * are checked through static reporter collections. Because ModelCache and the reporters are
 * static, each test uses its own keys and URLs so that entries from other tests cannot satisfy its
 * assertions.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.adsdk.common.DialogReporter;
import com.adsdk.common.LinkReporter;
import com.adsdk.data.ModelCache;
import com.adsdk.model.HomeFragment;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.listener.ActionDialogCallback;
import app.dialog.listener.ActivityDismissListener;
import app.dialog.listener.CloseDialogListener;
import app.dialog.listener.ConfirmDialogCallback;
import app.dialog.listener.ExternalLinkCallback;
import app.dialog.listener.FinishOnDismissListener;

/** The ad SDK's dialog callbacks, each on a delegate-activity host. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkDialogCallbacksTest {

    /**
     * setup() drives the activity through create, start and resume, so its shadow records started
     * activities and finish().
     */
    private static TTDelegateActivity host() {
        return Robolectric.buildActivity(TTDelegateActivity.class).setup().get();
    }

    private static String opened(TTDelegateActivity host) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts, and null means nothing new was opened.
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    @Test
    public void confirmDialogOpensThePageAndLinksAndHidesItsDialog() {
        TTDelegateActivity host = host();
        host.h = new Dialog(host);
        host.h.show();
        // The key matches the callback's second argument; its three URLs are what the first,
        // second and third links open.
        ModelCache.put("confirm", new HomeFragment("https://a.test/1", "https://a.test/2", "https://a.test/3"));
        ConfirmDialogCallback callback = new ConfirmDialogCallback(host, "https://ad.test/c", "confirm", "", "", "");

        callback.onMainClick(host.h);
        assertEquals("https://ad.test/c", opened(host));
        // The main click both opens the ad URL and hides h. The test therefore shows h again
        // before the link click, to prove that the link call hides it too.
        assertFalse(host.h.isShowing());

        host.h.show();
        callback.onFirstLinkClick();
        assertEquals("https://a.test/1", opened(host));
        assertFalse(host.h.isShowing());
        callback.onSecondLinkClick(host.h);
        assertEquals("https://a.test/2", opened(host));
        // Following a link does not finish the host, unlike the cancel and close paths tested
        // below.
        assertFalse(host.isFinishing());
    }

    @Test
    public void linksWithoutAModelOpenNothingUntilOneIsCached() {
        TTDelegateActivity host = host();
        host.h = new Dialog(host);
        host.h.show();
        ConfirmDialogCallback confirm = new ConfirmDialogCallback(host, "https://ad.test/n", "later", "", "", "");
        ActionDialogCallback action = new ActionDialogCallback(host, "https://ad.test/n", "later", "", "", "");

        confirm.onFirstLinkClick();
        action.onFirstLinkClick(null);
        action.onThirdLinkClick(null);
        // With no model cached under the key, every link click opens nothing, yet the confirm
        // callback still hides h.
        assertNull(opened(host));
        assertFalse(host.h.isShowing());

        // Caching the model after the callbacks exist is enough for their next clicks, so the
        // lookup happens at click time, not in the constructors.
        ModelCache.put("later", new HomeFragment("https://b.test/1", "https://b.test/2", "https://b.test/3"));
        confirm.onSecondLinkClick(null);
        assertEquals("https://b.test/2", opened(host));
        action.onThirdLinkClick(null);
        assertEquals("https://b.test/3", opened(host));
    }

    @Test
    public void actionDialogOpensThePageAndEachLink() {
        TTDelegateActivity host = host();
        ModelCache.put("action", new HomeFragment("https://c.test/1", "https://c.test/2", "https://c.test/3"));
        ActionDialogCallback callback = new ActionDialogCallback(host, "https://ad.test/a", "action", "c", "ok", "no");

        // Every action callback here is passed a null dialog and h is never set, so these paths
        // open their URLs without any dialog.
        callback.onMainClick(null);
        assertEquals("https://ad.test/a", opened(host));
        callback.onFirstLinkClick(null);
        assertEquals("https://c.test/1", opened(host));
        callback.onSecondLinkClick(null);
        assertEquals("https://c.test/2", opened(host));
        callback.onThirdLinkClick(null);
        assertEquals("https://c.test/3", opened(host));
        assertFalse(host.isFinishing());
    }

    @Test
    public void cancelAndCloseAreReportedAndFinishTheHost() {
        TTDelegateActivity confirmHost = host();
        // Cancel records the ad URL in DialogReporter.cancelled and finishes the host; close
        // records it only in closed.
        new ConfirmDialogCallback(confirmHost, "https://ad.test/cc", "t", "", "", "").onCancel(null);
        assertTrue(DialogReporter.cancelled.contains("https://ad.test/cc"));
        assertTrue(confirmHost.isFinishing());

        TTDelegateActivity actionHost = host();
        new ActionDialogCallback(actionHost, "https://ad.test/ac", "t", "", "", "").onClose(null);
        assertTrue(DialogReporter.closed.contains("https://ad.test/ac"));
        assertFalse(DialogReporter.cancelled.contains("https://ad.test/ac"));
        assertTrue(actionHost.isFinishing());
    }

    @Test
    public void externalLinkResultIsReportedAndFinishesTheHost() {
        TTDelegateActivity done = host();
        new ExternalLinkCallback(done, "https://ad.test/ok").onComplete();
        assertTrue(LinkReporter.completed.contains("https://ad.test/ok"));
        assertTrue(done.isFinishing());

        TTDelegateActivity failed = host();
        // A failed link stores its error text by URL and is not counted as completed, yet it still
        // finishes the host.
        new ExternalLinkCallback(failed, "https://ad.test/bad").onError("no browser");
        assertEquals("no browser", LinkReporter.errors.get("https://ad.test/bad"));
        assertFalse(LinkReporter.completed.contains("https://ad.test/bad"));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void closingTheTipDialogDismissesItOnlyWhenHeld() {
        TTDelegateActivity empty = host();
        // With no dialog held in e, closing leaves the host running. With one shown, the dialog is
        // dismissed and the host finishes.
        new CloseDialogListener(empty).onClose(null);
        assertFalse(empty.isFinishing());

        TTDelegateActivity host = host();
        host.e = new Dialog(host);
        host.e.show();
        new CloseDialogListener(host).onClose(host.e);
        assertFalse(host.e.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void dismissingOrClosingANoticeFinishesTheHost() {
        TTDelegateActivity host = host();
        Dialog dialog = new Dialog(host);
        dialog.setOnDismissListener(new ActivityDismissListener(host));
        dialog.show();
        dialog.dismiss();
        // Dialog.dismiss delivers the dismiss listener through a message on the main looper, so
        // the looper is idled before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());

        TTDelegateActivity notice = host();
        new FinishOnDismissListener(notice).onClose(null);
        assertTrue(notice.isFinishing());
    }
}
