/*
 * Cancel handler that closes a popup by removing the overlay layout and its content view from the
 * layout's parent. If the layout is already detached the tap does nothing, so a second tap changes
 * nothing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

public final class  TeamBuildCancelClickListener implements View.OnClickListener {
  public final LinearLayout layout;
  public final View dialogContent;

  public TeamBuildCancelClickListener(LinearLayout layout, View dialogContent) {
    this.layout = layout;
    this.dialogContent = dialogContent;
  }

  @Override
  public final void onClick(View v) {
                                      android.view.ViewGroup parent = (android.view.ViewGroup) layout.getParent();
                                      if (parent != null) {
                                        parent.removeView(layout);
                                        parent.removeView(dialogContent);
                                      }
                                    }}
