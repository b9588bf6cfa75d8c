/*
 * Decides whether a guide may appear and attaches a GuideOverlayView for it. show checks a per-key
 * flag in the "guide_prefs" preferences, this instance's showing flag and the process-wide
 * globalShowing flag. It then keeps only the steps whose targets are on screen. The overlay
 * reports back through GuideCallbackAdapter, whose call to markShown saves the key and clears both
 * flags. The overlay's detach handler clears the flags if its screen closes first.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class GuideManager {
      /**
       * Reset by markShown, or when the overlay leaves its window without complete or skip (its
       * screen closed).
       */
      public static volatile boolean globalShowing = false; // 全局互斥：同一时刻只允许一个引导显示
      /**
       * Preference key. Once it is stored as true, show returns at once for this guide.
       */
      public final String guideKey;
      public final java.util.List<GuideStep> steps;
      public final GuideOverlayView.GuideListener listener;
      public final android.view.ViewGroup container;
      public final boolean mandatory;
      public final android.content.SharedPreferences prefs;
      public boolean showing = false;

      // 构造方法之一：接受Activity，从decorView获取content容器
      public GuideManager(Activity activity, String guideKey, List<GuideStep> steps,
                          GuideOverlayView.GuideListener listener, boolean mandatory) {
          this.guideKey = guideKey;
          this.steps = steps;
          this.listener = listener;
          this.mandatory = mandatory;
          this.prefs = activity.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE);
          this.container = (android.view.ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
      }

      // 构造方法二：接受ViewGroup容器
      public GuideManager(android.view.ViewGroup container, String guideKey,
                          List<GuideStep> steps, GuideOverlayView.GuideListener listener,
                          android.content.Context appContext, boolean mandatory) {
          this.guideKey = guideKey;
          this.steps = steps;
          this.listener = listener;
          this.mandatory = mandatory;
          this.container = container;
          this.prefs = appContext.getSharedPreferences("guide_prefs", Context.MODE_PRIVATE);
      }
      public void show() {
          android.util.Log.d("GuideManager", "show: guideKey=" + guideKey + ", isShown=" + prefs.getBoolean(guideKey, false) + ", globalGuideShowing=" + (globalShowing));
          if (prefs.getBoolean(guideKey, false)) return;
          if (showing) return;
          if (globalShowing) return;
          if (steps == null || steps.isEmpty()) return;
          java.util.ArrayList<GuideStep> visibleSteps = new java.util.ArrayList<GuideStep>();
          for (GuideStep step : steps) {
              // isShown requires the view and every ancestor to be visible, so targets that are
              // hidden or off screen are dropped rather than highlighted.
              if (step.target != null && step.target.isShown()) {
                  visibleSteps.add(step);
              }
          }
          // If no target is visible, the guide is not marked shown, so a later show call can try
          // again.
          if (visibleSteps.isEmpty()) return;
          // Both flags are set before the overlay is added, because attaching it immediately shows
          // its first step.
          showing = true;
          globalShowing = true;
          GuideOverlayView overlay = new GuideOverlayView(container.getContext(), visibleSteps, mandatory, new GuideCallbackAdapter(this));
          container.addView(overlay);
      }

      public static void markShown(GuideManager self) {
          // commit writes synchronously, so the key is stored before either flag is cleared or any
          // listener runs.
          self.prefs.edit().putBoolean(self.guideKey, true).commit();
          globalShowing = false;
          self.showing = false;
      }

    }
