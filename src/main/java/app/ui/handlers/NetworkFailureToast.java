/*
 * Shows a short toast with a fixed message, using the EmployeeActivity as context; it carries no
 * response or error details.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.EmployeeActivity;

public final class NetworkFailureToast implements Runnable {
    public final EmployeeActivity activity;

    @Override
    public final void run() {
        Toast.makeText(this.activity, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }

    public NetworkFailureToast(EmployeeActivity activity) {
        this.activity = activity;
    }
}
