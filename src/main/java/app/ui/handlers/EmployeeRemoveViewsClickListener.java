package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.heartofindustry.EmployeeActivity;

import app.core.concurrent.AppExecutors;

/**
 * 点击后移除对话视图，并在后台线程中晋升该员工。
 */
public final class EmployeeRemoveViewsClickListener implements View.OnClickListener {
    public final EmployeeActivity activity;
    public final LinearLayout container;
    public final View view;
    public final EmployeeInfo item;

    public EmployeeRemoveViewsClickListener(EmployeeActivity activity, LinearLayout container, View view, EmployeeInfo item) {
        this.activity = activity;
        this.container = container;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view2) {
        // 从父容器移除 container 和 view
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
            parent.removeView(view);
        }
        // 在后台线程中晋升该员工
        long employeeId = item.id;
        // The promotion runs on AppExecutors.backgroundExecutor() rather than the UI thread; the item
        // is passed along for the result message.
        AppExecutors.backgroundExecutor().execute(new PromoteEmployeeRunnable(activity, employeeId, item));
    }
}
