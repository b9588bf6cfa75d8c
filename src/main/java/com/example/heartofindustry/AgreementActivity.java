/*
 * Shows one of two agreement screens, chosen by the "type" intent extra. The user agreement
 * appears as static text in a scroll view, and every other value shows a web page in a WebView.
 * The system back key first walks back through web history while the WebView is visible. On
 * destroy the WebView is blanked, its history and cache are cleared, and then it is destroyed.
 */
package com.example.heartofindustry;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.AgreementCloseListener;
import app.ui.handlers.AgreementWebViewClient;

public class AgreementActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate whichever branch runs, so onBackPressed and onDestroy can always reach
     * it.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        // A missing extra gives null, which falls into the else branch, so only the exact value
        // "user_agreement" avoids loading the web page.
        String type = getIntent().getStringExtra("type");

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        ScrollView scrollContent = findViewById(R.id.scroll_content);
        webView = findViewById(R.id.web_content);

        if ("user_agreement".equals(type)) {
            tvTitle.setText(R.string.user_agreement_title);
            tvContent.setText(R.string.user_agreement_content);
            scrollContent.setVisibility(View.VISIBLE);
            // Hiding the WebView here keeps onBackPressed from consulting its (empty) history.
            webView.setVisibility(View.GONE);
        } else {
            // 隐私政策使用 WebView
            tvTitle.setText(R.string.privacy_policy_title);
            scrollContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);

            webView.setWebViewClient(new AgreementWebViewClient(this));

            String privacyUrl = "https://app-portal.example/privacy/";
            webView.loadUrl(privacyUrl);
        }

        findViewById(R.id.iv_back).setOnClickListener(new AgreementCloseListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back navigates inside the page only when the WebView is shown and has history; otherwise
        // the default handling closes the activity.
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Replacing the current page with an empty document before clearing history and
            // destroying detaches the loaded content first.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
    }

}
