/*
 * Shows one server web page in a WebView with caching off, a wide viewport and overview mode. A
 * loading layout is shown while any page in it loads. The back key first steps back through the
 * WebView's history and only closes the screen once no history is left.
 */
package com.CalneZa.Calneza;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class SmileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smile);
        WebView webMenu = (WebView) findViewById(R.id.webviewMedia);
        webMenu.getSettings().setJavaScriptEnabled(true);
        webMenu.getSettings().setAllowFileAccess(true);
        webMenu.getSettings().setAllowFileAccessFromFileURLs(true);
        webMenu.getSettings().setUseWideViewPort(true);
        webMenu.getSettings().setLoadWithOverviewMode(true);
        webMenu.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webMenu.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        PlayGifView pView = (PlayGifView) findViewById(R.id.gifview4);
        pView.setImageResource(R.drawable.loading4);

        final LinearLayout LoadingLay = (LinearLayout)findViewById(R.id.LoadingLay);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webMenu.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        }
        else {
            webMenu.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        webMenu.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown on each page start, including links followed inside the page, and hidden
                // again on each finish.
                LoadingLay.setVisibility(View.VISIBLE);
            }
            public void onPageFinished(WebView view, String url) {
                LoadingLay.setVisibility(View.GONE);
            }
        });

        webMenu.loadUrl("http://www.app-backend.example/SmileClub.aspx");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Looked up again because webMenu is local to onCreate. When canGoBack is false, the
        // default handling closes the activity.
        WebView myweb =(WebView) findViewById(R.id.webviewMedia);
        if(keyCode == KeyEvent.KEYCODE_BACK && myweb.canGoBack()){
            myweb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
