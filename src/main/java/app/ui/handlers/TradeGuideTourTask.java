/*
 * Builds up to seven guide steps for the trade fragment, one for each anchor view it finds, and
 * hands them to a GuideManager that is hosted on the activity's content view. All run state lives
 * on the fragment (guideStarted, retryCount, guideManager, mainHandler). Each re-posted task is
 * therefore a fresh instance that continues the same count. Steps are added in a fixed order:
 * trade tab, filter chips, sort button, product list, shelf, contract and reputation tabs.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import app.ads.GuideManager;
import app.ads.GuideStep;

import com.example.heartofindustry.R;

import app.common.ui.util.UiHelper;

import java.util.ArrayList;

/**
 * Builds and shows the trade screen guide once its views are on screen, retrying every 600 ms up
 * to a limit. guideStarted marks that the guide was already started, so it is never built twice.
 */
public final class TradeGuideTourTask implements Runnable {
    public final TradeFragment fragment;

    public TradeGuideTourTask(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public final void run() {
        TradeFragment tradeFragment = this.fragment;
        if (!tradeFragment.guideStarted) {
            if (tradeFragment.getView() == null) {
                // With no view yet, the retry is posted through mainHandler, because there is no
                // view to post on. retryCount is shared with the not-shown path below. Counting
                // from 0, the increments 1 to 4 reschedule, and the fifth run reaches 5 and stops.
                tradeFragment.retryCount++;
                if (tradeFragment.retryCount < 5 && tradeFragment.mainHandler != null) {
                    tradeFragment.mainHandler.postDelayed(new TradeGuideTourTask(tradeFragment), 600);
                    return;
                }
                return;
            }
            View tabTrade = tradeFragment.getView().findViewById(R.id.tab_trade);
            View chipAll = tradeFragment.getView().findViewById(R.id.chip_trade_all);
            View sortButton = tradeFragment.getView().findViewById(R.id.btn_trade_sort);
            View layoutMarketProducts = tradeFragment.getView().findViewById(R.id.layout_market_products);
            // The guide starts as soon as any one of the four anchor views is shown. It retries
            // only when all four are missing or hidden.
            if ((tabTrade == null || !tabTrade.isShown()) && ((chipAll == null || !chipAll.isShown()) && ((sortButton == null || !sortButton.isShown()) && (layoutMarketProducts == null || !layoutMarketProducts.isShown())))) {
                // Views not laid out yet; retry a few times
                tradeFragment.retryCount++;
                if (tradeFragment.retryCount < 5 && tradeFragment.getView() != null) {
                    // This path posts on the fragment's view itself and stops silently at the
                    // limit, leaving guideStarted false.
                    tradeFragment.getView().postDelayed(new TradeGuideTourTask(tradeFragment), 600);
                }
            } else {
                // guideStarted is set before the steps are built. Even if the activity or view is
                // gone here, or no step is found, this task will not build the guide again.
                tradeFragment.guideStarted = true;
                if (tradeFragment.getActivity() != null && tradeFragment.getView() != null) {
                    // The overlay's parent is the activity's content frame, not the fragment's own
                    // view.
                    ViewGroup decorView = tradeFragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                    ArrayList<GuideStep> arrayList = new ArrayList<>();
                    // Views are looked up again rather than reused from the check above, and a
                    // missing view simply drops its step.
                    View tabTradeView = tradeFragment.getView().findViewById(R.id.tab_trade);
                    if (tabTradeView != null) {
                        UiHelper.addGuideStep(tabTradeView, "交易页面", "欢迎来到交易页面！\n这里可以浏览市场、管理上架商品和采购合同。\n当前显示的是市场标签页。", arrayList);
                    }
                    View chipAllView = tradeFragment.getView().findViewById(R.id.chip_trade_all);
                    if (chipAllView != null) {
                        View chipScroll = null;
                        // Walks up the parents to the nearest HorizontalScrollView, so the step
                        // highlights the whole chip row. If there is no such ancestor, the single
                        // chip is used.
                        ViewParent parent = chipAllView.getParent();
                        while (true) {
                            if (parent == null) {
                                break;
                            } else if (parent instanceof HorizontalScrollView) {
                                chipScroll = (View) parent;
                                break;
                            } else {
                                parent = parent.getParent();
                            }
                        }
                        if (chipScroll != null) {
                            UiHelper.addGuideStep(chipScroll, "产品筛选", "使用筛选芯片按产品类型过滤市场商品。\n点击不同分类快速找到所需产品。", arrayList);
                        } else {
                            UiHelper.addGuideStep(chipAllView, "产品筛选", "使用筛选芯片按产品类型过滤市场商品。\n点击不同分类快速找到所需产品。", arrayList);
                        }
                    }
                    View sortButtonView = tradeFragment.getView().findViewById(R.id.btn_trade_sort);
                    if (sortButtonView != null) {
                        UiHelper.addGuideStep(sortButtonView, "排序功能", "点击此处可以按价格排序市场商品。\n再次点击可切换升序/降序。", arrayList);
                    }
                    View marketProductsView = tradeFragment.getView().findViewById(R.id.layout_market_products);
                    if (marketProductsView != null) {
                        UiHelper.addGuideStep(marketProductsView, "市场商品", "这里显示市场中的所有可交易商品。\n点击商品可以查看详情并购买或出售。", arrayList);
                    }
                    View tabShelf = tradeFragment.getView().findViewById(R.id.tab_shelf);
                    if (tabShelf != null) {
                        UiHelper.addGuideStep(tabShelf, "上架管理", "点击「上架管理」标签页查看您已上架的商品。\n在这里可以管理在售商品、查看已售数量和营收。", arrayList);
                    }
                    View tabContract = tradeFragment.getView().findViewById(R.id.tab_contract);
                    if (tabContract != null) {
                        UiHelper.addGuideStep(tabContract, "采购合同", "点击「采购合同」标签页查看您的采购合同。\n签订采购合同可以稳定获取原材料供应。", arrayList);
                    }
                    View tabReputationScore = tradeFragment.getView().findViewById(R.id.tab_reputation_score);
                    if (tabReputationScore != null) {
                        UiHelper.addGuideStep(tabReputationScore, "信誉分", "信誉分影响您的交易信誉。\n完成交易可提升信誉分，\n信誉分低于50分不可上架产品。", arrayList);
                    }
                    // With no steps, no GuideManager is made and guideManager keeps its previous
                    // value.
                    if (!arrayList.isEmpty()) {
                        SharedPreferences sp = tradeFragment.getContext().getSharedPreferences("guide_prefs", Context.MODE_PRIVATE);
                        boolean finished = sp.getBoolean("guide_trade", false);
                        boolean shouldShow = !finished;
                        // shouldShow is false once guide_trade is true in guide_prefs. A
                        // GuideManager is still created and show() is still called, with that flag
                        // passed in.
                        tradeFragment.guideManager = new GuideManager(decorView, "guide_trade", arrayList, new NoOpCallback(tradeFragment), tradeFragment.getContext(), shouldShow);
                        tradeFragment.guideManager.show();
                    }
                }
            }
        }
    }
}
