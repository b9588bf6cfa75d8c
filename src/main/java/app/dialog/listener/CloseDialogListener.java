/*
 * On close, dismisses the dialog held in the activity's field e and then finishes the activity.
 */
package app.dialog.listener;

import android.app.Dialog;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.dialog.TipDialog;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * 关闭对话框监听器
 * 关闭Activity持有的对话框并结束Activity
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1217})
public class CloseDialogListener implements TipDialog.Listener {
    public final TTDelegateActivity activity;

    /**
     * 构造函数
     */
    public CloseDialogListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭对话框并结束Activity
     *
     * @param dialog 对话框
     */
    @Override
    public void onClose(Dialog dialog) {
        // When e is null nothing happens, so the activity is not finished either.
        if (this.activity.e != null) {
            this.activity.e.dismiss();
            // Dismiss runs before finish, so the dialog is closed while its activity is still
            // alive.
            this.activity.finish();
        }
    }
}
