/*
 * Receives the outcome of opening an external link for a URL. Either outcome is reported through
 * LinkReporter with the URL, and in both cases the delegate activity is then finished.
 */
package app.dialog.listener;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.callback.OpenCallback;
import com.adsdk.common.LinkReporter;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

/**
 * 外部链接回调包装类
 * 处理外部链接打开的结果回调
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1478})
public class ExternalLinkCallback extends OpenCallback {
    public final TTDelegateActivity activity;
    /**
     * URL
     */
    public final String url;


    public ExternalLinkCallback(TTDelegateActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * 链接打开完成回调
     * 上报结果并结束Activity
     */
    @Override
    public void onComplete() {
        // 上报结果
        LinkReporter.reportComplete(url);
        // The activity ends after a successful open, just as it does after an error.
        this.activity.finish();
    }

    /**
     * 链接打开出错回调
     * 上报错误信息并结束Activity
     */
    @Override
    public void onError(String msg) {
        // 上报错误信息
        LinkReporter.reportError(url,msg);
        // The error message is passed to the report together with the URL, before the activity
        // finishes.
        this.activity.finish();
    }
}
