/*
 * Fetches the player's orders from the my-orders endpoint and posts the parsed ApiResponse to the
 * fragment's mainHandler as ApplyEmployeeListTask. Any exception posts LoadFailedToast instead.
 */
package app.ui.handlers;

public final class RefreshAcceptedOrdersTask implements Runnable {
    public final OrderFragment ordersFragment;

    public RefreshAcceptedOrdersTask(OrderFragment orderFragment) {
        this.ordersFragment = orderFragment;
    }

    @Override
    public void run() {
        OrderFragment fragment = this.ordersFragment;
        try {
            String body = ApiClient.get("/orders/my/");
            ApiResponse response = new ApiResponse(body);
            fragment.mainHandler.post(new ApplyEmployeeListTask(fragment, response));
        } catch (Exception e) {
            fragment.mainHandler.post(new LoadFailedToast(fragment));
        }
    }
}
