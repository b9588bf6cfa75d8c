/*
 * On submit, validates the registration form and, when every check passes, opens a real-name
 * verification dialog that cannot be canceled. Inputs are trimmed, then checked in a fixed order,
 * and only the first failure is toasted. The submit button's listener receives the validated
 * account, password, name and factory values together with the dialog's two inputs and the dialog
 * itself, so those values travel on to the next step.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.heartofindustry.R;
import com.example.heartofindustry.RegisterActivity;

/**
 * 校验注册输入，通过后显示实名验证对话框。
 */
public final class RegisterSubmitClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Because of trimming, a password of only spaces counts as empty, and the two passwords
        // are compared after both are trimmed.
        String phone = activity.phoneInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        String password2 = activity.confirmPasswordInput.getText().toString().trim();
        String name = activity.nicknameInput.getText().toString().trim();
        String factory = activity.factoryNameInput.getText().toString().trim();
        String errMsg = null;
        // The order matters: account checks come before the name checks, and the password match
        // comes last, so a 5-character account reports only the length error even when the
        // passwords differ.
        if (phone.isEmpty()) {
            errMsg = "\u8bf7\u8f93\u5165\u8d26\u53f7";
        } else if (phone.length() < 6) {
            errMsg = "\u8d26\u53f7\u4e0d\u80fd\u5c11\u4e8e6\u4f4d";
        } else if (name.isEmpty()) {
            errMsg = "\u8bf7\u8f93\u5165\u5382\u957f\u59d3\u540d";
        } else if (factory.isEmpty()) {
            errMsg = "\u8bf7\u8f93\u5165\u5de5\u5382\u540d\u79f0";
        } else if (password.isEmpty()) {
            errMsg = "\u8bf7\u8bbe\u7f6e\u5bc6\u7801";
        } else if (password.length() < 6) {
            errMsg = "\u5bc6\u7801\u4e0d\u80fd\u5c11\u4e8e6\u4f4d";
        } else if (!password.equals(password2)) {
            errMsg = "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4";
        }
        if (errMsg != null) {
            Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示实名制验证对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_realname_verify, null);
        builder.setView(dialogView);
        // Because the dialog is not cancelable, back presses and outside taps do not dismiss it.
        builder.setCancelable(false);
        AlertDialog realNameDialog = builder.create();
        // The transparent window background lets the inflated layout's own background show.
        if (realNameDialog.getWindow() != null) {
            realNameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        realNameDialog.show();
        EditText realNameInput = dialogView.findViewById(R.id.et_real_name);
        EditText idCardInput = dialogView.findViewById(R.id.et_id_card);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        Button btnSubmit = dialogView.findViewById(R.id.btn_submit);
        btnCancel.setOnClickListener(new RealNameRequiredListener(activity, realNameDialog));
        btnSubmit.setOnClickListener(new RegisterClickListener(activity, realNameInput, idCardInput, phone, password, name, factory, realNameDialog));
    }
}
