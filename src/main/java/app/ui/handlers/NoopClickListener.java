/*
 * Click listener that does nothing, shared through the single static INSTANCE.
 */
package app.ui.handlers;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View it) {
    }
}
