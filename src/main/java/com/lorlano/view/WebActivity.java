/*
 * Loads the URL passed as the intent extra "url" into a WebView built in code, with JavaScript on.
 * The action bar title starts empty and is replaced by each title the page reports.
 */
package com.lorlano.view;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlano.base.BaseActivity;

/** Shows the web page of the extra "url", titled with the page's title. */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setActionBarTitle("");
        onKeyBack();
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setActionBarTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
