/*
 * Deletes both the internal and the external cache directories through the profile activity's
 * recursive delete. It then refreshes the displayed cache size and confirms with a short toast.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.ProfileActivity;

public final class ClearCacheClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ClearCacheClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteRecursively(activity.getCacheDir());
        activity.deleteRecursively(activity.getExternalCacheDir());
        activity.updateCacheSize();
        Toast.makeText(activity, "缓存已清除", Toast.LENGTH_SHORT).show();
    }
}
