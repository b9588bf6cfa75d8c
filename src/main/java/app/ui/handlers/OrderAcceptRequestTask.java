/*
 * Accepts an order on the server from a background thread, posting OrderAcceptTask with the reply
 * and the same order, or a failure toast, to the fragment's main handler.
 */
package app.ui.handlers;

public final class OrderAcceptRequestTask implements Runnable {
    public final OrderFragment orderFragment;
    public final OrderTask order;

    public OrderAcceptRequestTask(OrderFragment orderFragment, OrderTask order) {
        this.orderFragment = orderFragment;
        this.order = order;
    }

    @Override
    public final void run() {
        try {
            // The order's itemId forms the path, e.g. /orders/accept/7, and an empty JSON object
            // is sent as the body.
            String resp = ApiClient.post("/orders/accept/" + order.itemId, "{}");
            ApiResponse response = new ApiResponse(resp);
            orderFragment.mainHandler.post(new OrderAcceptTask(orderFragment, response, order));
        } catch (Exception e) {
            orderFragment.mainHandler.post(new OrderFailureToastTask(orderFragment));
        }
    }
}
