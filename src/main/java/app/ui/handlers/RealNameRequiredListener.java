/*
 * Handles the button in the registration dialog. It dismisses the dialog and shows a toast asking
 * the user to finish real-name verification before registering; it does nothing else.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.RegisterActivity;

public final class RealNameRequiredListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final AlertDialog dialog;

    public RealNameRequiredListener(RegisterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Toast.makeText(activity, "请完成实名认证后注册", Toast.LENGTH_SHORT).show();
    }
}
