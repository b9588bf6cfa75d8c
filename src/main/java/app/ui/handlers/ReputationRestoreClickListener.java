/*
 * Opens the reputation rule dialog for a TradeFragment, offering a watch-ad button and a close
 * button, unless reputation is already high enough.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.example.heartofindustry.R;

public final
class ReputationRestoreClickListener implements View.OnClickListener {
    public final TradeFragment fragment;

    public ReputationRestoreClickListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // At 95 or above only a toast is shown; a reputation of 94 still opens the dialog.
        if (fragment.reputation >= 95) {
            Toast.makeText(fragment.getActivity(), "当前信誉分充足，无需恢复", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog needs the host activity as its context, so a detached fragment shows nothing.
        if (fragment.getActivity() == null) return;
        Dialog dlg = new Dialog(fragment.getActivity());
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dialog_reputation_rule);
        dlg.setCancelable(true);
        if (dlg.getWindow() != null) {
            // With a transparent window background only the layout's own background shows; the
            // width fills the screen and the height wraps the content.
            dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dlg.getWindow().setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        Button btnWatchAd = dlg.findViewById(R.id.btn_watch_ad);
        Button btnClose = dlg.findViewById(R.id.btn_close);

        // Each button is wired only if the layout has it; the ad listener gets the fragment, the
        // dialog and the activity.
        if (btnWatchAd != null) {
            btnWatchAd.setOnClickListener(new AdRewardDialogListener(fragment, dlg, fragment.getActivity()));
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(new ReputationRuleCloseClickListener(dlg));
        }

        dlg.show();
    }
}
