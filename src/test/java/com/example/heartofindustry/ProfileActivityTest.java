/*
 * Drives the profile screen against a running game server. Each test registers a player on the
 * server, logs in through the login screen and follows the main screen's profile button. It then
 * checks the row toasts, cache clearing, and logging out back to a login screen that does not log
 * in again by itself.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.ui.handlers.UserSession;

public class ProfileActivityTest extends ServerTestBase {

    /**
     * Registers the player straight on the server, logs in through the UI, then builds the profile
     * activity from the Intent that the profile click queued. substring(9) keeps the last two
     * digits of an 11-digit phone, so a phone ending in 32 gives a factory name ending in 32; the
     * log-out test checks that exact name after logging in again.
     */
    private ProfileActivity openProfile(String phone) throws Exception {
        registerPlayer(phone, "个人中心厂" + phone.substring(9));
        MainActivity main = logIn(phone);
        click(main, R.id.btn_profile);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    @Test
    public void eachRowGivesItsResult() throws Exception {
        ProfileActivity profile = openProfile("13800000030");
        click(profile, R.id.row_bind);
        assertEquals("账号绑定", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.row_quality);
        assertEquals("画质设置", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.row_help);
        assertEquals("帮助与反馈", ShadowToast.getTextOfLatestToast());
        CompoundButton sound = profile.findViewById(R.id.switch_sound);
        // setChecked only fires the listener when the state changes, so the toast changes here
        // only if the sound switch opens checked.
        sound.setChecked(false);
        assertEquals("音效: 关", ShadowToast.getTextOfLatestToast());
        sound.setChecked(true);
        assertEquals("音效: 开", ShadowToast.getTextOfLatestToast());
        click(profile, R.id.iv_back);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void clearingTheCacheDeletesItsFilesAndTheSizeDrops() throws Exception {
        ProfileActivity profile = openProfile("13800000031");
        File folder = new File(profile.getCacheDir(), "images");
        folder.mkdirs();
        // Writes 300 KiB into a subfolder of the cache, so the shown size is nonzero and clearing
        // must remove a nested folder, not only top-level files.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        // Called by hand because the file was written after the screen had already filled in its
        // size label.
        profile.updateCacheSize();
        String before = text(profile, R.id.tv_cache_size);
        click(profile, R.id.row_clear_cache);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());
        String after = text(profile, R.id.tv_cache_size);
        // Compares only the first character, so the check holds whatever unit the label uses; on
        // failure the message shows both values.
        assertTrue(before + " -> " + after, !before.startsWith("0") && after.startsWith("0"));
    }

    @Test
    public void logOutReturnsToLoginWithoutAutoLogin() throws Exception {
        ProfileActivity profile = openProfile("13800000032");
        click(profile, R.id.btn_logout);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(profile.isFinishing());
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("logout", false));

        // Opening login from the logout Intent must leave the screen open with no dialog, which
        // shows it did not log in automatically.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(login.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Resetting the singleton gives logIn a fresh session, and the saved factory name shows
        // that the same account still logs in.
        UserSession.instance = null;
        MainActivity again = logIn("13800000032");
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("个人中心厂32", again.getIntent().getStringExtra("factory_name"));
    }
}
