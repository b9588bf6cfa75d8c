package app.ui.handlers;

import android.widget.Toast;

/**
 * Toast for a failed delist; nothing is shown once the fragment is detached.
 */
public final class  DelistErrorToast implements Runnable {
  public final TradeFragment fragment;
  public final Exception error;

  public DelistErrorToast(TradeFragment fragment, Exception error) {
    this.fragment = fragment;
    this.error = error;
  }

  @Override
  public final void run() {
        if (fragment.getContext() == null) return;
        Toast.makeText(fragment.getContext(), "下架失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
      }}
