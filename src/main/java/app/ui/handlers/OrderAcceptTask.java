/*
 * Shows the result of accepting an order. On success it toasts the order name, returns to the list
 * page and reloads the order hall; on failure it shows the server message, or a default text when
 * that message is null or empty.
 */
package app.ui.handlers;

import android.widget.Toast;

public final class  OrderAcceptTask implements Runnable {
  public final OrderFragment fragment;
  public final ApiResponse r;
  public final OrderTask order;

  public OrderAcceptTask(OrderFragment fragment, ApiResponse r, OrderTask order) {
    this.fragment = fragment;
    this.r = r;
    this.order = order;
  }

  @Override
  public final void run() {
    if (r.isSuccess()) {
      Toast.makeText(fragment.getContext(), "订单已接受: " + order.name, Toast.LENGTH_SHORT).show();
      fragment.showListPage();
      fragment.loadOrderHall();
    } else {
      String msg = r.message;
      Toast.makeText(fragment.getContext(), msg != null && !msg.isEmpty() ? msg : "接单失败", Toast.LENGTH_SHORT).show();
    }
  }}
