package com.rentelin.carnaval.ui.octv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.ui.LollipopFixedWebView;

/**
 * The TV's live page in a web view. OCRadioFragment shows the radio's page the same way.
 */
public class OCTVFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_octv, container, false);

        LollipopFixedWebView webView = root.findViewById(R.id.webView);
        // Links open inside the web view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getString(getUrlId()));
        return root;
    }

    protected int getUrlId() {
        return R.string.octv_url;
    }
}
