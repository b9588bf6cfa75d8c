/*
 * Closes the shelf screen on click by finishing its activity. It ignores which view was clicked,
 * so it can be shared by several close buttons.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.MyShelfActivity;

public final class MyShelfCloseListener implements View.OnClickListener {
    public final MyShelfActivity activity;

    public MyShelfCloseListener(MyShelfActivity myShelfActivity) {
        this.activity = myShelfActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
