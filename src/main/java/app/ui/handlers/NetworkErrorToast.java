/*
 * Shows a short network-request-failed toast on the employee screen. As a Runnable, it can be
 * posted to the main thread from a failing request.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

public final class NetworkErrorToast implements Runnable {
    public final EmployeeActivity activity;

    public NetworkErrorToast(EmployeeActivity employeeActivity) {
        this.activity = employeeActivity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
