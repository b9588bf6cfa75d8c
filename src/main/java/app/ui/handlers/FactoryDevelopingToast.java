/*
 * Click listener for the given FactoryActivity that only shows a short toast saying the feature is
 * still in development and expected in the next version.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.FactoryActivity;

public final class FactoryDevelopingToast implements View.OnClickListener {
    public final FactoryActivity activity;

    @Override
    public final void onClick(View v) {
        FactoryActivity factoryActivity = activity;
        Toast.makeText(factoryActivity, "功能正在开发中,预计下版本更新", Toast.LENGTH_SHORT).show();
    }

    public FactoryDevelopingToast(FactoryActivity activity) {
        this.activity = activity;
    }
}
