/*
 * Flips the activity's boolean C on each click and loads "tt_mute" or "tt_unmute" into the given
 * ImageView to match. It then passes the new value to activity.z.u. Because C is flipped first,
 * both the icon and the call see the new value: C false becomes true, the icon is tt_mute and u
 * receives true.
 */
package app.dialog.listener;

import android.view.View;
import android.widget.ImageView;

import com.adsdk.annotation.ModuleInfo;
import com.adsdk.util.ImageLoader;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

/**
 * 静音切换监听器
 * 监听静音按钮的点击事件并切换静音状态
 */
@ModuleInfo(value ={0,66,67,68,353,356,562,1951})
public class MuteToggleListener implements View.OnClickListener {

    public final TTNativePageActivity activity;
    public final ImageView muteIcon;
    // The ImageView is kept so that each click updates the same icon.
    public MuteToggleListener(TTNativePageActivity activity, ImageView muteIcon) {
        this.activity = activity;
        this.muteIcon = muteIcon;
    }

    /**
     * 点击静音按钮时触发
     * 切换静音状态并更新按钮图标
     *
     * @param v 点击的视图
     */
    @Override
    public void onClick(View v) {
        // 切换静音状态
        this.activity.C = !this.activity.C;
        // 更新按钮图标
        ImageLoader.load(this.activity.x_3, this.activity.C ? "tt_mute" : "tt_unmute", this.muteIcon, 320);
        // 同步静音状态
        this.activity.z.u(this.activity.C);
    }
}
