/*
 * Click handler that closes the tech tree screen by finishing its activity, returning to whatever
 * screen lies beneath.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.TechTreeActivity;

public final class TechTreeCloseListener implements View.OnClickListener {
    public final TechTreeActivity activity;

    public TechTreeCloseListener(TechTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
