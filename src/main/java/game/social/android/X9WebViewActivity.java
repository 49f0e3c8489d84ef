/*
 * Shows a titled WebView in a window sized to 85% of the screen in each direction. The url and
 * title come from the starting intent. JavaScript is enabled, WebProgressClient and WebErrorClient
 * handle page events, and the home button uses WebBackClickListener. Without a url extra, it loads
 * a fixed fallback page.
 */
package game.social.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.gamedanhbaionline.danhbaivip88.R;

public class X9WebViewActivity extends Activity {
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview);
        int alpha = 0;
        int red = 0;
        int green = 0;
        int blue = 0;
        // All four parts are 0, so colour is 0, which is fully transparent black.
        int colour = (alpha<<24) | (red<<16) | (green<<8) | blue;
        RelativeLayout layout = findViewById(R.id.layout1);
        layout.setBackgroundColor(colour);
        layout.setBackgroundColor(colour);
        // The drawable replaces the plain colour set just above as the layout background.
        layout.setBackgroundResource(R.drawable.bg_pupup_lon);

        TextView title = findViewById(R.id.myTitle);
        WebView myWebView = findViewById(R.id.webView);

        Button homeButton = findViewById(R.id.homeButton);
        homeButton.setOnClickListener(new WebBackClickListener(this));
        Intent intent = getIntent();
        int width = intent.getIntExtra("width", 0);
        int heigth = intent.getIntExtra("height", 0);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        // For example, a 1920x1080 display gives a 1632x918 window.
        params.width = (int) (displaymetrics.widthPixels * 0.85f);
        params.height = (int) (screenHeight * 0.85f);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebChromeClient(new WebProgressClient(this, this));
        title.setText(intent.getStringExtra("title"));
        title.setTextColor(0xFFFFF79D);
        String gotoUrl = intent.getStringExtra("url");
        if (gotoUrl == null) {
            gotoUrl = "https://www.facebook.com";
        }
        myWebView.setWebViewClient(new WebErrorClient(this, this));
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        myWebView.setScrollbarFadingEnabled(false);
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.setHorizontalScrollBarEnabled(false);
        myWebView.loadUrl(gotoUrl);
        myWebView.setBackgroundColor(colour);
        myWebView.setBackgroundColor(colour);

        // The WebView is 10 px narrower than the window and 16% shorter, with a 15% top margin
        // above it. For a 918 px window that is 918 - 146 = 772 px tall, starting 137 px down.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(params.width - 10,
                params.height - params.height * 16 / 100);
        lp.topMargin = params.height * 15 / 100;
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.bottomMargin = 5;
        myWebView.setLayoutParams(lp);
        // The 85% size takes effect only here, when params is applied to the window.
        getWindow().setAttributes(params);
    }
}
