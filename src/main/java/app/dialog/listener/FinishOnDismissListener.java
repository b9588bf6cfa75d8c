/*
 * Finishes the delegate activity when the notice dialog reports a close. Unlike
 * CloseDialogListener, it does not dismiss any dialog itself.
 */
package app.dialog.listener;

import android.app.Dialog;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.dialog.NoticeDialog;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * 关闭时结束监听器
 * 在对话框关闭时结束Activity
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1480})
public class FinishOnDismissListener implements NoticeDialog.Listener {
    public final TTDelegateActivity activity;

    /**
     * 构造函数
     *
     * @param activity 活动
     */
    public FinishOnDismissListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    /**
     * 结束Activity
     *
     * @param dialog 对话框
     */
    @Override
    public void onClose(Dialog dialog) {
        // Every close finishes the activity, with no report and no null check.
        this.activity.finish();
    }
}
