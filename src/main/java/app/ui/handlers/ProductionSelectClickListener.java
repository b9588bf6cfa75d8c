/*
 * Routes a product selection on the line detail screen according to the line's layout type and
 * whether it is producing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONObject;

import app.core.concurrent.AppExecutors;

public final class ProductionSelectClickListener implements View.OnClickListener {
    public final ProductionLineDetailActivity activity;
    public final String productName;
    public final JSONObject order;

    public ProductionSelectClickListener(ProductionLineDetailActivity activity, String productName, JSONObject order) {
        this.activity = activity;
        this.productName = productName;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // A non-flexible line that is already producing is refused with a toast. The layout type
        // is compared case-insensitively, so "flexible" also matches.
        if (!"FLEXIBLE".equalsIgnoreCase(activity.layoutType) && activity.productionActive) {
            Toast.makeText(activity,
                    "\u5f53\u524d\u6b63\u5728\u751f\u4ea7\u4e2d\uff0c\u8bf7\u7b49\u5f85\u751f\u4ea7\u7ed3\u675f\u540e\u518d\u8fdb\u884c\u751f\u4ea7\u9009\u62e9",
                    Toast.LENGTH_SHORT).show();
        } else if ("FLEXIBLE".equalsIgnoreCase(activity.layoutType)) {
            // Flexible lines are never blocked by productionActive here; they go to a
            // ProductionRecordCheckTask.
            AppExecutors.backgroundExecutor().execute(new ProductionRecordCheckTask(activity, productName, order));
        } else {
            // Idle non-flexible lines fetch the orders for the product first, and that task goes
            // on to show the order detail dialog.
            AppExecutors.backgroundExecutor().execute(new LoadOrdersByProductTask(activity, productName, order));
        }
    }
}
