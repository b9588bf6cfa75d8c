/*
 * Reports the result of a production-line switch request on the UI thread. On success it shows a
 * long toast naming the value passed as productCode, then reloads the line detail through
 * loadLineDetail. On failure it shows the server message as a short toast, or 切换失败 when that
 * message is null.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

/**
 * 产线切换结果更新
 */
public final class ProductionLineSwitchResultRunnable implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse result;
    /**
     * Despite its name, this field holds the constructor's productCode argument, and that value is
     * what the success toast prints.
     */
    public final String productionLineName;

    public ProductionLineSwitchResultRunnable(ProductionLineDetailActivity activity, ApiResponse result, String productCode) {
        this.activity = activity;
        this.result = result;
        this.productionLineName = productCode;
    }

    @Override
    public final void run() {
        ProductionLineDetailActivity detailActivity = this.activity;
        ApiResponse apiResponse = this.result;
        String lineName = this.productionLineName;
        if (apiResponse.isSuccess()) {
            Toast.makeText(detailActivity, "切换成功！" + lineName + " 已派遣到产线", Toast.LENGTH_LONG).show();
            detailActivity.loadLineDetail();
            return;
        }
        String message = apiResponse.message;
        // Only a null message falls back to the default text; an empty message is shown as is.
        if (message == null) {
            message = "切换失败";
        }
        Toast.makeText(detailActivity, message, Toast.LENGTH_SHORT).show();
    }
}
