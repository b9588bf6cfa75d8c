/*
 * Reads the name, price and quantity fields on the publish screen and requires each to be
 * non-empty. It then shows a success toast naming the product and finishes the activity; no
 * request is sent here. If any field is empty, it shows a prompt and leaves the screen open.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.heartofindustry.ProductPublishActivity;
import com.example.heartofindustry.R;

import app.common.ui.util.UiHelper;

/**
 * Validates the product form on the publish screen and simulates
 * listing the product, finishing the activity on success.
 */
public final class PublishProductClickListener implements View.OnClickListener {
    public final ProductPublishActivity activity;

    public PublishProductClickListener(ProductPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductPublishActivity self = activity;
        EditText etName = self.findViewById(R.id.et_product_name);
        EditText etPrice = self.findViewById(R.id.et_product_price);
        EditText etQuantity = self.findViewById(R.id.et_product_quantity);
        String name = UiHelper.readText(etName);
        String price = UiHelper.readText(etPrice);
        String quantity = UiHelper.readText(etQuantity);
        // Only emptiness is checked: price and quantity are never parsed as numbers, so text such
        // as "abc" passes.
        boolean valid = !name.isEmpty() && !price.isEmpty() && !quantity.isEmpty();
        if (valid) {
            Toast.makeText(self, "产品「" + name + "」上架成功！", Toast.LENGTH_SHORT).show();
            self.finish();
        } else {
            Toast.makeText(self, "请填写完整的产品信息", Toast.LENGTH_SHORT).show();
        }
    }
}
