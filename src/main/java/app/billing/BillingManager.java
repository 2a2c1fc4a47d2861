/*
 * Wraps the Play Billing client for one-time in-app products. The constructor builds the client
 * with this object as its purchase-update listener and starts connecting at once. When a call
 * finds the client not ready, it starts a connection and returns instead of waiting. Once setup
 * succeeds, the connection callback reruns any purchase query flagged pending and fetches product
 * details if none are cached. Purchases reported after a flow or found by a query of owned items
 * go to the purchase listener, then are consumed or acknowledged through the client.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.umeng.UmengAnalytics;
import app.util.AdLog;

/**
 * Registered on its own client, so onPurchasesUpdated receives the results of the flows that
 * launchBillingFlow starts.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String BILLINGTAG = "BillingManager";

    private Activity activity = null;

    private BillingClient billingClient = null;
    /**
     * Product ids that queryProducts asks details for; the constructor replaces this initial empty
     * list with its argument.
     */
    private List<String> skuList = new ArrayList<String>();
    /**
     * Product details as JSON objects with id, price, amount, code and type. Each successful query
     * appends to it and nothing clears it, so loadProducts treats any non-empty array as already
     * loaded.
     */
    private JSONArray products = new JSONArray();
    /**
     * Details by product id, which let purchase launch a flow without another query. While it is
     * empty, a successful connection triggers queryProducts.
     */
    private Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Ids that isConsumed checks to decide between consuming a purchase and only acknowledging it.
     */
    private List<String> consumedSkus = new ArrayList<>();

    private PurchaseListener purchaseListener = null;
    private ProductsListener productsListener = null;

    /**
     * Set by queryPurchases and cleared in its callback, so a query requested while disconnected
     * runs again once setup succeeds.
     */
    boolean purchaseQueryPending = false;

    /**
     * Listeners are set only after construction, yet connecting here may already fetch products;
     * enablePendingPurchases lets the client report PENDING purchases, which onPurchasesUpdated
     * forwards as onPending.
     */
    public BillingManager(Activity context, List<String> skuList){
        this.activity = context;
        this.skuList = skuList;

        BillingClient.Builder builder = BillingClient.newBuilder(this.activity);
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();

        this.connect();
    }

    /**
     * Requests details for every configured id. When the client is not ready it only starts a
     * connection, whose setup callback calls back here while the detail map is empty.
     */
    private void queryProducts() {
        if(null == billingClient) return;
        if(!billingClient.isReady()){
            this.connect();
            return;
        }

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList);
        paramsBuilder.setType("inapp");
        SkuDetailsParams params = paramsBuilder.build();

        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                int responseCode = billingResult.getResponseCode();
                // 0 is BillingResponseCode.OK; any other code leaves both the JSON array and the
                // map unchanged.
                if(0 != responseCode){
                    AdLog.error("BillingManager", "queryPrice billingResult failed, code = " + responseCode);
                    return;
                }

                if(null == list){
                    AdLog.error("BillingManager", "queryPrice skuDetailsList is null");
                    return;
                }
                try
                {
                    // Each result adds one JSON entry and one map entry; amount is in micros, so a
                    // price of 0.99 gives amount 990000.
                    for(int i=0; i<list.size(); i++){
                        SkuDetails sku = list.get(i);

                        JSONObject obj = new JSONObject();
                        obj.put("id", sku.getSku());
                        obj.put("price", sku.getPrice());
                        obj.put("amount", sku.getPriceAmountMicros());
                        obj.put("code", sku.getPriceCurrencyCode());
                        obj.put("type", sku.getType());

                        skuDetailsMap.put(sku.getSku(), sku);
                        products.put(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdLog.info("BillingManager", "queryPrice billingResult success, products = " + products.toString());
            }
        });
    }

    /**
     * Reports owned in-app purchases to the purchase listener. The pending flag is set before the
     * readiness check, so when a connection must be made first, its setup callback repeats this
     * query.
     */
    public void queryPurchases() {
        if(null == billingClient) return;

        purchaseQueryPending = true;
        if(!billingClient.isReady()){
            this.connect();
            return;
        }

        billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // A failed result or a null or empty list still reaches the flag reset below,
                // ending the pending state with no listener call.
                if(null != billingResult && BillingClient.BillingResponseCode.OK == billingResult.getResponseCode() && null != purchases && !purchases.isEmpty()){

                    for(Purchase purchase: purchases){
                        // 1 is Purchase.PurchaseState.PURCHASED, so pending and unspecified
                        // purchases are skipped here.
                        if(1 == purchase.getPurchaseState()){
                            List<String> skuList = purchase.getSkus();
                            if(skuList.size() <= 0){
                                return;
                            }

                            for(int i=0;i<skuList.size();i++) {
                                String sku = skuList.get(i);
                                AdLog.info(
                                        "BillingManager",
                                        "queryPurchases sku:" + sku
                                                + ", state :" + purchase.getPurchaseState()
                                                + ", originalJson::" + purchase.getOriginalJson()
                                );

                                // Unacknowledged purchases are reported as restored and settled
                                // through handlePurchase; acknowledged ones are only reported as
                                // already owned.
                                if (!purchase.isAcknowledged()) {
                                    handlePurchase(purchase);
                                    purchaseListener.onRestored(purchase.getOrderId(), sku);
                                    UmengAnalytics.trackEvent("pay_billing_success", sku);
                                } else {
                                    purchaseListener.onAlreadyOwned(purchase.getOrderId(), sku);
                                }
                            }
                        }
                    }
                }
                purchaseQueryPending = false;
            }
        });
    }

    /**
     * Each resume runs a purchase query, and through the pending flag the query still happens if
     * the client must reconnect first.
     */
    public void resume(){
        AdLog.info("BillingManager", "resume the manager.");
        this.queryPurchases();
    }

    /**
     * Linear search by equals, so an id present more than once is still found; an empty list
     * returns false at once.
     */
    private boolean isConsumed(String sku){
        int size = consumedSkus.size();
        if(size <= 0) return false;

        for(int i=0;i<size;i++){
            String consumedSku = consumedSkus.get(i);
            if(consumedSku.equals(sku)) return true;
        }

        return false;
    }

    public boolean isConnected(){
        return this.billingClient.isReady();
    }

    /**
     * Cached products reach the listener right away. Otherwise this only starts a query, whose
     * callback fills the cache without notifying the listener, so the listener receives them on a
     * later call.
     */
    public void loadProducts(){
        if(null == billingClient) return;

        // if the products info has been loaded, use them direct.
        if(null != products && products.length() > 0){
            productsListener.onProductsLoaded(products);
        }else{
            this.queryProducts();
        }
    }

    public void setPurchaseListener(PurchaseListener listener){
        purchaseListener = listener;
    }

    public void setProductsListener(ProductsListener listener){
        productsListener = listener;
    }

    /**
     * The client is ended and nulled only when it is ready; after that, methods that check for a
     * null client return early.
     */
    public void destroy(){
        AdLog.info("BillingManager", "Destroying the manager.");

        if(null != billingClient && billingClient.isReady()){
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Starts a connection only when the client is not ready. The disconnect callback does nothing,
     * so later calls reconnect on demand through their own readiness checks.
     */
    public void connect() {
        if(null == billingClient) return;

        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Only a successful setup resumes work: first a purchase query, if one is
                    // pending, then product details, while the map is still empty.
                    if (null != billingResult && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        AdLog.info("BillingManager", "connect gp service success");

                        if(purchaseQueryPending)queryPurchases();
                        if(skuDetailsMap.size() <= 0) queryProducts();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Uses cached details when present; otherwise it queries only this id and launches from the
     * matching result. When the client is not ready, the request is dropped after a connection
     * starts, so the caller must ask again.
     */
    public void purchase(String productId){
        if(null == billingClient) return;

        if(!billingClient.isReady()){
            this.connect();
            return;
        }

        try {
            SkuDetails skuDetails = skuDetailsMap.get(productId);
            if(null != skuDetails){
                launchBillingFlow(skuDetails);
            }else{
                List<String> skuList = new ArrayList<String>();
                skuList.add(productId);

                SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                paramsBuilder.setSkusList(skuList);
                paramsBuilder.setType("inapp");
                SkuDetailsParams params = paramsBuilder.build();

                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        int responseCode = billingResult.getResponseCode();
                        if(0 != responseCode){
                            AdLog.error("BillingManager", "queryPrice billingResult failed, code = " + responseCode);
                            return;
                        }

                        if(null == list){
                            AdLog.error("BillingManager", "queryPrice skuDetailsList is null");
                            return;
                        }

                        for(int i=0; i<list.size(); i++){
                            SkuDetails sku = list.get(i);
                            // Only a result whose id equals the requested one launches a flow; if
                            // none matches, the callback ends without a listener call.
                            if(null != sku && sku.getSku().equals(productId)){
                                launchBillingFlow(sku);
                                return;
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The code returned here tells only whether the flow could start; the purchase outcome arrives
     * later in onPurchasesUpdated.
     */
    private void launchBillingFlow(SkuDetails skuDetails){
        if(null == skuDetails){
            AdLog.error("BillingManager", "requestBuy launchBillingFlow response failed: skuDetails is null");
            return;
        }

        BillingFlowParams.Builder billingBuilder = BillingFlowParams.newBuilder();
        billingBuilder.setSkuDetails(skuDetails);
        BillingFlowParams billingParams = billingBuilder.build();

        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingParams);
        if(0 == billingResult.getResponseCode()){
            AdLog.info("BillingManager", "requestBuy launchBillingFlow response success: " + skuDetails.getSku());
            UmengAnalytics.trackEvent("pay_billing_request", "success");
        }else{
            AdLog.error("BillingManager", "requestBuy launchBillingFlow response failed: " + skuDetails.getSku() + ", code: " + billingResult.getResponseCode());
            UmengAnalytics.trackEvent("pay_billing_request", "failed");
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if(null == billingResult){
            AdLog.info(BILLINGTAG, "onPurchasesUpdated: null BillingResult");
            UmengAnalytics.trackEvent("pay_billing_failed", "billingResult is null");
            return;
        }

        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        AdLog.info(BILLINGTAG, String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));

        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:

                if (null == purchases) {
                    AdLog.info(BILLINGTAG, "onPurchasesUpdated: null purchase list");
                    purchaseListener.onError(responseCode);
                    UmengAnalytics.trackEvent("pay_billing_failed", "purchase list is null");
                } else {

                    for(Purchase purchase: purchases){

                        List<String> skuList = purchase.getSkus();
                        if(skuList.size() <= 0){
                            return;
                        }

                        for(int i=0;i<skuList.size();i++) {
                            String sku = skuList.get(i);
                            // Completed purchases reach the listener before handlePurchase
                            // consumes or acknowledges them; pending ones are only reported,
                            // because handlePurchase ignores anything not PURCHASED.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                AdLog.info(BILLINGTAG, "Purchase success: " + sku);
                                purchaseListener.onPurchased(purchase.getOrderId(), sku);
                                UmengAnalytics.trackEvent("pay_billing_success", sku);
                                handlePurchase(purchase);
                            }else if(Purchase.PurchaseState.PENDING == purchase.getPurchaseState()){
                                AdLog.info(BILLINGTAG, "Purchase pending,need to check: " + sku
                                        + ", state :" + purchase.getPurchaseState()
                                        + ", originalJson::" + purchase.getOriginalJson());
                                UmengAnalytics.trackEvent("pay_billing_pending", purchase.getOrderId());
                                purchaseListener.onPending(purchase.getOrderId(), sku);
                            }
                        }
                    }
                }
                break;

            case BillingClient.BillingResponseCode.USER_CANCELED:
                //user cancled
                AdLog.info(BILLINGTAG, "onPurchasesUpdated: User canceled the purchase");
                purchaseListener.onError(responseCode);
                UmengAnalytics.trackEvent("pay_billing_failed", "user canceled the purchase");
                break;

            case BillingClient.BillingResponseCode.ERROR:
                AdLog.info(BILLINGTAG, "onPurchasesUpdated: ERROR ");
                purchaseListener.onError(responseCode);
                UmengAnalytics.trackEvent("pay_billing_failed", "error " + debugMessage);
                break;
            default:
                AdLog.info(BILLINGTAG, "onPurchasesUpdated: default " + responseCode);
                purchaseListener.onError(responseCode);
                UmengAnalytics.trackEvent("pay_billing_failed", responseCode + ":" + debugMessage);
        }
    }

    /**
     * Settles a completed purchase that is not yet acknowledged. It does nothing when the client
     * is gone, the purchase is null, not PURCHASED, already acknowledged, or has no ids.
     */
    private void handlePurchase(Purchase purchase) {
        if (null == billingClient) return;

        if (null == purchase) return;

        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;

        if (purchase.isAcknowledged()) return;

        List<String> skuList = purchase.getSkus();
        if (skuList.size() <= 0) {
            return;
        }

        // Ids joined with a trailing underscore each, used in logs and events; for example, ids a
        // and b give "a_b_".
        String skuNames = "";
        boolean acknowledgePurchase = false;
        for(int i=0;i<skuList.size();i++) {
            String sku = skuList.get(i);
            skuNames += sku + "_";
            // A single id missing from consumedSkus is enough to consume the whole purchase token.
            if(!isConsumed(sku)){
                acknowledgePurchase = true;
            }
        }

        // consume when any sku is not in the consumed list, otherwise only acknowledge
        final String purchasedSkus = skuNames;
        // Consuming also counts as acknowledgement and lets the same one-time product be bought
        // again.
        if(acknowledgePurchase){
            ConsumeParams.Builder consumeParamsBuilder = ConsumeParams.newBuilder();
            consumeParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());

            billingClient.consumeAsync(consumeParamsBuilder.build(), new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        AdLog.info(BILLINGTAG, "comsumePurchase INAPP purchase success:" + purchasedSkus);
                        UmengAnalytics.trackEvent("pay_consume_request", "INAPP success: " + purchasedSkus);
                    } else {
                        AdLog.error(BILLINGTAG, "comsumePurchase INAPP failed,code=" + billingResult.getResponseCode()
                                + ",\n errorMsg=" + billingResult.getDebugMessage());
                        UmengAnalytics.trackEvent("pay_consume_request", "INAPP failed: " + purchasedSkus);
                    }
                }
            });
        }else{
            // Acknowledging keeps the product owned; both outcomes are tracked under the same
            // event name that consumption uses.
            AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder();
            acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());

            billingClient.acknowledgePurchase(acknowledgePurchaseParamsBuilder.build(), new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        AdLog.info(BILLINGTAG, "acknowledgePurchase INAPP purchase success:" + purchasedSkus);
                        UmengAnalytics.trackEvent("pay_consume_request", "INAPP success: " + purchasedSkus);
                    } else {
                        AdLog.error(BILLINGTAG, "acknowledgePurchase INAPP failed,code=" + billingResult.getResponseCode()
                                + ",\n errorMsg=" + billingResult.getDebugMessage());
                        UmengAnalytics.trackEvent("pay_consume_request", "INAPP failed: " + purchasedSkus);
                    }
                }
            });
        }
    }
}
