/*
 * Reports network connectivity, either as a one-off availability check or by forwarding
 * default-network callbacks to a listener.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {
    public static String TAG = "NetWorkUtils";

    public interface NetworkStateListener {
        void onNetworkAvailable();

        void onNetworkLost();
    }

    public static void watchNetwork(Context context, final NetworkStateListener listener) {
        // Below Android N nothing is registered and the listener is never called, because
        // registerDefaultNetworkCallback needs that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    AdLog.info(NetworkUtils.TAG, "网络可用");
                    listener.onNetworkAvailable();
                }

                public void onLost(Network network) {
                    super.onLost(network);
                    AdLog.info(NetworkUtils.TAG, "网络断开");
                    listener.onNetworkLost();
                }
            });
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // getActiveNetworkInfo returns null when there is no active network, and that case is
            // reported as false, as is a null context.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
