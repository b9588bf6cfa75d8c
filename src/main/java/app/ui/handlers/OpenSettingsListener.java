package app.ui.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去设置": opens this app's page in the system settings, where denied permissions can be granted.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package" URI scheme selects this app's own details page. The dialog and which
        // arguments are ignored.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
