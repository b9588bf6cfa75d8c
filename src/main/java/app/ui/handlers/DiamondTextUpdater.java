/*
 * Resets the diamond counter in the main activity to a dash placeholder, as a Runnable that can be
 * posted to a thread.
 */
package app.ui.handlers;

import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

public final class  DiamondTextUpdater implements Runnable {
  public final MainActivity activity;

  public DiamondTextUpdater(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() { activity.setTextById(R.id.tv_diamond, "—"); }}
