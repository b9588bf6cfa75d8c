/*
 * Click handler that dismisses the dialog it was built with; it holds only that dialog and works
 * with any Dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

/**
 * 点击时关闭对话框。
 */
public final class PublishDialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public PublishDialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
