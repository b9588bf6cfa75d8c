/*
 * Click listener for one track option on the register screen. It stores labels[index] as the
 * activity's selectedTrack. It then restyles every layout in layoutIds so that only the clicked
 * option looks selected.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.heartofindustry.R;
import com.example.heartofindustry.RegisterActivity;

public final class RegisterTrackSelector 
        implements View.OnClickListener {

    public final RegisterActivity activity;
    public final String[] labels;
    public final int index;
    public final int[] layoutIds;

    public RegisterTrackSelector(RegisterActivity activity, String[] labels, int index, int[] layoutIds) {
        this.activity = activity;
        this.labels = labels;
        this.index = index;
        this.layoutIds = layoutIds;
    }

    @Override
    public final void onClick(View v) {
        // index must be valid for labels, and each option's listener carries its own index.
        activity.selectedTrack = labels[index];
        for (int i = 0; i < layoutIds.length; i++) {
            LinearLayout layout = (LinearLayout) activity.findViewById(layoutIds[i]);
            // Every listed layout must exist in the activity and hold a TextView at child position
            // 1, or the cast or call fails.
            View childAt = layout.getChildAt(1);
            TextView label;
            int colorRes;
            // Only the matching index gets the selected background and white text. Every other
            // layout is reset to unselected and gray, which clears any earlier choice.
            if (i == index) {
                layout.setBackgroundResource(R.drawable.bg_track_selected);
                label = (TextView) childAt;
                colorRes = R.color.white;
            } else {
                layout.setBackgroundResource(R.drawable.bg_track_unselected);
                label = (TextView) childAt;
                colorRes = R.color.text_gray;
            }
            label.setTextColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
