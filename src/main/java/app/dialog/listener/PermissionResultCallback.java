/*
 * Start-result callback for a permission request activity. Success needs no action, and a failure
 * is logged with the exception's text.
 */
package app.dialog.listener;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.util.ActivityStarter;
import com.adsdk.util.Logger;

/**
 * 权限请求页面启动结果回调
 * 处理启动成功和失败的情况
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1218})
public final class PermissionResultCallback implements ActivityStarter.Callback {

    /**
     * 启动成功时触发
     */
    @Override
    public void onSuccess() {
    }

    /**
     * 启动失败时触发
     * @param e 异常信息
     */
    @Override
    public void onError(Throwable e) {
        // Only the exception's toString is logged, not its stack trace.
        Logger.error("requestPermission->startActivity error :" + e.toString());
    }
}
