/*
 * Runnable that shows one fixed short toast on the production line list activity, using the same
 * text as ShowDetailConnectionErrorToast.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineActivity;

public final class ShowLineConnectionErrorToast implements Runnable {
    public final ProductionLineActivity activity;

    public ShowLineConnectionErrorToast(ProductionLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
