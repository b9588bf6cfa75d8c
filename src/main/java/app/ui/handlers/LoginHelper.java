package app.ui.handlers;

import app.dialog.BaseDialog;

import com.example.heartofindustry.LoginActivity;

/**
 * BaseDialog subclass whose constructor ignores the activity argument.
 */
public class LoginHelper extends BaseDialog {
    public LoginHelper(LoginActivity activity) {}
}
