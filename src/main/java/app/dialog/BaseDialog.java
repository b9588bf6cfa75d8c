package app.dialog;

import android.app.Dialog;

import com.adsdk.annotation.ModuleInfo;

/**
 * 对话框基类
 */
@ModuleInfo(value ={0,66,67,68,1119})
public abstract class BaseDialog extends Dialog {

    protected BaseDialog() {
        // The platform Dialog constructor is given a null context, so subclasses must not rely on
        // one being supplied here.
        super(null);
    }

}
