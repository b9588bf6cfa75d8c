/*
 * Click handler that starts ProductionLineActivity, using the factory activity both as the context
 * and as the launcher.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.FactoryActivity;
import com.example.heartofindustry.ProductionLineActivity;

/**
 * Opens the production line screen from the factory screen.
 */
public final class OpenProductionLineOnClick implements View.OnClickListener {
    public final FactoryActivity activity;

    public OpenProductionLineOnClick(FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A plain explicit intent with no extras or flags.
        activity.startActivity(new Intent(activity, ProductionLineActivity.class));
    }
}
