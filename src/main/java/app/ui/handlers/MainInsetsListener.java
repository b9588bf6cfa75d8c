/*
 * Applies system window insets to the main screen. The top inset becomes top padding on the root
 * view, and the bottom inset becomes the bottom navigation's bottom margin.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

public final class MainInsetsListener implements OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public MainInsetsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        View findViewById = activity.findViewById(R.id.bottom_nav);
        if (findViewById != null) {
            int bottomInset = insets.getSystemWindowInsetBottom();
            ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
            // The margin is set only when the navigation's parent is a ConstraintLayout; with any
            // other parent it is left unchanged.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.bottomMargin = bottomInset;
                findViewById.setLayoutParams(params);
                findViewById.requestLayout();
            }
        }
        // Consuming the insets stops them from being passed on to child views, so they are not
        // applied a second time.
        return insets.consumeSystemWindowInsets();
    }
}
