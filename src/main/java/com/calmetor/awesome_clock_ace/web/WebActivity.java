/*
 * Shows a web page under a title bar. The page and title come from the launching intent's
 * "intent_key_url" and "intent_key_title" extras. The title is set on the title view, and the URL
 * is loaded in the WebView.
 */
package com.calmetor.awesome_clock_ace.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bit.flip.clock.tick.R;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

public final class WebActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The status bar and navigation bar share one color. Both are set on the bar params
        // before init().
        int color = ContextCompat.getColor(this, R.color.color_181818);
        BarParams barParams = immersionBar.getBarParams();
        barParams.statusBarColor = color;
        barParams.navigationBarColor = color;
        immersionBar.init();
        TextView tvTitle = findViewById(R.id.tvTitle);
        WebView webView = this.findViewById(R.id.webView);
        String title = getIntent().getStringExtra("intent_key_title");
        // A missing title extra shows empty text instead of passing null to setText.
        if (title == null) {
            title = "";
        }
        tvTitle.setText(title);
        String url = getIntent().getStringExtra("intent_key_url");
        // A missing URL extra loads an empty string instead of null.
        webView.loadUrl(url != null ? url : "");
    }
}
