/*
 * Reports the result of starting production on the line detail screen.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ShowStartProductionResultTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse result;
    public final String productName;
    public final int count;

    public ShowStartProductionResultTask(ProductionLineDetailActivity activity, ApiResponse result, String productName, int count) {
        this.activity = activity;
        this.result = result;
        this.productName = productName;
        this.count = count;
    }

    @Override
    public void run() {
        if (result.isSuccess()) {
            // The success toast joins the product name and the count; for example, a count of 10
            // gives the name, " × 10" and a fixed suffix.
            Toast.makeText(activity, "\u5f00\u59cb\u751f\u4ea7: " + productName + " \u00d7 " + count + "\u4ef6",
                    Toast.LENGTH_SHORT).show();
            // The line detail is reloaded only on success.
            activity.loadLineDetail();
        } else {
            String message = result.message;
            // A null or empty server message uses a fixed failure text.
            Toast.makeText(activity, message == null || message.isEmpty() ? "\u542f\u52a8\u751f\u4ea7\u5931\u8d25" : message,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
