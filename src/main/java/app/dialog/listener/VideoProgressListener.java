/*
 * Stores each playback position in the ProgressStore singleton, but only while activity.tc()
 * returns true.
 */
package app.dialog.listener;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.player.PlayerCallback;
import com.adsdk.video.ProgressStore;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;

/**
 * 视频进度监听器
 * 监听视频播放进度变化
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,752})
public class VideoProgressListener extends PlayerCallback {
    public final TTVideoWebPageActivity activity;

    public VideoProgressListener(TTVideoWebPageActivity activity) {
        this.activity = activity;
    }

    /**
     * 视频播放进度更新回调
     * 满足页面条件时记录当前播放进度
     *
     * @param progress 当前播放进度
     * @param total    视频总时长
     */
    @Override
    public void onProgressUpdate(long progress, long total) {
        // When tc() is false the update is dropped, so the store keeps the last position saved
        // while it was true.
        if (this.activity.tc()) {
            ProgressStore.getInstance().update(progress);
        }
    }
}
