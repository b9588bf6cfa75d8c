/*
 * Switch listener on the profile screen that only toasts the new sound effect state, on or off; no
 * setting is stored or applied here.
 */
package app.ui.handlers;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.heartofindustry.ProfileActivity;

public final class  SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final ProfileActivity activity;

  public SoundToggleListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton b, boolean on) {
        Toast.makeText(activity, "音效: " + (on ? "开" : "关"), Toast.LENGTH_SHORT).show();
      }}
