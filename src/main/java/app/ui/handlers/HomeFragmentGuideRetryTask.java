/*
 * Runnable that waits until the production home screen's views are visible, then builds and shows
 * the home onboarding guide once. Each run checks three fragment views with isShown. If none is
 * visible, it bumps the fragment's guideRetryCount and reposts a fresh copy of itself 600 ms
 * later. Once something is visible, it sets guideShown, collects a GuideStep for each visible
 * target (two of them taken from a MainActivity host), and hands the list to a new GuideManager
 * stored on the fragment. The fragment's guideShown and guideRetryCount fields are the shared
 * state that stops repeat guides and bounds the retries.
 */
package app.ui.handlers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.common.ui.util.UiHelper;
import app.ads.GuideManager;
import app.ads.GuideStep;
import com.example.heartofindustry.MainActivity;
import com.example.heartofindustry.R;

import java.util.ArrayList;

public final class HomeFragmentGuideRetryTask implements Runnable {
    public final ProductionHomeFragment fragment;

    public HomeFragmentGuideRetryTask(ProductionHomeFragment productionHomeFragment) {
        this.fragment = productionHomeFragment;
    }

    @Override
    public void run() {
        // Later reposted runs exit here once a guide has been built, so only one GuideManager is
        // made while the flag stays set.
        if (fragment.guideShown) {
            return;
        }
        if (fragment.getView() == null) {
            Log.e("HomeFragmentGuide", "tryShowGuide: getView() is null");
            return;
        }
        View productionList = fragment.getView().findViewById(R.id.layout_production_list);
        View todayOrders = fragment.getView().findViewById(R.id.layout_today_orders);
        View orderManage = fragment.getView().findViewById(R.id.btn_order_manage);
        // isShown is true only when the view and every ancestor are visible and it is attached to
        // a window, so a view that is attached but still hidden counts as not ready.
        boolean productionVisible = productionList != null && productionList.isShown();
        boolean ordersVisible = todayOrders != null && todayOrders.isShown();
        boolean orderManageVisible = orderManage != null && orderManage.isShown();
        // One visible target is enough to proceed; steps are then built only for the targets that
        // pass their own check.
        boolean hasVisible = productionVisible || ordersVisible || orderManageVisible;
        UiHelper.appendAndLog(new StringBuilder("tryShowGuide: retryCount=").append(fragment.guideRetryCount)
                .append(", v1(production)=").append(productionVisible)
                .append(", v2(orders)=").append(ordersVisible)
                .append(", v3(orderManage)=").append(orderManageVisible)
                .append(", hasVisible="), hasVisible, "HomeFragmentGuide");
        if (!hasVisible) {
            // 视图尚未显示时延迟重试，最多 5 次
            fragment.guideRetryCount++;
            Log.d("HomeFragmentGuide",
                    new StringBuilder("tryShowGuide: views not ready, retry ").append(fragment.guideRetryCount).append("/5").toString());
            // The counter is bumped before this test, so starting from 0 the first four failed
            // runs repost and the fifth sees 5 and stops.
            if (fragment.guideRetryCount < 5) {
                // If the view was destroyed in the meantime, nothing is posted and the retry chain
                // ends without a log.
                if (fragment.getView() != null) {
                    fragment.getView().postDelayed(new HomeFragmentGuideRetryTask(fragment), 600L);
                }
                return;
            }
            Log.e("HomeFragmentGuide", "tryShowGuide: max retries reached, giving up");
            return;
        }

        Log.d("HomeFragmentGuide", "tryShowGuide: views are visible, calling showGuide()");
        if (fragment.getActivity() == null || fragment.getView() == null) {
            Log.e("HomeFragmentGuide", "showGuide: getActivity() or getView() is null");
            return;
        }
        Log.d("HomeFragmentGuide", "showGuide: started");
        // Set before any step is built, so a run that ends with no steps still blocks every later
        // attempt.
        fragment.guideShown = true;
        // The activity's content root is passed to GuideManager rather than the fragment's view,
        // since two of the targets below live outside the fragment.
        ViewGroup content = (ViewGroup) fragment.getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ArrayList<GuideStep> steps = new ArrayList<>();

        // Each target is looked up again and rechecked, because visibility may have changed since
        // the readiness check; steps are appended in this order, so the list runs production list,
        // today's orders, order button, trade nav, factory button.
        View productionView = fragment.getView().findViewById(R.id.layout_production_list);
        UiHelper.appendAndLog(new StringBuilder("showGuide: productionView=").append(productionView).append(", isShown="),
                productionView != null && productionView.isShown(), "HomeFragmentGuide");
        if (productionView != null && productionView.isShown()) {
            UiHelper.addGuideStep(productionView, "\u751f\u4ea7\u7ebf\u72b6\u6001",
                    "\u8fd9\u91cc\u663e\u793a\u60a8\u7684\u6240\u6709\u751f\u4ea7\u7ebf\u8fd0\u884c\u72b6\u6001\u3002\n\u70b9\u51fb\u4ea7\u7ebf\u5361\u7247\u53ef\u67e5\u770b\u8be6\u60c5\u548c\u914d\u7f6e\u3002\n\u53ef\u4ee5\u63a5\u53d6\u8ba2\u5355\u540e\u8fdb\u884c\u751f\u4ea7\u6216\u72ec\u7acb\u751f\u4ea7\u3002",
                    steps);
        }

        View ordersView = fragment.getView().findViewById(R.id.layout_today_orders);
        UiHelper.appendAndLog(new StringBuilder("showGuide: ordersView=").append(ordersView).append(", isShown="),
                ordersView != null && ordersView.isShown(), "HomeFragmentGuide");
        if (ordersView != null && ordersView.isShown()) {
            UiHelper.addGuideStep(ordersView, "\u5f53\u65e5\u8ba2\u5355\u6982\u89c8",
                    "\u8fd9\u91cc\u6c47\u603b\u4eca\u65e5\u5df2\u5b8c\u6210\u8ba2\u5355\u7684\u6570\u91cf\u548c\u6536\u76ca\u3002\n\u5b8c\u6210\u8ba2\u5355\u53ef\u83b7\u5f97\u91d1\u5e01\u548c\u6280\u672f\u70b9\u5956\u52b1\u3002",
                    steps);
        }

        View orderManageButton = fragment.getView().findViewById(R.id.btn_order_manage);
        UiHelper.appendAndLog(new StringBuilder("showGuide: orderManageBtn=").append(orderManageButton).append(", isShown="),
                orderManageButton != null && orderManageButton.isShown(), "HomeFragmentGuide");
        if (orderManageButton != null && orderManageButton.isShown()) {
            UiHelper.addGuideStep(orderManageButton, "\u8ba2\u5355\u7ba1\u7406",
                    "\u70b9\u51fb\u300c\u8ba2\u5355\u7ba1\u7406\u300d\u67e5\u770b\u548c\u63a5\u53d7\u8ba2\u5355\u3002\n\u5b8c\u6210\u8ba2\u5355\u53ef\u83b7\u5f97\u91d1\u5e01\u548c\u6280\u672f\u70b9\u5956\u52b1\u3002",
                    steps);
        }

        // These two targets are found through the activity rather than the fragment view, and only
        // when the host is MainActivity; any other host yields at most the three fragment steps.
        if (fragment.getActivity() instanceof MainActivity) {
            View navTrade = fragment.getActivity().findViewById(R.id.nav_trade);
            UiHelper.appendAndLog(new StringBuilder("showGuide: navTrade=").append(navTrade).append(", isShown="),
                    navTrade != null && navTrade.isShown(), "HomeFragmentGuide");
            if (navTrade != null && navTrade.isShown()) {
                UiHelper.addGuideStep(navTrade, "\u5e95\u90e8\u5bfc\u822a\u680f",
                        "\u4f7f\u7528\u5e95\u90e8\u5bfc\u822a\u680f\u5207\u6362\u4e0d\u540c\u529f\u80fd\u6a21\u5757\uff1a\n\ud83c\udfe0 \u9996\u9875 | \ud83d\udc65 \u534f\u4f1a | \ud83d\udd04 \u4ea4\u6613 | \ud83d\udce6 \u8ba2\u5355",
                        steps);
            }
        }
        if (fragment.getActivity() instanceof MainActivity) {
            View factoryManageButton = fragment.getActivity().findViewById(R.id.btn_factory_manage);
            UiHelper.appendAndLog(new StringBuilder("showGuide: factoryManageBtn=").append(factoryManageButton).append(", isShown="),
                    factoryManageButton != null && factoryManageButton.isShown(), "HomeFragmentGuide");
            if (factoryManageButton != null && factoryManageButton.isShown()) {
                UiHelper.addGuideStep(factoryManageButton, "\u5de5\u5382\u7ba1\u7406",
                        "\u70b9\u51fb\u300c\u5de5\u5382\u7ba1\u7406\u300d\u8fdb\u5165\u5de5\u5382\u7ba1\u7406\u9875\u9762\u3002\n\u5728\u8fd9\u91cc\u53ef\u4ee5\u6dfb\u52a0\u3001\u914d\u7f6e\u548c\u542f\u52a8\u751f\u4ea7\u7ebf\u3002\n\u70b9\u51fb\u53ef\u8fdb\u5165\u5de5\u5382\u5185\u90e8\u7ba1\u7406\u3002",
                        steps);
            }
        }

        Log.d("HomeFragmentGuide", new StringBuilder("showGuide: total steps=").append(steps.size()).toString());
        if (!steps.isEmpty()) {
            // guide_home defaults to false, so a missing preference counts as first time;
            // isFirstTime is its negation.
            boolean isFirstTime = !fragment.getContext().getSharedPreferences("guide_prefs", Context.MODE_PRIVATE)
                    .getBoolean("guide_home", false);
            Log.d("HomeFragmentGuide", "showGuide: isFirstTime=" + isFirstTime);
            // The manager is kept on the fragment so it stays reachable after this task returns;
            // the listener wraps the same fragment.
            fragment.guideManager = new GuideManager(content, "guide_home", steps, new HomeFragmentGuideListener(fragment),
                    fragment.getContext(), isFirstTime);
            Log.d("HomeFragmentGuide", "showGuide: calling guideManager.show()");
            fragment.guideManager.show();
            return;
        }
        Log.e("HomeFragmentGuide", "showGuide: no valid steps, not showing guide");
    }
}
