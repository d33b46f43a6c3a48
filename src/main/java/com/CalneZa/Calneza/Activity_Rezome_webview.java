/*
 * Loads one remote page into a full-screen WebView, with JavaScript on, file access off and
 * caching off. The back key walks the page history before it leaves the screen. onCreate
 * configures the view, installs a client that covers each page load with a modal progress dialog,
 * and then starts the load. onKeyDown finds the same view again through its layout id instead of
 * keeping a field.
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

public class Activity_Rezome_webview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rezome_webview);

        WebView webMenu = (WebView) findViewById(R.id.webviewMedia);
        webMenu.getSettings().setJavaScriptEnabled(true);
        // File access and both file-URL cross-origin switches are off, so loaded pages cannot
        // reach local files.
        webMenu.getSettings().setAllowFileAccess(false);
        webMenu.getSettings().setAllowFileAccessFromFileURLs(false);
        webMenu.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Wide viewport plus overview mode lays the page out at its own viewport width, then zooms
        // out so the whole width fits the screen.
        webMenu.getSettings().setUseWideViewPort(true);
        webMenu.getSettings().setLoadWithOverviewMode(true);
        webMenu.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE sends every load to the network, so each visit fetches the page fresh.
        webMenu.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webMenu.getSettings().setSupportZoom(true);
        webMenu.getSettings().setBuiltInZoomControls(true);

        // Hardware layers are used from API 19 upward; older versions draw this view in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webMenu.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webMenu.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webMenu.setWebViewClient(new WebViewClient() {
            // Holds the dialog from the latest page start and is shared by both callbacks below.
            ProgressDialog progressDialog;

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A redirect or link can start a new page before the previous one finished, so the
                // old dialog is closed first and only one stays on screen.
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(Activity_Rezome_webview.this);
                progressDialog.setMessage("لطفا شکیبا باشید...");
                progressDialog.setIndeterminate(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog created by the most recent onPageStarted.
                progressDialog.dismiss();
            }
        });
        webMenu.loadUrl("http://www.skillhub.example/AndroidRezome.aspx");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WebView myweb=(WebView)findViewById(R.id.webviewMedia);
        // Back steps through WebView history first; with no history left, the key falls to default
        // handling, which leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && myweb.canGoBack()) {
            myweb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
