package elvavex.video.filmmaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import elvavex.video.filmmaker.R;
import elvavex.video.filmmaker.utils.AppConfig;

/**
 * Shows the page at AppConfig.privacyLink, zoomable and fitted to the screen width.
 */
public class WebActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    public void onBackPressed() {
        // Back always closes the screen; it never steps back through the page history.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.wvPrivacyPolicy);

        //this will enable the scaling of the page
        webView.setInitialScale(1);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
//enable zooming
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside this view. Any other scheme is handed to the
                // system as ACTION_VIEW; when no app handles it, the link is not followed.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
            }
        });

        webView.loadUrl(AppConfig.privacyLink);
    }
}
