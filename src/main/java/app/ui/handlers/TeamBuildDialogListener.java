/*
 * Builds a team-building confirmation out of plain views each time the bound view is clicked: a
 * full-size overlay plus a centred panel with a title, a description and a cancel/confirm row.
 * Both views are added to the activity's android.R.id.content frame, overlay first, so the panel
 * sits above it. The cancel button, the confirm button and the overlay each get a listener that
 * receives the same panel and overlay pair. The confirm listener also receives the activity. All
 * sizes go through activity.dp, so they scale with screen density.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.heartofindustry.EmployeeActivity;

import app.common.ui.util.UiHelper;

/**
 * Opens the team-building confirmation, built in code over the activity's content view like the
 * promotion and bonus panels. Confirming closes it and runs the team building for all employees.
 */
public final class TeamBuildDialogListener implements View.OnClickListener {
    /**
     * Supplies the context for every view, the dp conversion and the window whose content frame
     * hosts the panel.
     */
    public final EmployeeActivity activity;

    public TeamBuildDialogListener(EmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new overlay and panel are built on every click; nothing is kept between openings.
        View overlay = new View(activity);
        overlay.setBackgroundColor(0x80000000);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable panelBg = new GradientDrawable();
        panelBg.setColor(0xFF2A2D3E);
        // The radius goes through dp, so the rounding looks the same on every density.
        panelBg.setCornerRadius(activity.dp(16));
        panel.setBackground(panelBg);
        panel.setPadding(activity.dp(24), activity.dp(24), activity.dp(24), activity.dp(20));

        TextView title = new TextView(activity);
        UiHelper.setTextStyle(title, "团建", Color.WHITE, 20, true);
        title.setGravity(Gravity.CENTER);
        panel.addView(title);

        TextView desc = new TextView(activity);
        UiHelper.setTextStyle(desc, "提升全体员工的士气和忠诚度\n团建需要消耗资金", 0xFFAAAAAA, 14, false);
        desc.setGravity(Gravity.CENTER);
        desc.setPadding(0, activity.dp(16), 0, activity.dp(24));
        panel.addView(desc);

        LinearLayout btnRow = new LinearLayout(activity);
        btnRow.setGravity(Gravity.CENTER);
        TextView btnCancel = button("取消", 0xFF444444);
        // Only the cancel button gets a right margin, which is the whole gap between the two
        // buttons; the confirm button keeps the row's default wrap-content params.
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.rightMargin = activity.dp(16);
        btnCancel.setLayoutParams(cancelLp);
        TextView btnOk = button("确认团建", 0xFF9B59B6);
        btnCancel.setOnClickListener(new TeamBuildCancelClickListener(panel, overlay));
        // The confirm listener receives the activity, both views and the constant 0, while cancel
        // receives only the two views.
        btnOk.setOnClickListener(new EmployeeRemoveViewsRefreshClickListener(activity, panel, overlay, 0));
        btnRow.addView(btnCancel);
        btnRow.addView(btnOk);
        panel.addView(btnRow);

        // The content frame is a FrameLayout, which is why the panel below uses
        // FrameLayout.LayoutParams with a gravity.
        ViewGroup root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Taps on the overlay outside the panel go to a listener that holds the same two views as
        // the cancel listener.
        overlay.setOnClickListener(new RemoveViewsClickListener(panel, overlay));
        // Width is the frame's width minus 28dp on each side; Gravity.CENTER centres the
        // wrap-content height vertically.
        FrameLayout.LayoutParams panelLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        panelLp.leftMargin = activity.dp(28);
        panelLp.rightMargin = activity.dp(28);
        panel.setLayoutParams(panelLp);
        // The overlay is added before the panel so the panel is drawn on top. Reversed, the
        // overlay would cover the panel and take its taps.
        root.addView(overlay);
        root.addView(panel);
        // The panel consumes its own clicks so they do not reach the overlay.
        panel.setOnClickListener(EmployeeClickListener.INSTANCE);
    }

    /**
     * Shared button style: white bold 15sp text, 28/12dp padding values passed to
     * applyPaddingDrawable, and the GradientDrawable it returns is coloured, rounded by 8dp and
     * set as the background.
     */
    private TextView button(String text, int color) {
        TextView button = new TextView(activity);
        UiHelper.setTextStyle(button, text, Color.WHITE, 15, true);
        GradientDrawable bg = UiHelper.applyPaddingDrawable(button, activity.dp(28), activity.dp(12), activity.dp(28), activity.dp(12));
        bg.setColor(color);
        bg.setCornerRadius(activity.dp(8));
        button.setBackground(bg);
        return button;
    }
}
