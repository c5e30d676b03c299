/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" int
 * extra. The default of 0 means the privacy policy; any other value loads the agreement and
 * changes the title. The document address also depends on the app id from ConstantManager. A
 * WebViewClient keeps http and https links inside the WebView and hands any other scheme to an
 * ACTION_VIEW intent.
 */
package com.garvorio.peace.piano.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.garvorio.base.activity.BaseAppCompatActivity;
import com.garvorio.base.util.ConstantManager;
import com.xiyue.rong.piano.R;

/**
 * 用户协议和隐私政策
 */
public class PrivacyActivity extends BaseAppCompatActivity implements View.OnClickListener {
    public View backView;
    public WebView webView;

    public int pageType = 0;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        pageType = getIntent().getIntExtra("type", 0);
        backView = findViewById(R.id.backImage);
        backView.setOnClickListener(this);

        titleView = findViewById(R.id.titleTv);

        webView = findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode makes the page scale to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                try {

                    // Links with other schemes go to an external app. If no activity can take one,
                    // startActivity throws, the catch shows a toast, and false is returned.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else {
                        view.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {
                    Toast.makeText(PrivacyActivity.this, "无法打开链接", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });

        String appId = ConstantManager.getInstance().getAppId();
        // One particular app id gets its own pair of documents; every other id gets the shared
        // pair.
        String url = "609".equals(appId) ? "http://docs.example/xypiano_privacy_policy.html"
                : "http://docs.example/piano_privacy_policy.html";
        if (pageType != 0) {
            url = "609".equals(appId) ? "http://docs.example/xypiano_agreement.html" :
                    "http://docs.example/piano_user_agreement.html";
            titleView.setText("用户协议");
        }


        webView.loadUrl(url);
    }

    @Override
    public void onPause() {
        webView.reload();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        }
    }
}
