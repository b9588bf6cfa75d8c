/*
 * Click listener that starts TechTreeActivity from the factory screen with an explicit intent and
 * no extras, without finishing the factory activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.example.heartofindustry.FactoryActivity;
import com.example.heartofindustry.TechTreeActivity;

public final class OpenTechTreeClick implements View.OnClickListener {
    public final FactoryActivity activity;

    public OpenTechTreeClick(FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, TechTreeActivity.class));
    }
}
