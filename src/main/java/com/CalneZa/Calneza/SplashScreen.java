/*
 * Shows the splash layout with an animated image, reads the app-private file "Config" into a
 * string and enables JavaScript and file access on a WebView. After two seconds, a posted task
 * hides the loading layout and swaps this screen for MainActivity.
 */
package com.CalneZa.Calneza;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SplashScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        PlayGifView pGif = (PlayGifView) findViewById(R.id.gifview3);
        pGif.setImageResource(R.drawable.final3);

        // Each line read gets a newline appended, so lines "a" and "b" give "a\nb\n". If the file
        // is missing, openFileInput throws an IOException, which is caught and logged, and the
        // string stays empty.
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openFileInput("Config")));
            String inputLine;


            while ((inputLine = bufferedReader.readLine()) != null) {
                sb.append(inputLine + "\n");
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String Config=sb.toString();

        WebView wbLogin = (WebView) findViewById(R.id.webviewsession);
        wbLogin.getSettings().setJavaScriptEnabled(true);
        wbLogin.getSettings().setAllowFileAccess(true);
        wbLogin.getSettings().setAllowFileAccessFromFileURLs(true);


        // Hide the loading view and move on to the main screen after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout loading = (LinearLayout) findViewById(R.id.loadinglay);
                loading.setVisibility(View.GONE);
                Intent i = new Intent(SplashScreen.this, MainActivity.class);
                // Finishing first keeps the splash off the back stack, so Back from MainActivity
                // cannot return here.
                SplashScreen.this.finish();
                startActivity(i);
            }
        }, 2000L);


        // Both callbacks are empty, so pages load with default WebViewClient handling, which keeps
        // navigation inside this WebView.
        wbLogin.setWebViewClient(new WebViewClient() {

            ProgressDialog progressDialog;


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }


            @Override
            public void onPageFinished(WebView view, String url) {
            }


        });
    }
}
