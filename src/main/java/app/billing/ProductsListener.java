/*
 * Callback that receives loaded product details as a JSON array.
 */
package app.billing;

import org.json.JSONArray;

public interface ProductsListener {
    public void onProductsLoaded(JSONArray products);
}
