/*
 * Click handler that opens the order screen from the factory screen by starting OrderActivity with
 * an explicit intent.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.FactoryActivity;
import com.example.heartofindustry.OrderActivity;

public final class FactoryOrderClickListener implements View.OnClickListener {
    public final FactoryActivity activity;

    public FactoryOrderClickListener(FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, OrderActivity.class));
    }
}
