/*
 * Reacts to the result of the ad permission request. A full grant does nothing. Partly denied
 * permissions get a long toast listing their descriptions. Permanently denied ones get a dialog
 * that offers the app's settings page. Both messages carry one bullet line per permission, taken
 * from PermissionHelper's description.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import java.util.List;

import app.ads.PermissionHelper;

/**
 * What the player is told when the ad permissions come back from the system prompt; shared by
 * every screen that asks for them.
 */
public final class AdPermissionCallback implements PermissionHelper.PermissionCallback {
    /**
     * Serves as the toast context and the dialog owner, and is passed to OpenSettingsListener to
     * launch the settings page.
     */
    public final Activity activity;

    public AdPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        // 权限已全部授权，无需操作
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        // 部分权限被拒绝，提示用户下次启动时可重新授权
        StringBuilder tip = new StringBuilder("部分权限被拒绝，可能影响广告体验：\n");
        for (String perm : deniedPermissions) {
            tip.append("• ").append(PermissionHelper.getPermissionDescription(perm)).append("\n");
        }
        tip.append("\n您可以在下次启动时重新授权。");
        Toast.makeText(activity, tip.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
        // 权限被永久拒绝，引导用户到设置页面手动开启
        StringBuilder tip = new StringBuilder("以下权限被永久拒绝：\n");
        for (String perm : permanentlyDeniedPermissions) {
            tip.append("• ").append(PermissionHelper.getPermissionDescription(perm)).append("\n");
        }
        tip.append("\n这些权限有助于提升广告体验。是否前往设置页开启？");

        // The negative button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(activity)
            .setTitle("权限被永久拒绝")
            .setMessage(tip.toString())
            .setPositiveButton("去设置", new OpenSettingsListener(activity))
            .setNegativeButton("暂不", null)
            .show();
    }
}
