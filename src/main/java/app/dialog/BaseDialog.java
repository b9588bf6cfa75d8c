/*
 * Abstract base with only a protected constructor, so only subclasses can create instances.
 */
package app.dialog;

import com.adsdk.annotation.ModuleInfo;

/**
 * 对话框基类
 */
@ModuleInfo(value ={0,66,67,68,1119})
public abstract class BaseDialog {

    protected BaseDialog() {
    }

}
