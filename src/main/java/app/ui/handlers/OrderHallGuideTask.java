/*
 * Shows the order hall tutorial overlay once the fragment's view and its quota or order card views
 * are visible. Until then it reposts a fresh copy of itself every 600 ms through the fragment's
 * main handler. The retry counter and the guideShown flag live on the fragment, so every copy
 * shares them. When content is visible it builds the guide steps and starts a GuideManager on the
 * activity's content root.
 */
package app.ui.handlers;

import android.content.Context;

import app.common.ui.util.UiHelper;
import app.ads.GuideManager;
import app.ads.GuideStep;

import com.example.heartofindustry.R;

public final class OrderHallGuideTask implements Runnable {
  public final OrderFragment fragment;

  public OrderHallGuideTask(OrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    if (fragment.guideShown) return;

    // 等待布局就绪后再添加引导
    if (fragment.getView() == null) {
      // fragment.guideRetryCount counts attempts: with 600 ms between posts, at most four retries
      // are scheduled before this task stops rescheduling.
      if (++fragment.guideRetryCount < 5 && fragment.mainHandler != null) fragment.mainHandler.postDelayed(new OrderHallGuideTask(fragment), 600L);
      return;
    }

    // 检查是否有可显示的内容（quota info 或 order cards）
    android.view.View quotaInfo = fragment.getView().findViewById(R.id.tv_quota_info);
    android.view.View cardsView = fragment.getView().findViewById(R.id.layout_order_cards);
    boolean hasContent = (quotaInfo != null && quotaInfo.isShown()) ||
                         (cardsView != null && cardsView.isShown());
    if (!hasContent) {
      if (++fragment.guideRetryCount < 5 && fragment.mainHandler != null) fragment.mainHandler.postDelayed(new OrderHallGuideTask(fragment), 600L);
      return;
    }

    // Set before the steps are built, so any copy still queued returns at once, even if the
    // activity check below ends this run.
    fragment.guideShown = true;

    if (fragment.getActivity() == null || fragment.getView() == null) return;
    android.view.ViewGroup rootContent = (android.view.ViewGroup) fragment.getActivity()
        .getWindow().getDecorView().findViewById(android.R.id.content);

    java.util.ArrayList<GuideStep> steps = new java.util.ArrayList<>();

    if (quotaInfo != null) UiHelper.addGuideStep(quotaInfo, "订单大厅",
        "欢迎来到订单大厅！\n" +
        "这里显示所有可接取的订单。\n" +
        "点击右上角可查看您已接取的订单。", steps);

    if (cardsView != null) UiHelper.addGuideStep(cardsView, "订单列表",
        "这里显示所有可接取的订单。\n" +
        "点击订单卡片可查看详情并接取订单。\n" +
        "完成订单可获得金币和技术点奖励。", steps);

    // The cards view gets two consecutive steps, so with both views present the guide has three
    // steps.
    if (cardsView != null) UiHelper.addGuideStep(cardsView, "接取订单",
        "点击订单卡片可接取订单。\n" +
        "接取后订单会出现在您的订单列表中。\n" +
        "请及时完成订单获取奖励。", steps);

    if (!steps.isEmpty()) {
      // Read from the guide_prefs file; the last constructor argument is true only while this key
      // is not stored as true.
      boolean hasSeen = fragment.getContext().getSharedPreferences("guide_prefs", Context.MODE_PRIVATE).getBoolean("guide_order", false);
      fragment.guideManager = new GuideManager(rootContent, "guide_order", steps, new AdCallbackStub(fragment), fragment.getContext(), !hasSeen);
      fragment.guideManager.show();
    }
  }}
