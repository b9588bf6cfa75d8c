/*
 * Routes each button of an action dialog to the delegate activity. Cancel and close report the URL
 * and finish the activity. The main button passes title and URL to activity.l. The three link
 * buttons pass a link from a HomeFragment to activity.h with index 1, 2 or 3. The HomeFragment is
 * looked up in ModelCache by title on the first link click and kept in dialogModel for later
 * clicks.
 */
package app.dialog.listener;

import android.app.Dialog;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.common.DialogReporter;
import com.adsdk.data.ModelCache;
import com.adsdk.dialog.ActionDialog;
import com.adsdk.model.HomeFragment;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * 操作对话框回调包装类
 * 处理操作确认对话框的各种用户操作回调
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,564})
public class ActionDialogCallback implements ActionDialog.Listener {

    // Delegate activity that every handler acts on, and that cancel and close finish.
    public final TTDelegateActivity activity;
    /**
     * 目标URL
     */
    public final String url;

    /**
     * 标题
     */
    public final String title;
    // Content and both button texts are stored only to be passed to TTDelegateActivity.p when the
    // third link is clicked.
    public final String content;
    public final String confirmText;
    public final String cancelText;
    /**
     * 对话框数据模型，按标题懒加载
     */
    public HomeFragment dialogModel;

    /**
     * 构造函数
     *
     * @param activity 活动
     * @param url 目标URL
     * @param title 标题
     */
    public ActionDialogCallback(TTDelegateActivity activity, String url,String title, String content, String confirmText, String cancelText) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        // Starts null, so the first link click triggers the ModelCache lookup.
        this.dialogModel = null;
    }

    /**
     * 点击取消按钮时触发
     *
     * @param dialog 对话框
     */
    @Override
    public void onCancel(Dialog dialog) {
        DialogReporter.reportCancel(url);
        // The report is sent before finish is called on the activity.
        this.activity.finish();
    }

    @Override
    public void onThirdLinkClick(Dialog dialog) {
        // This static call runs before the model lookup, so it happens even when no model is found
        // for the title.
        TTDelegateActivity.p(content, confirmText, cancelText);
        if (this.dialogModel == null) {
            this.dialogModel = ModelCache.get(title);
        }
        if (this.dialogModel == null) {
            // No model for this title, so the click is ignored; dialogModel stays null and the
            // next link click looks it up again.
            return;
        }
        // Index 3 marks the third link; the first and second link handlers pass 1 and 2.
        this.activity.h(this.dialogModel.getThirdLink(), url, 3,false, null);
    }

    @Override
    public void onClose(Dialog dialog) {
        DialogReporter.reportClose(url);
        // Close follows the same report-then-finish order as cancel, using the close report
        // instead.
        this.activity.finish();
    }

    /**
     * 点击主按钮时触发
     *
     * @param dialog 对话框
     */
    @Override
    public void onMainClick(Dialog dialog) {
        // Unlike the link handlers, this needs no model; title and URL are passed directly.
        this.activity.l(title, url, false, null);
    }

    @Override
    public void onFirstLinkClick(Dialog dialog) {
        if (this.dialogModel == null) {
            this.dialogModel = ModelCache.get(title);
        }
        if (this.dialogModel == null) {
            // Same rule as the third link: a failed lookup drops the click and is retried next
            // time.
            return;
        }
        this.activity.h(this.dialogModel.getFirstLink(), url, 1,false, null);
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
        if (this.dialogModel == null) {
            return;
        }
        // Index 2 marks the second link.
        this.activity.h(this.dialogModel.getSecondLink(), url, 2, false, null);
    }
}
