/*
 * Tap handler for the picture quality entry on the profile screen; it only shows a short toast
 * naming the setting and changes nothing.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.example.heartofindustry.ProfileActivity;

public final class  PictureQualityClickListener implements View.OnClickListener {
  public final ProfileActivity activity;

  public PictureQualityClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) { Toast.makeText(activity, "画质设置", Toast.LENGTH_SHORT).show(); }}
