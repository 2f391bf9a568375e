/*
 * Checks the active network via ConnectivityManager; f shows a fixed long toast.
 */
package d.d.b.a.d.d.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Stand-in for the network-state helper: a(context) tells whether a network is connected, and
 * f(context) tells the user that none is.
 */
public final class b_2 {

    private b_2() {
    }

    public static boolean a(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void f(Context context) {
        Toast.makeText(context, "No network connection", Toast.LENGTH_LONG).show();
    }
}
