/*
 * Runnable that shows one fixed short toast on the production line detail activity and changes
 * nothing else. Its text is the same as in ShowLineConnectionErrorToast.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ShowDetailConnectionErrorToast implements Runnable {
    public final ProductionLineDetailActivity activity;

    public ShowDetailConnectionErrorToast(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
}
