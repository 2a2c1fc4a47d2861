/*
 * Checks NetworkUtils against the test framework's connectivity manager. It covers the
 * availability check and the callback that watchNetwork registers for its listener.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

    @Test
    public void reportsTheNetworkState() {
        // A null context gives false instead of throwing. The framework starts with an active
        // network, and clearing the active network info turns the result false.
        assertFalse(NetworkUtils.isNetworkAvailable(null));
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkAvailable(app));
    }

    @Test
    public void watchNetworkTellsTheListenerWhenTheNetworkComesAndGoes() {
        final List<String> heard = new ArrayList<>();
        NetworkUtils.watchNetwork(app, new NetworkUtils.NetworkStateListener() {
            public void onNetworkAvailable() { heard.add("available"); }
            public void onNetworkLost() { heard.add("lost"); }
        });
        Network network = ShadowNetwork.newInstance(1);
        // The test calls each registered callback directly with one network it creates. The
        // listener must turn onAvailable and onLost into its two methods, in that order.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
            callback.onLost(network);
        }
        assertEquals(List.of("available", "lost"), heard);
    }
}
