package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * Runnable that shows one fixed short toast on the production line detail activity. Its text
 * differs from ShowDetailConnectionErrorToast's, and nothing else changes.
 */
public final class ShowDetailRequestFailedToast implements Runnable {
    public final ProductionLineDetailActivity activity;

    public ShowDetailRequestFailedToast(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
