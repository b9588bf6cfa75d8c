/*
 * Exercises registration from the login screen's register link through to a logged-in main screen.
 * The path covers the live factory-name check, the form's ordered validation, the input filters
 * and the real-name dialog that completes sign-up on the game server. The helpers fill all five
 * fields at once and submit, then read the latest toast, so each validation step is observed
 * through its toast.
 */
package com.example.heartofindustry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterActivityTest extends ServerTestBase {

    /**
     * Sets the privacy flag before the login screen is built, then opens registration from the
     * Intent its register link started.
     */
    private RegisterActivity openRegister() {
        agreePrivacy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_go_register);
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static void type(RegisterActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void fill(RegisterActivity activity, String phone, String nickname, String factory,
            String password, String confirm) {
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_nickname, nickname);
        type(activity, R.id.et_factory_name, factory);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_confirm_password, confirm);
    }

    /**
     * click idles the main looper, so the toast read afterward is the one this submit posted; if a
     * submit posts none, the previous toast comes back instead.
     */
    private static String submitMessage(RegisterActivity activity) {
        click(activity, R.id.btn_register);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void factoryNameIsCheckedWhileTyping() throws Exception {
        // Seeds a factory under the same name, so the first check must report it as taken.
        registerPlayer("13800000010", "红星机械厂");
        RegisterActivity activity = openRegister();
        TextView check = activity.findViewById(R.id.tv_factory_check);

        type(activity, R.id.et_factory_name, "红星机械厂");
        // Advances the main looper by 800 ms of fake time so a delayed check can run; waitFor then
        // keeps idling until the server's answer sets the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> check.getText().toString().equals("✗ 该工厂名称已被使用"));

        type(activity, R.id.et_factory_name, "新星机械厂");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> check.getText().toString().equals("✓ 工厂名称可用"));

        // A blank name hides the check line at once, with no looper advance and no reply to wait
        // for.
        type(activity, R.id.et_factory_name, " ");
        assertEquals(View.GONE, check.getVisibility());
    }

    @Test
    public void formChecksShowTheFirstMistake() {
        RegisterActivity activity = openRegister();
        // Each fill sets every field and corrects only the earliest mistake, so successive submits
        // show the messages in the order the form checks them.
        fill(activity, "", "", "", "", "");
        assertEquals("\u8bf7\u8f93\u5165\u8d26\u53f7", submitMessage(activity));
        fill(activity, "13800", "", "", "", "");
        assertEquals("\u8d26\u53f7\u4e0d\u80fd\u5c11\u4e8e6\u4f4d", submitMessage(activity));
        fill(activity, "13800000011", "", "", "", "");
        assertEquals("\u8bf7\u8f93\u5165\u5382\u957f\u59d3\u540d", submitMessage(activity));
        fill(activity, "13800000011", "李四", "", "", "");
        assertEquals("\u8bf7\u8f93\u5165\u5de5\u5382\u540d\u79f0", submitMessage(activity));
        fill(activity, "13800000011", "李四", "东方厂", "", "");
        assertEquals("\u8bf7\u8bbe\u7f6e\u5bc6\u7801", submitMessage(activity));
        // Equal five-character passwords isolate the length check from the match check that
        // follows.
        fill(activity, "13800000011", "李四", "东方厂", "12345", "12345");
        assertEquals("\u5bc6\u7801\u4e0d\u80fd\u5c11\u4e8e6\u4f4d", submitMessage(activity));
        fill(activity, "13800000011", "李四", "东方厂", "123456", "654321");
        assertEquals("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4", submitMessage(activity));
        // An invalid form must never open the real-name AlertDialog; a dialog of another type is
        // tolerated.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
    }

    @Test
    public void nameAndFactoryInputsTakeOnlyLettersDigitsAndChinese() {
        RegisterActivity activity = openRegister();
        // One disallowed character leaves the field empty, so the filter drops the whole entered
        // text rather than only the symbol.
        type(activity, R.id.et_nickname, "李四!");
        assertEquals("", text(activity, R.id.et_nickname));
        type(activity, R.id.et_factory_name, "东方2厂");
        assertEquals("东方2厂", text(activity, R.id.et_factory_name));
    }

    @Test
    public void registeringLogsTheNewPlayerIn() {
        RegisterActivity activity = openRegister();
        fill(activity, "13800000012", "王五", "长城齿轮厂", "secret1", "secret1");
        // selectedTrack holds the chosen track's code string.
        click(activity, R.id.track_gearbox);
        assertEquals("GEARBOX", activity.selectedTrack);

        // A valid form opens the real-name dialog instead of registering at once. The dialog
        // checks the name, then whether an ID is present, then the ID's length.
        click(activity, R.id.btn_register);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView realName = dialog.findViewById(R.id.et_real_name);
        TextView idCard = dialog.findViewById(R.id.et_id_card);
        View submit = dialog.findViewById(R.id.btn_submit);
        submit.performClick();
        assertEquals("\u8BF7\u8F93\u5165\u771F\u5B9E\u59D3\u540D", ShadowToast.getTextOfLatestToast());
        realName.setText("王五");
        submit.performClick();
        assertEquals("\u8BF7\u8F93\u5165\u8EAB\u4EFD\u8BC1\u53F7", ShadowToast.getTextOfLatestToast());
        // Fourteen characters are refused; the ID accepted below has 18.
        idCard.setText("11010119900101");
        submit.performClick();
        assertEquals("\u8BF7\u8F93\u516518\u4F4D\u6709\u6548\u8EAB\u4EFD\u8BC1\u53F7", ShadowToast.getTextOfLatestToast());

        idCard.setText("110101199001011234");
        submit.performClick();
        // Registration answers in the background, so waitFor pumps the looper until the screen
        // finishes.
        waitFor(activity::isFinishing);
        assertFalse(dialog.isShowing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("长城齿轮厂", main.getStringExtra("factory_name"));
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The diamond label starts as a dash and changes only once home data loads, which shows
        // the new account's session works on the main screen.
        waitFor(() -> !text(screen, R.id.tv_diamond).equals("—"));
    }

    @Test
    public void cancellingRealNameKeepsTheForm() {
        RegisterActivity activity = openRegister();
        fill(activity, "13800000013", "赵六", "长江电气厂", "secret1", "secret1");
        click(activity, R.id.track_electrical);
        // Cancelling closes the dialog with a toast but keeps the activity open, so the filled
        // form can be sent again.
        click(activity, R.id.btn_register);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("请完成实名认证后注册", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
