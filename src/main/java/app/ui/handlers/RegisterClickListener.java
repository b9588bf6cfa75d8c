/*
 * Validates the real-name and ID card inputs and, if they pass, starts a new thread running
 * RegisterTask. That task gets the phone, password, nickname, factory name and loading dialog
 * given at construction. Each failed check shows a short toast and returns without starting the
 * request.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.heartofindustry.RegisterActivity;

import app.common.ui.util.UiHelper;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final EditText realNameInput;
    public final EditText idCardInput;
    public final String phone;
    public final String password;
    public final String nickname;
    public final String factoryName;
    public final AlertDialog loadingDialog;

    @Override
    public final void onClick(View v) {

        // The real name is trimmed here, while the ID card text is read through UiHelper.readText.
        String realName = realNameInput.getText().toString().trim();
        String idCard = UiHelper.readText(idCardInput);
        String errorMsg = null;

        // The empty checks run in order, so a missing name is reported before a missing ID card
        // and only one toast appears.
        if (realName.isEmpty()) {
            errorMsg = "\u8BF7\u8F93\u5165\u771F\u5B9E\u59D3\u540D";
        } else if (idCard.isEmpty()) {
            errorMsg = "\u8BF7\u8F93\u5165\u8EAB\u4EFD\u8BC1\u53F7";
        }

        if (errorMsg != null) {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        // The length check runs only after both fields are non-empty. Exactly 18 characters pass;
        // for example, 17 or 19 fail. The characters themselves are not checked.
        if (idCard.length() != 18) {
            Toast.makeText(activity, "\u8BF7\u8F93\u516518\u4F4D\u6709\u6548\u8EAB\u4EFD\u8BC1\u53F7", Toast.LENGTH_SHORT).show();
            return;
        }

        new Thread(new RegisterTask(activity, phone, password, nickname, factoryName, realName, idCard, loadingDialog)).start();
    }

    public RegisterClickListener(RegisterActivity activity, EditText realNameInput, EditText idCardInput,
            String phone, String password, String nickname, String factoryName, AlertDialog loadingDialog) {
        this.activity = activity;
        this.realNameInput = realNameInput;
        this.idCardInput = idCardInput;
        this.phone = phone;
        this.password = password;
        this.nickname = nickname;
        this.factoryName = factoryName;
        this.loadingDialog = loadingDialog;
    }
}
