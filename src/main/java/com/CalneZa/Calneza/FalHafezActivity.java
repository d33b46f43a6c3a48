/*
 * Shows one portal page in a WebView with JavaScript enabled and covers it with a looping loading
 * animation while a page loads. The WebViewClient shows LoadingLay at every page start and hides
 * it at every finish, so links followed inside the view show it too. The back key walks the
 * WebView's own history first and leaves the screen only when there is nothing to go back to.
 */
package com.CalneZa.Calneza;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Fal Hafez: the portal's page, opened by Splash after its logo animation.
 */
public class FalHafezActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smile);

        PlayGifView pView = (PlayGifView) findViewById(R.id.gifview4);
        pView.setImageResource(R.drawable.loading4);

        final LinearLayout LoadingLay = (LinearLayout)findViewById(R.id.LoadingLay);

        WebView webMenu = (WebView) findViewById(R.id.webviewMedia);
        webMenu.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps followed links loading inside this view instead of
        // handing them to another app.
        webMenu.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LoadingLay.setVisibility(View.VISIBLE);
            }
            public void onPageFinished(WebView view, String url) {
                LoadingLay.setVisibility(View.GONE);
            }
        });
        webMenu.loadUrl("http://www.portal.example/AndroidFalHafez.aspx");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView myweb =(WebView) findViewById(R.id.webviewMedia);
        // When canGoBack is false, the key falls through to the default handling, which finishes
        // the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && myweb.canGoBack()){
            myweb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
