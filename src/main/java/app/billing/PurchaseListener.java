/*
 * Callbacks for purchase outcomes by order and product id: purchased, already owned, pending,
 * restored, or failed with a response code.
 */
package app.billing;

public interface PurchaseListener {
    public void onPurchased(String orderId, String productId);
    public void onAlreadyOwned(String orderId, String productId);
    public void onPending(String orderId, String productId);
    public void onRestored(String orderId, String productId);
    public void onError(int errorno);
}
