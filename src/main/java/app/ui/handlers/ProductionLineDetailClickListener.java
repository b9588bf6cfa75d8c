/*
 * Opens the production line detail screen for one line when its view is clicked. It copies the
 * line's fields into Intent extras under fixed keys, including the raw slots JSON. The detail
 * activity therefore receives all its starting data through the intent. String fields that may be
 * null are sent as empty strings, so each of those extras is always present as a non-null string.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.heartofindustry.ProductionLineActivity;
import com.example.heartofindustry.ProductionLineDetailActivity;

public final class ProductionLineDetailClickListener implements View.OnClickListener {
    public final ProductionLineActivity activity;
    public final ProductionLine line;

    public ProductionLineDetailClickListener(ProductionLineActivity productionLineActivity, ProductionLine productionLine) {
        this.activity = productionLineActivity;
        this.line = productionLine;
    }

    @Override
    public final void onClick(View view) {
        ProductionLine productionLine = this.line;
        Intent intent = new Intent(activity, ProductionLineDetailActivity.class);
        intent.putExtra("lineId", productionLine.id);
        intent.putExtra("name", productionLine.getName());
        String productName = productionLine.productName;
        // productName, status, productGroup and slots are read as fields and defaulted to empty.
        // name and layoutType come from getters and are passed on unchanged, without that default.
        if (productName == null) {
            productName = "";
        }
        intent.putExtra("productName", productName);
        intent.putExtra("layoutType", productionLine.getLayoutType());
        String status = productionLine.status;
        if (status == null) {
            status = "";
        }
        intent.putExtra("status", status);
        // These extras keep the types of their fields, so the detail screen must read each one
        // with the getter for that type, or it gets the default value.
        intent.putExtra("dailyCapacity", productionLine.dailyCapacity);
        intent.putExtra("cycleMinutes", productionLine.cycleMinutes);
        String productGroup = productionLine.productGroup;
        if (productGroup == null) {
            productGroup = "";
        }
        intent.putExtra("productGroup", productGroup);
        String slotsJson = productionLine.slots;
        if (slotsJson == null) {
            slotsJson = "";
        }
        intent.putExtra("slotsJson", slotsJson);
        intent.putExtra("unlocked", productionLine.unlocked);
        intent.putExtra("unlockCost", productionLine.unlockCost);
        Log.d("LineDebug", "passing to detail: unlocked=" + productionLine.unlocked + ", unlockCost=" + productionLine.unlockCost);
        activity.startActivity(intent);
    }
}
