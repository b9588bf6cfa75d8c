/*
 * Keeps each link the agreement page follows inside the same WebView rather than handing it to
 * another app.
 */
package app.ui.handlers;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.heartofindustry.AgreementActivity;

public class AgreementWebViewClient extends WebViewClient {
    public AgreementWebViewClient(AgreementActivity agreementActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        // Returning true after loading the URL tells WebView the navigation is already handled.
        return true;
    }
}
