/*
 * Runnable showing a short toast on the tech tree screen saying a project is already being
 * researched and unlocking must wait until it finishes.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

public final class ResearchLockToast implements Runnable {
    public final TechTreeActivity activity;

    public ResearchLockToast(TechTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "当前有研究中的项目，请等待完成后解锁", Toast.LENGTH_SHORT).show();
    }
}
