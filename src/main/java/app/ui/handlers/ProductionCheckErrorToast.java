/*
 * Shows a short toast saying the network request failed, over the production line detail activity,
 * each time the runnable runs.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ProductionCheckErrorToast implements Runnable {

    public final ProductionLineDetailActivity activity;

    public ProductionCheckErrorToast(ProductionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
    }
}
