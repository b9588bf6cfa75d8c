/*
 * On close, either hands the ad data back to a dialog held in the static TTNativePageActivity.L,
 * or opens a web page for the same ad. The dialog path runs only when the intent has
 * is_replace_dialog set true and L still refers to a dialog. Otherwise a video web page is chosen
 * for a video ad that supports it, and a plain web page in every other case. Finish then runs on
 * both paths.
 */
package app.dialog.listener;

import android.content.Intent;
import android.view.View;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.common.AdHelper;
import com.adsdk.model.AdItem;
import com.adsdk.page.BackListener;
import com.adsdk.util.ActivityStarter;
import com.adsdk.util.Logger;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;

/**
 * 原生页面返回监听器
 * 监听原生页面的返回导航事件
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1953})
public class NativePageBackListener implements BackListener {
    public final TTNativePageActivity activity;
    /**
     * 构造函数
     */
    public NativePageBackListener(TTNativePageActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面关闭时触发
     * 处理页面返回逻辑，包括对话框替换和跳转
     *
     * @param closeType 关闭类型
     */
    @Override
    public void onClose(int closeType) {
        Intent intent = this.activity.getIntent();
        if (intent == null) {
            // A null intent returns at once, before finish, so the activity keeps running.
            return;
        }
        // Both L and its referent are checked, so a cleared or collected reference falls through
        // to the web page path.
        if (intent.getBooleanExtra("is_replace_dialog", false)
                && TTNativePageActivity.L != null
                && TTNativePageActivity.L.get() != null) {
            // 获取原生对话框实例并替换其数据
            (TTNativePageActivity.L.get()).setActive(false);
            // The dialog is made inactive before new data is bound to it from
            // AdHelper.getDialogData.
            TTNativePageActivity.L.get().bindData(AdHelper.getDialogData(this.activity.dk_2), false);
            // Clearing L means a later close cannot rebind the same dialog, and the static field
            // no longer keeps it reachable.
            TTNativePageActivity.L = null;
        } else {
            // 根据广告类型跳转到相应的Web页面
            Intent pageIntent;
            if (AdItem.isVideoAd(this.activity.dk_2) && AdHelper.supportsVideoPage(this.activity.dk_2)) {
                pageIntent = new Intent(this.activity, TTVideoWebPageActivity.class);
            } else {
                pageIntent = new Intent(this.activity, TTWebPageActivity.class);
            }
            // Copies every extra of the current intent, so the web page gets the same ad data the
            // native page received.
            pageIntent.putExtras(intent);
            try {
                ActivityStarter.start(this.activity.x_3, pageIntent, null);
            } catch (Throwable throwable) {
                // A failure to start the page is only logged, and finish below still runs.
                Logger.exception("TTNativePageActivity", throwable);
            }
        }
        this.activity.finish();
    }

    @Override
    public void onBind(View button) {

    }
}
