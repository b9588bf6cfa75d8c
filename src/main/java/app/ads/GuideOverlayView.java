/*
 * A full-screen dimming layer that walks the user through a list of steps, one target view at a
 * time. Attaching to a window calls showStep with the current index. showStep fills the bubble
 * texts, wires the next and skip buttons, posts a BubblePositioner and redraws, and onDraw then
 * cuts a hole over the current target. Clicking next moves the index forward; going past the last
 * step reports completion and removes the view, while skip reports and removes it directly. The
 * view swallows every touch and, when mandatory, the back key.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.heartofindustry.R;

import java.util.List;

public class GuideOverlayView extends FrameLayout {
    public final List<GuideStep> steps;
    public final GuideListener listener;
    public final boolean mandatory;
    public int currentStep = 0;

    public interface GuideListener {
        void onComplete();
        void onSkip();
    }

    public android.widget.TextView titleView, descriptionView, nextView, skipView;
    public android.view.View bubbleView;
    public final int maskColor;
    public final float cornerRadius;
    public final android.graphics.Paint maskPaint;

   public GuideOverlayView(Context context, List<GuideStep> steps, boolean mandatory, GuideOverlayView.GuideListener listener) {
      super(context);
      this.currentStep = 0;
      this.steps = steps;
      this.listener = listener;
      this.mandatory = mandatory;
      this.maskColor = -872415232;
      // Corner radius of the rectangular hole: 12dp converted to pixels.
      this.cornerRadius = 12.0F * this.getResources().getDisplayMetrics().density;
      this.maskPaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
      this.maskPaint.setColor(-872415232);
      this.maskPaint.setStyle(android.graphics.Paint.Style.FILL);
      this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      android.view.View bubble = android.widget.FrameLayout.inflate(this.getContext(), R.layout.guide_bubble, null);
      this.bubbleView = bubble;
      this.titleView = (android.widget.TextView)bubble.findViewById(R.id.tv_guide_title);
      this.descriptionView = (android.widget.TextView)bubble.findViewById(R.id.tv_guide_desc);
      this.nextView = (android.widget.TextView)bubble.findViewById(R.id.tv_guide_next);
      this.skipView = (android.widget.TextView)bubble.findViewById(R.id.tv_guide_skip);
      // The bubble spans the overlay's full width. BubblePositioner sets its top margin again for
      // each step.
      android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.bottomMargin = (int)(16.0F * this.getResources().getDisplayMetrics().density);
      bubble.setLayoutParams(lp);
      this.addView(bubble);
      // FrameLayout skips onDraw by default; clearing that flag lets the mask be drawn.
      this.setWillNotDraw(false);
      this.setClickable(true);
      this.setFocusable(true);
      // Focus lets dispatchKeyEvent receive the back key in mandatory mode.
      if (mandatory) {
         this.setFocusableInTouchMode(true);
         this.requestFocus();
      }
   }

   /**
    * An index in range shows that step. Any other index ends the guide: onComplete runs, then the
    * view is removed from its parent. Example: with three steps, clicking next on index 2 calls
    * showStep(3) and finishes the guide.
    */
   public final void showStep(int index) {
      if (index >= 0 && index < this.steps.size()) {
         this.currentStep = index;
         GuideStep step = this.steps.get(index);
         this.titleView.setText(step.title);
         this.descriptionView.setText(step.description);
         String nextText;
         // The last step's button gets the finishing label instead of the next-step label.
         if (index == this.steps.size() - 1) {
            nextText = "完成";
         } else {
            nextText = "下一步";
         }

         this.nextView.setText(nextText);
         android.widget.TextView skip = this.skipView;
         if (skip != null) {
            skip.setVisibility(this.mandatory ? View.GONE : View.VISIBLE);
         }

         // Each step installs a fresh listener holding its own index, so a click always moves
         // forward from the step it was shown for.
         this.nextView.setOnClickListener(new NextStepClickListener(this, index));
         if (!this.mandatory) {
            this.skipView.setOnClickListener(new SkipClickListener(this));
         }

         // Positioning is posted to run later on the UI thread rather than now, while the new
         // texts have not yet been measured.
         this.post(new BubblePositioner(this, step));
         // Redraws so the hole moves to the new target.
         this.invalidate();
      } else {
         // When the listener is a GuideManager's adapter, this marks the guide shown before the
         // view is removed.
         GuideOverlayView.GuideListener guideListener = this.listener;
         if (guideListener != null) {
            guideListener.onComplete();
         }

         android.view.ViewParent parent = this.getParent();
         if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(this);
         }

      }
   }

   // Dims the whole view and cuts a hole around the current step's target
   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.currentStep < this.steps.size()) {
         // The mask is painted into a separate bitmap on every draw, so CLEAR erases only the mask
         // and not what lies beneath the overlay.
         Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas bitmapCanvas = new Canvas(bitmap);
         bitmapCanvas.drawColor(this.maskColor);
         GuideStep step = this.steps.get(this.currentStep);
         android.view.View target = step.target;
         // A hidden or missing target leaves the whole screen dimmed with no hole.
         if (target != null && target.isShown()) {
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            int[] overlayLoc = new int[2];
            this.getLocationOnScreen(overlayLoc);
            int left = location[0] - overlayLoc[0];
            int top = location[1] - overlayLoc[1];
            int right = left + target.getWidth();
            int bottom = top + target.getHeight();
            // The hole extends 6dp beyond the target on every side. Example: at density 2, a
            // 100x40 target at (50,200) becomes the rectangle from (38,188) to (162,252).
            int pad = (int)(6.0F * this.getResources().getDisplayMetrics().density);
            left -= pad;
            top -= pad;
            right += pad;
            bottom += pad;
            android.graphics.Paint holePaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (step.shape == 1) {
               float cx = (float)(left + right) / 2.0F;
               float cy = (float)(top + bottom) / 2.0F;
               // The circle is sized by the longer side, so a 124x64 padded box gets radius 62.
               float radius = Math.max(right - left, bottom - top) / 2.0F;
               bitmapCanvas.drawCircle(cx, cy, radius, holePaint);
            } else {
               android.graphics.RectF rect = new android.graphics.RectF(left, top, right, bottom);
               bitmapCanvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, holePaint);
            }
         }

         canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
         // The bitmap is released right after drawing; the next draw creates a new one.
         bitmap.recycle();
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Consuming every touch keeps taps from reaching the views underneath. The bubble's buttons
      // are children, so they still receive their clicks first.
      return true;
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      // In mandatory mode the back key release is consumed, so back cannot
      // dismiss the guide.
      return this.mandatory && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK ? true : super.dispatchKeyEvent(event);
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // A guide whose screen closed before complete or skip gives up the one-guide slot.
      if (this.listener instanceof GuideCallbackAdapter adapter && adapter.manager.showing) {
         adapter.manager.showing = false;
         GuideManager.globalShowing = false;
      }
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Attaching shows the current step, so the guide starts as soon as GuideManager adds the
      // view.
      this.showStep(this.currentStep);
   }
}
