/*
 * Static helpers that apply common settings to Android views and text: styling a TextView,
 * padding, layout weight, dialog window size, building rows, reading trimmed input, showing toasts
 * and adding guide steps or labeled tags. No state is kept; each call acts only on the objects
 * passed in.
 */
package app.common.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.heartofindustry.ProductionLineDetailActivity;

import app.ads.GuideStep;


import java.util.List;

/**
 * Small view and text helpers shared by the screens.
 */
public final class UiHelper {

    /**
     * The builder is not reset, so it keeps everything appended so far: calling with true and then
     * false logs "true" and then "truefalse".
     */
    public static void appendAndLog(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        Log.d(tag, sb.toString());
    }

    public static void addGuideStep(View target, String title, String desc, List<GuideStep> steps) {
        steps.add(new GuideStep(target, title, desc));
    }

    /**
     * Leading and trailing whitespace is trimmed, so "  12 " reads as "12" and can go straight to
     * Integer.parseInt.
     */
    public static String readText(EditText et) {
        return et.getText().toString().trim();
    }

    public static void showToast(Fragment f, String msg, int duration) {
        Toast.makeText(f.getContext(), msg, duration).show();
    }

    /**
     * setTextSize(float) takes scaled pixels (sp), and bold here is the paint's fake bold rather
     * than a bold typeface.
     */
    public static void setTextStyle(TextView tv, String text, int color, float sizeSp, boolean bold) {
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        tv.getPaint().setFakeBoldText(bold);
    }

    public static GradientDrawable applyPaddingDrawable(View v, int l, int t, int r, int b) {
        v.setPadding(l, t, r, b);
        return new GradientDrawable();
    }

    public static void applyLayoutWeight(int w, int h, float weight, View v) {
        v.setLayoutParams(new LinearLayout.LayoutParams(w, h, weight));
    }

    /**
     * The tag text is the three parts joined: prefix "x", value 3 and suffix "h" give "x3h". The
     * activity builds the tag view, and the row only receives it.
     */
    public static void addLabeledValue(String prefix, int value, String suffix, ProductionLineDetailActivity a, LinearLayout row) {
        row.addView(a.createMetaTag(prefix + value + suffix));
    }

    public static void setupDialogWindow(Window w, int width, int height, Dialog d, int bgRes) {
        w.setLayout(width, height);
        d.getWindow().setBackgroundDrawableResource(bgRes);
    }

    public static void setFormattedText(String prefix, int value, String suffix, TextView tv) {
        tv.setText(prefix + value + suffix);
    }

    public static LinearLayout createRow(Context c, int gravity, int orientation) {
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(orientation);
        row.setGravity(gravity);
        return row;
    }
}
