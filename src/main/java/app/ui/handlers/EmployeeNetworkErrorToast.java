/*
 * Runnable that shows a short toast with a fixed message on the employee activity. It creates a
 * Toast, so it is meant to run on the UI thread.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

public final class EmployeeNetworkErrorToast 
        implements java.lang.Runnable {

    public final EmployeeActivity activity;

    public EmployeeNetworkErrorToast(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
