/*
 * Handles confirm dialog buttons for the delegate activity. Cancel and close report the URL and
 * finish it. The main button and the two links pass the activity's own h dialog to the action call
 * and then hide that dialog. The link handlers load a HomeFragment from ModelCache by title on
 * first use and cache it in dialogModel. A missing model skips only the link action; the dialog is
 * still hidden.
 */
package app.dialog.listener;

import android.app.Dialog;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.common.DialogReporter;
import com.adsdk.data.ModelCache;
import com.adsdk.dialog.ConfirmDialog;
import com.adsdk.model.HomeFragment;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * 确认对话框回调包装类
 * 处理确认对话框的各种用户操作回调
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,563})
public class ConfirmDialogCallback implements ConfirmDialog.Listener {
    /**
     * 目标URL
     */
    public final String url;
    /**
     * 标题
     */
    public final String title;
    /**
     * 对话框数据模型，按标题懒加载
     */
    public HomeFragment dialogModel;
    // Delegate activity whose h dialog is passed on and hidden by the click handlers.
    public final TTDelegateActivity activity;

    /**
     * 构造函数
     *
     * @param activity 活动
     * @param url 目标URL
     * @param title 标题
     */
    public ConfirmDialogCallback(TTDelegateActivity activity, String url, String title, String content, String positiveBtn, String negativeBtn) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        // Null until the first link click looks up the model.
        this.dialogModel = null;
    }

    @Override
    public void onCancel(Dialog dialog) {
        DialogReporter.reportCancel(url);
        this.activity.finish();
    }

    @Override
    public void onClose(Dialog dialog) {
        DialogReporter.reportClose(url);
        this.activity.finish();
    }

    /**
     * 点击主按钮时触发
     *
     * @param dialog 对话框
     */
    @Override
    public void onMainClick(Dialog dialog) {
        // The activity's h dialog may be null here; the lines below hide it only when it is set.
        this.activity.l(title, url, false, activity.h);
        if (this.activity.h != null) {
            this.activity.h.hide();
        }
    }

    /**
     * 点击第一个链接时触发
     */
    @Override
    public void onFirstLinkClick() {
        if (this.dialogModel == null) {
            this.dialogModel = ModelCache.get(title);
        }
        // A failed lookup skips only the link call. The hide below still runs, and the lookup is
        // retried on the next click.
        if (this.dialogModel != null) {
            // Index 1 marks the first link; the second link handler passes 2.
            this.activity.h(this.dialogModel.getFirstLink(), url, 1,false, activity.h);
        }
        if (this.activity.h != null) {
            this.activity.h.hide();
        }
    }

    /**
     * 点击第二个链接时触发
     *
     * @param dialog 对话框
     */
    @Override
    public void onSecondLinkClick(Dialog dialog) {
        if (this.dialogModel == null) {
            this.dialogModel = ModelCache.get(title);
        }
        if (this.dialogModel != null) {
            // Index 2 marks the second link; the call is made before the dialog is hidden.
            activity.h(this.dialogModel.getSecondLink(), url, 2, false, activity.h);
        }
        if (this.activity.h != null) {
            this.activity.h.hide();
        }
    }
}
