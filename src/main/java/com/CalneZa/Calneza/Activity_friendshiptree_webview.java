/*
 * Shows a remote friendship tree page in a WebView, with a loading layout covering the content
 * while each page loads. Links ending in .pdf open in another app instead of in place. onCreate
 * prepares the loading image, configures the WebView, installs a client and starts the load. The
 * client toggles the layout between page start and finish, and onKeyDown uses the back key for
 * page history before leaving.
 */
package com.CalneZa.Calneza;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class Activity_friendshiptree_webview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendship_tree);

        PlayGifView pGif4 = (PlayGifView) findViewById(R.id.gifview4);
        // The animated drawable is set up front so the overlay is ready before the first page
        // start.
        pGif4.setImageResource(R.drawable.loading4);

        // Final so the anonymous client can capture it.
        final LinearLayout LoadingLay = (LinearLayout) findViewById(R.id.LoadingLay);
        WebView webMenu = (WebView) findViewById(R.id.webviewMedia);
        webMenu.getSettings().setJavaScriptEnabled(true);
        // Local file access is disabled, including from file URLs.
        webMenu.getSettings().setAllowFileAccess(false);
        webMenu.getSettings().setAllowFileAccessFromFileURLs(false);
        webMenu.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The page is laid out at its viewport width and zoomed out to fit the screen.
        webMenu.getSettings().setUseWideViewPort(true);
        webMenu.getSettings().setLoadWithOverviewMode(true);
        webMenu.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Caching is off, so each load goes to the network.
        webMenu.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webMenu.getSettings().setSupportZoom(true);

        // Hardware layer from API 19, software layer below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webMenu.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webMenu.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webMenu.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;
            // PDF links are handed to an external viewer, everything else stays in the webview
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The suffix match is exact and case-sensitive: "x/tree.pdf" goes to an external
                // app, while "x/tree.PDF" or "x/tree.pdf?id=1" stay here. true cancels the WebView
                // load; false lets it continue.
                if(url.endsWith(".pdf"))
                {
                    // ACTION_VIEW hands the link to any installed app that can display it.
                    Intent i = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                    startActivity(i);
                    return true;
                }
                else
                    return false;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at every page start, including in-page navigations.
                LoadingLay.setVisibility(View.VISIBLE);

            }
            public void onPageFinished(WebView view, String url) {
                // Removing the overlay at finish reveals the loaded page.
                LoadingLay.setVisibility(View.GONE);
            }
        });
        webMenu.loadUrl("http://www.skillhub.example/ShowFriendshipTree.aspx");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView myweb=(WebView)findViewById(R.id.webviewMedia);
        // Back moves through WebView history while possible, then falls to default handling, which
        // leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myweb.canGoBack()) {
            myweb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
