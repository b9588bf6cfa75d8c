/*
 * Confirm button handler that starts unlocking the precision line by running UnlockPrecisionTask
 * on the background executor; the dialog is passed along to the task rather than dismissed here.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import app.core.concurrent.AppExecutors;

import com.example.heartofindustry.ProductionLineActivity;

public final class  UnlockPrecisionConfirmClickListener implements View.OnClickListener {
  public final ProductionLineActivity activity;
  public final Dialog d;

  public UnlockPrecisionConfirmClickListener(ProductionLineActivity activity, Dialog d) {
    this.activity = activity;
    this.d = d;
  }

  @Override
  public final void onClick(View v) {
            AppExecutors.backgroundExecutor().execute(new UnlockPrecisionTask(activity, d));
        }}
