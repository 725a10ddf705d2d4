/*
 * Robolectric tests of the Casoslov list: a tap opens the page for that title, back restores the
 * list's scroll position and then finishes the activity, each title's page has a matching heading,
 * and the network check follows the connectivity state.
 */
package com.alvator.casoslov;

import static com.alvator.casoslov.AppStartTest.shown;
import static com.alvator.casoslov.AppStartTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CasoslovTest {

    /**
     * Prefix of the URLs the pages load; stripping it gives a path for the asset manager.
     */
    static final String ASSETS = "file:///android_asset/";

    static ListView list(MainActivity main) {
        return (ListView) shown(main).getView().findViewById(android.R.id.list);
    }

    static String asset(MainActivity main, String url) throws Exception {
        // Stripping ASSETS turns the loaded URL into the path the asset manager opens, such as
        // Casoslov/Cas_prvi.html.
        try (InputStream in = main.getAssets().open(url.substring(ASSETS.length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void tapOpensThePageAndBackBringsTheListToItsPlace() throws Exception {
        MainActivity main = startMain();
        // Scrolling first lets the test check that back returns to this same position.
        list(main).setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        int scrolled = list(main).getFirstVisiblePosition();
        assertTrue(scrolled > 0);
        // Position 6 is the title whose page is Cas_prvi.html.
        list(main).performItemClick(null, 6, 6);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(main) instanceof WebViewFragment);
        String url = shadowOf((WebView) shown(main).getView()).getLastLoadedUrl();
        assertEquals(ASSETS + "Casoslov/Cas_prvi.html", url);
        assertTrue(asset(main, url).contains("<h1>Час први</h1>"));

        // Back from a service page shows the list again, at the saved scroll position.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof CasoslovListviewFragment);
        assertEquals(scrolled, list(main).getFirstVisiblePosition());

        // A second back on the list finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyTitleOpensItsOwnPage() throws Exception {
        MainActivity main = startMain();
        CasoslovListviewFragment fragment = (CasoslovListviewFragment) shown(main);
        for (int position = 0; position < fragment.items.length; position++) {
            list(main).performItemClick(null, position, position);
            // Each click sets the static myWebViewFrag, so its arguments hold the URL of the page
            // just opened.
            String url = MainActivity.myWebViewFrag.getArguments().getString("Casoslov");
            // The URL is passed as the assert message, so a failure names the page that lacks its
            // heading.
            assertTrue(url, asset(main, url).contains("<h1>" + fragment.items[position] + "</h1>"));
        }
    }

    @Test
    public void isConnectingToInternetFollowsTheNetworkState() {
        MainActivity main = startMain();
        CasoslovListviewFragment fragment = (CasoslovListviewFragment) shown(main);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));

        // Both mobile and wifi are marked disconnected, so no network is left up.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(fragment.isConnectingToInternet());

        // Connecting wifi alone is enough for the check to turn true.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(fragment.isConnectingToInternet());
    }
}
