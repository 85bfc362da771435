/*
 * Loads the link given to setLink into a WebView with JavaScript on; setLink must run before the
 * view is created.
 */
package com.valbezo.xoilac.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbezo.xoilac.R;
import com.valbezo.xoilac.base.BaseFragment;

/**
 * A web page shown inside the app.
 */
public class WebLinkFragment extends BaseFragment {
    private String link;

    public void setLink(String url) {
        link = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_link, container, false);
        WebView webView = (WebView) view.findViewById(R.id.webLink);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);
        return view;
    }
}
