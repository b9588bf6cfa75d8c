/*
 * Shows a short toast on the tech tree screen with a fixed failure text followed by the exception
 * message, which appears as null when the exception carries none.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

public final class  UserInfoErrorToast implements Runnable {
  public final TechTreeActivity activity;
  public final Exception error;

  public UserInfoErrorToast(TechTreeActivity activity, Exception error) {
    this.activity = activity;
    this.error = error;
  }

  @Override
  public final void run() {
        Toast.makeText(activity, "获取用户信息失败: " + error.getMessage(), Toast.LENGTH_SHORT).show();
      }}
