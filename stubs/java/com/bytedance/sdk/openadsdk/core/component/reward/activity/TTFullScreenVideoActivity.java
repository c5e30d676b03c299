// Stand-in for the CSJ ad SDK, which is not served here: only what the app calls; ads are plain placeholders.
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Shows a full-screen ad: a placeholder that a tap closes. */
public class TTFullScreenVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = TTAdSdk.placeholder(this);
        view.setTextSize(48);
        view.setOnClickListener(v -> finish());
        setContentView(view);
    }
}
