/*
 * Looks up the ConnectivityManager once, in from(context), and asks it for the active network on
 * each isConnected call. No active network counts as offline, as does a network that exists but is
 * not connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, as the ConnectivityManager sees it.
 */
public class NetworkState {

    private final ConnectivityManager manager;

    private NetworkState(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkState from(Context context) {
        return new NetworkState(context);
    }

    public boolean isConnected() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
