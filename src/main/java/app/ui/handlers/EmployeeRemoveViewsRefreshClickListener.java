package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.heartofindustry.EmployeeActivity;

/**
 * Closes the overlay and then starts the team building. The id is stored but not used in onClick.
 */
public final class EmployeeRemoveViewsRefreshClickListener implements View.OnClickListener {
    public final EmployeeActivity activity;
    public final LinearLayout container;
    public final View view;
    public final int id;

    public EmployeeRemoveViewsRefreshClickListener(EmployeeActivity activity, LinearLayout container, View view, int id) {
        this.activity = activity;
        this.container = container;
        this.view = view;
        this.id = id;
    }

    @Override
    public final void onClick(View view2) {
        // 从布局中移除 container 和 view
        ViewGroup parent = (ViewGroup) container.getParent();
        // A null parent means the views were already removed, and only the reload runs.
        if (parent != null) {
            parent.removeView(container);
            parent.removeView(view);
        }
        // Start the team building
        activity.startTeamBuild();
    }
}
