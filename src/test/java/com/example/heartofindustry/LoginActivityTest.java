/*
 * Drives LoginActivity under Robolectric against the test server inherited from ServerTestBase. It
 * covers the first-start privacy dialog, the agreement screens reached from the login links,
 * password login with its error toasts, and auto-login from a stored token. The privacy choice is
 * read back from the "app_prefs" shared preferences. Tests that need a plain login screen call
 * agreePrivacy first. Server replies arrive asynchronously, so assertions on them go through
 * waitFor or waitForToast rather than running right after a click.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.u;
import app.ui.handlers.ApiClient;
import app.ui.handlers.UserSession;

public class LoginActivityTest extends ServerTestBase {

    /**
     * Reads the flag the activity persists; false when the key was never written, which is what a
     * fresh first start sees.
     */
    private static boolean privacyAgreed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .getBoolean("privacy_agreed", false);
    }

    @Test
    public void firstStartShowsThePrivacySummary() {
        // setup runs create, start and resume, so the privacy dialog is already showing when it
        // returns.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Looks for a section heading inside the summary text, which proves the body was filled in
        // and not only inflated.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_privacy_summary)).getText().toString().contains("【我们收集的信息】"));
        // The login form is still inflated behind the dialog.
        assertNotNull(activity.findViewById(R.id.btn_login));
    }

    @Test
    public void disagreeClosesTheApp() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Disagreeing must finish the activity and leave the flag unset, so the dialog returns on
        // the next start.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("\u9700\u8981\u540c\u610f\u9690\u79c1\u653f\u7b56\u624d\u80fd\u4f7f\u7528\u672c\u5e94\u7528", ShadowToast.getTextOfLatestToast());
        assertFalse(privacyAgreed());
    }

    @Test
    public void agreeIsRememberedAndSetsUpTheAdSdk() {
        // Cleared first so the non-null check below can only pass if the agree click assigned it.
        u.a = null;
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(privacyAgreed());
        assertNotNull(u.a);

        // Forgets the first dialog so getLatestDialog gives null unless the second start opens a
        // new one; a remembered agreement must skip it.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Fires the ClickableSpan found at the first character of link, as a tap on that word would;
     * link must appear in the text and carry a span, and [0] takes the first one there.
     */
    private static void clickSpan(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(link);
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void agreementsOpenFromTheLinksAndTheDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView links = login.findViewById(R.id.tv_agreement);
        clickSpan(links, login.getString(R.string.user_agreement));
        // Robolectric only records the launch, so the started intent is replayed into a fresh
        // AgreementActivity.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals(login.getString(R.string.user_agreement_title), text(agreement, R.id.tv_title));
        // The user agreement shows as scrolled text with the web view gone; the privacy policy
        // further down is the reverse.
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.scroll_content).getVisibility());
        assertEquals(View.GONE, agreement.webView.getVisibility());
        click(agreement, R.id.iv_back);
        assertTrue(agreement.isFinishing());

        clickSpan(links, login.getString(R.string.privacy_policy));
        Intent privacy = shadowOf(login).getNextStartedActivity();
        // The view-full button in the privacy dialog must launch the same document type as the
        // privacy link did.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_view_full).performClick();
        assertEquals(privacy.getStringExtra("type"), shadowOf(login).getNextStartedActivity().getStringExtra("type"));
        AgreementActivity policy = Robolectric.buildActivity(AgreementActivity.class, privacy).setup().get();
        assertEquals(login.getString(R.string.privacy_policy_title), text(policy, R.id.tv_title));
        assertEquals(View.VISIBLE, policy.webView.getVisibility());
        // A back press finishes the policy screen just as the back icon finished the agreement.
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void loginOpensTheMainScreenWithThePlayersData() throws Exception {
        // registerPlayer creates the account on the server; logIn returns the MainActivity it
        // opened.
        registerPlayer("13800000001", "钢铁一厂");
        MainActivity main = logIn("13800000001");
        assertEquals("钢铁一厂", main.getIntent().getStringExtra("factory_name"));
        long gold = UserSession.getInstance().gold;
        // Gold loads asynchronously and is formatted with grouping separators, for example 70000
        // shows as "70,000".
        waitFor(() -> text(main, R.id.tv_gold).equals(String.format("%,d", gold)));
        // A successful login leaves a non-empty JWT in the shared session singleton.
        assertTrue(UserSession.getInstance().jwtToken.length() > 0);
    }

    @Test
    public void loginFailuresShowTheirMessages() throws Exception {
        registerPlayer("13800000002", "钢铁二厂");
        agreePrivacy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView account = login.findViewById(R.id.et_account);
        TextView password = login.findViewById(R.id.et_password);

        // The account is checked before the password, so the first empty click reports the account
        // and the second reports the password.
        click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("13800000002");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // The wrong password is reported asynchronously, and the button must be enabled again
        // afterwards so the user can retry.
        password.setText("wrong-password");
        click(login, R.id.btn_login);
        waitForToast("\u5BC6\u7801\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        // An unregistered number gets its own message and keeps the login screen open.
        account.setText("13900000000");
        click(login, R.id.btn_login);
        waitForToast("\u672a\u67E5\u8BE2\u5230\u7528\u6237\uFF0C\u8BF7\u6CE8\u518C");
        assertFalse(login.isFinishing());

        // Any other refusal shows the server's own message.
        ApiClient.baseUrl = server.url() + "/v0";
        // A base path the test server does not serve yields a refusal outside the two mapped
        // cases.
        click(login, R.id.btn_login);
        waitForToast("接口不存在");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void storedTokenLogsInAutomatically() throws Exception {
        // The token returned at registration is valid on the server, so saving it makes the next
        // start skip the form.
        String token = registerPlayer("13800000003", "钢铁三厂");
        agreePrivacy();
        UserSession session = UserSession.getInstance();
        // The session is loaded, edited and saved to storage, so the activity started next reads
        // it as a returning user.
        session.loadSession(RuntimeEnvironment.getApplication());
        // The id is arbitrary; the test checks only that the main screen opens with the factory
        // name tied to the token.
        session.playerId = 1;
        session.jwtToken = token;
        session.save();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Auto-login completes asynchronously, so the test polls until the activity finishes.
        waitFor(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("钢铁三厂", main.getStringExtra("factory_name"));
    }

    @Test
    public void unknownStoredTokenClearsTheSession() {
        agreePrivacy();
        UserSession session = UserSession.getInstance();
        session.loadSession(RuntimeEnvironment.getApplication());
        session.playerId = 7;
        // A token the server does not know must not log in: the session is cleared and the form
        // stays open.
        session.jwtToken = "stale-token";
        session.save();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> !UserSession.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        assertNull(UserSession.getInstance().jwtToken);
    }
}
