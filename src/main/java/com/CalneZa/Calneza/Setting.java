/*
 * Starts the sign-in and sign-up flows by asking the server to send an SMS to the typed mobile
 * number. Each button stores its input in static fields, then loads the SMS URL into its own
 * hidden WebView. When that page finishes, the WebView's client opens the next screen with the
 * stored values as extras. The login path goes to SettingLogin and the register path to
 * SettingRegister, so each WebView is bound to one flow. The callbacks read the statics, so these
 * must be set before loadUrl is called, as both listeners do.
 */
package com.CalneZa.Calneza;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Setting extends AppCompatActivity{

    EditText editTextLogin;
    EditText editTextRegName;
    EditText editTextRegMob;
    Button RegisterBtn;
    Button LoginBtn;
    WebView browser1;
    WebView browser2;
    String filename;
    /**
     * Static so the WebViewClient callbacks read what the last button click stored; both flows
     * write mob, and only registration writes name.
     */
    static String mob;
    static String name;
    static String SMSCode;


    @Override
    protected void attachBaseContext(Context newBase) {

        // Wraps the context with the Calligraphy wrapper so the layout inflated below gets that
        // library's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        editTextLogin = (EditText) findViewById(R.id.editTextConfirmCode);
        editTextRegName = (EditText) findViewById(R.id.editTextRegName);
        editTextRegMob = (EditText) findViewById(R.id.editTextRegMob);
        RegisterBtn = (Button) findViewById(R.id.RegisterBtn);
        LoginBtn = (Button) findViewById(R.id.LoginBtn);

        //WebBrowser for get data from server.
        browser1 = (WebView) findViewById(R.id.web2);
        browser1.getSettings().setJavaScriptEnabled(true);
        browser1.getSettings().setAllowFileAccess(true);
        browser1.getSettings().setAllowFileAccessFromFileURLs(true);

        browser2 = (WebView) findViewById(R.id.web3);
        browser2.getSettings().setJavaScriptEnabled(true);
        browser2.getSettings().setAllowFileAccess(true);
        browser2.getSettings().setAllowFileAccessFromFileURLs(true);

        //OnClick Listener
        LoginBtn.setOnClickListener(new View.OnClickListener() {
            // Reads the number from the field with the confirm-code id, which in this layout holds
            // the login mobile number, and appends it to the query as typed.
            @Override
            public void onClick(View arg0) {

                //User Input
                mob=editTextLogin.getText().toString();

                //Get Data
                browser1.loadUrl("http://app-backend.example/smssend.aspx?mob="+mob);
            }
        });

        //OnClick Listener
        RegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                //User Input
                mob=editTextRegMob.getText().toString();
                name=editTextRegName.getText().toString();

                //Get Data
                browser2.loadUrl("http://app-backend.example/smssend.aspx?mob="+mob);
            }
        });

        browser1.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;
            // Any dialog still shown from an earlier load is dismissed first, so repeated starts
            // never stack dialogs; the dialog cannot be cancelled, so it stays until
            // onPageFinished.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(Setting.this);
                progressDialog.setMessage("لطفا شکیبا باشید...!");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
            public void onPageFinished(WebView view, String url) {

                // Opens SettingLogin with the number under "Session_Mobile", the key that activity
                // reads for both its check and its code.
                Intent intent_activityCode = new Intent(getBaseContext(), SettingLogin.class);
                intent_activityCode.putExtra("Session_Mobile", mob);
                startActivity(intent_activityCode);
                progressDialog.dismiss();
            }
        });

        browser2.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(Setting.this);
                progressDialog.setMessage("لطفا شکیبا باشید...!");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
            public void onPageFinished(WebView view, String url) {


                // SettingRegister reads these two values under "MobileSession" and "NameSession";
                // otherwise the register path mirrors the login path above.
                Intent intent_activityCode = new Intent(getBaseContext(), SettingRegister.class);
                intent_activityCode.putExtra("MobileSession", mob);
                intent_activityCode.putExtra("NameSession", name);
                startActivity(intent_activityCode);
                progressDialog.dismiss();
            }
        });

    }

}
