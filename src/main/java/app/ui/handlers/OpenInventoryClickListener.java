/*
 * Click listener on the factory screen that launches InventoryActivity through an explicit intent,
 * with no extras or flags, using the factory activity as the context.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.FactoryActivity;
import com.example.heartofindustry.InventoryActivity;

/**
 * 打开库存管理点击回调
 */
public final class OpenInventoryClickListener implements View.OnClickListener {
    public final FactoryActivity activity;

    public OpenInventoryClickListener(FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InventoryActivity.class));
    }
}
