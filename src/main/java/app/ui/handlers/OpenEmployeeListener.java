/*
 * Click handler that opens the employee screen from the factory screen with an explicit intent.
 * The factory activity stays on the back stack beneath it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.EmployeeActivity;
import com.example.heartofindustry.FactoryActivity;

public final class OpenEmployeeListener implements View.OnClickListener {
    public final FactoryActivity activity;

    public OpenEmployeeListener(FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FactoryActivity a = activity;
        a.startActivity(new Intent(a, EmployeeActivity.class));
    }
}
