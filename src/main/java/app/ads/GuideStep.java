/*
 * Describes one guide step: the view to highlight and the texts for the bubble. This constructor
 * always sets shape to 0, the rounded rectangle.
 */
package app.ads;

import android.view.View;

public class GuideStep {
    public final android.view.View target;    // target view
    public final String title;          // title
    public final String description;    // description
    public final int shape;                   // shape (0=round rect, 1=circle)

   public GuideStep(View target, String title, String description) {
      this.target = target;
      this.title = title;
      this.description = description;
      this.shape = 0;
   }
}
