/*
 * Closes the activity's dialog if it is still showing and then reloads the order detail, so the
 * reload runs whether or not a dialog existed.
 */
package app.ui.handlers;

import android.app.AlertDialog;

public final class  DialogDismissTask implements Runnable {
  public final AdCallback callback;

  public DialogDismissTask(AdCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
          AlertDialog dialog = callback.activity.dialog;
          if (dialog != null && dialog.isShowing()) { callback.activity.dialog.dismiss(); }
          callback.activity.loadOrderDetail();
        }}
