/*
 * Close-button handler that finishes the factory activity, which returns to the screen below it on
 * the back stack.
 */
package app.ui.handlers;

import android.view.View;

import com.example.heartofindustry.FactoryActivity;

/**
 * 关闭按钮监听器。
 */
public final class FactoryCloseClickListener implements View.OnClickListener {
    public final FactoryActivity activity;

    public FactoryCloseClickListener(FactoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
