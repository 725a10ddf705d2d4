/*
 * Creates a WebView in code and loads the address passed in the fragment's arguments.
 */
package com.alvator.casoslov;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Shows one service's page: the address that its arguments hold under "Casoslov".
 */
public class WebViewFragment extends Fragment {

    public static final String TAG = "WebViewFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // The arguments must be set with a "Casoslov" string before the view is built.
        webView.loadUrl(getArguments().getString("Casoslov"));
        return webView;
    }
}
