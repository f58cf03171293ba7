package com.prilafen.arch_demo.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prilafen.arch_demo.BaseActivity;
import com.prilafen.arch_demo.R;

/**
 * Shows the extra webTitle in the toolbar and loads the extra webUrl in a WebView.
 */
public class WebDemoActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_demo);
        setToolbar();

        TextView title = findViewById(R.id.web_title);
        title.setText(getIntent().getStringExtra("webTitle"));

        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("webUrl"));
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
