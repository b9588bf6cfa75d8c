/*
 * Builds the registration JSON from the stored fields plus the activity's selected track and posts
 * it to the register endpoint. The parsed reply goes to RegisterSuccessRunnable on the UI thread,
 * together with the loading dialog, phone and password. Any exception is logged and reported
 * through RegisterNetworkErrorToast instead.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.util.Log;

import com.example.heartofindustry.RegisterActivity;

import org.json.JSONObject;

public final class RegisterTask implements Runnable {
    public final RegisterActivity activity;
    public final String phone;
    public final String password;
    public final String nickname;
    public final String factoryName;
    public final String realName;
    public final String idCard;
    public final AlertDialog loadingDialog;

    @Override
    public final void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("password", password);
            json.put("nickname", nickname);
            json.put("factoryName", factoryName);
            // The track value is the activity's selectedTrack upper-cased; a null selectedTrack throws
            // here and lands in the error toast path.
            json.put("track", activity.selectedTrack.toUpperCase());
            json.put("realName", realName);
            json.put("idCard", idCard);
            // The post runs on the thread that calls run; RegisterClickListener starts this task
            // on a new thread, so the UI is reached only through runOnUiThread.
            String response = ApiClient.post("/auth/register", json.toString());
            ApiResponse apiResponse = new ApiResponse(response);
            activity.runOnUiThread(new RegisterSuccessRunnable(activity, apiResponse, loadingDialog, phone, password));
        } catch (Exception e) {
            // String.valueOf keeps a null exception message from reaching Log.e as null; the text
            // "null" is logged instead.
            Log.e("doRegister", String.valueOf(e.getMessage()));
            activity.runOnUiThread(new RegisterNetworkErrorToast(activity, e));
        }
    }

    public RegisterTask(RegisterActivity activity, String phone, String password, String nickname,
            String factoryName, String realName, String idCard, AlertDialog loadingDialog) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.nickname = nickname;
        this.factoryName = factoryName;
        this.realName = realName;
        this.idCard = idCard;
        this.loadingDialog = loadingDialog;
    }
}
