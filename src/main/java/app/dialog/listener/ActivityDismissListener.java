/*
 * Finishes the given delegate activity whenever the dialog it is attached to is dismissed.
 */
package app.dialog.listener;

import android.content.DialogInterface;

import com.adsdk.annotation.ModuleInfo;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * Dismiss监听器
 * 监听对话框关闭并结束Activity
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,565})
public class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final TTDelegateActivity activity;
    public ActivityDismissListener(TTDelegateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal ends the activity, whether it came from a button, the back key or code.
        this.activity.finish();
    }
}
