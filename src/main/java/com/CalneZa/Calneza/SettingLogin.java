/*
 * Finishes sign-in for a number passed under "Session_Mobile". The save button asks the server
 * whether the number is registered by loading the check page in a hidden WebView. When that page
 * finishes, its title decides the outcome, and for a registered number the typed code is compared
 * with one computed from the number itself. A match writes the number to the private "Config" file
 * and opens MainActivity. A second WebView resends the SMS and only shows a progress dialog while
 * it loads.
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
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingLogin extends AppCompatActivity {

    EditText editTextConfirmCode;
    Button SaveButtonLogin;
    Button buttonResendSMS;
    WebView webViewCheckLogin;
    WebView browser1;
    EditText editTextData;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_login);

        editTextConfirmCode = (EditText)findViewById(R.id.editTextConfirmCode);
        SaveButtonLogin = (Button)findViewById(R.id.SaveButtonLogin);

        //Check Mobile
        webViewCheckLogin = (WebView) findViewById(R.id.webview8);
        webViewCheckLogin.getSettings().setJavaScriptEnabled(true);
        webViewCheckLogin.getSettings().setAllowFileAccess(true);
        webViewCheckLogin.getSettings().setAllowFileAccessFromFileURLs(true);

        //OnClick Listener
        SaveButtonLogin.setOnClickListener(new View.OnClickListener() {
            // The check result comes back through webViewCheckLogin's client below, not from this
            // call.
            @Override
            public void onClick(View arg0) {

                //Get Data
                webViewCheckLogin.loadUrl("http://app-backend.example/checkuser.aspx?mob="+getIntent().getStringExtra("Session_Mobile"));
            }
        });

        buttonResendSMS = (Button)findViewById(R.id.buttonSMS);

        //WebView
        browser1 = (WebView) findViewById(R.id.WebView5);
        browser1.getSettings().setJavaScriptEnabled(true);
        browser1.getSettings().setAllowFileAccess(true);
        browser1.getSettings().setAllowFileAccessFromFileURLs(true);

        //ResendCode
        buttonResendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Shows, as a toast, the number the resend is sent to.
                Toast.makeText(getApplicationContext(), getIntent().getStringExtra("Session_Mobile"), Toast.LENGTH_LONG).show();
                browser1.loadUrl("http://app-backend.example/smssend.aspx?mob="+getIntent().getStringExtra("Session_Mobile"));
            }
        });

        browser1.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(SettingLogin.this);
                progressDialog.setMessage("لطفا شکیبا باشید...!");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
            // Only closes the dialog, because a resend does not change the screen.
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
            }
        });

        webViewCheckLogin.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = new ProgressDialog(SettingLogin.this);
                progressDialog.setMessage("لطفا شکیبا باشید...!");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
            public void onPageFinished(WebView view, String url) {

                // Takes the last five characters of the number, so a number ending in "12345"
                // gives 12345. A number shorter than five characters throws from right, and
                // non-digits throw NumberFormatException here, outside the try below.
                Integer lastFiveDigits = Integer.parseInt(right(getIntent().getStringExtra("Session_Mobile"),5));
                // Doubled plus 3134: 12345 gives 24690 + 3134 = 27824, the code the user must
                // type.
                Integer expectedCode = ((lastFiveDigits * 2) +3134);

                String typedCode=editTextConfirmCode.getText().toString();
                // The check page signals a known number through its title. Only a title of exactly
                // "Register" lets the code be checked; any other title, including null, shows the
                // not-registered toast.
                progressDialog.dismiss();

                //Condition
                if ("Register".equals(webViewCheckLogin.getTitle())) {

                    try {
                        // expectedCode is unboxed, so this compares numbers, not Integer identity.
                        // A blank or non-numeric entry throws NumberFormatException and shows the
                        // wrong-code toast.
                        if(expectedCode==Integer.parseInt(typedCode)) {
                            // MODE_PRIVATE replaces any earlier content, so "Config" holds only
                            // the latest verified number, stored as the string's default-charset
                            // bytes.
                            FileOutputStream fos = openFileOutput("Config", MODE_PRIVATE);
                            fos.write(getIntent().getStringExtra("Session_Mobile").getBytes());
                            fos.close();

                            Toast.makeText(getApplicationContext(), "تنظیمات و ورود انجام شد.", Toast.LENGTH_LONG).show();
                            Intent intent_activityMain = new Intent(SettingLogin.this, MainActivity.class);
                            startActivity(intent_activityMain);
                        }else{
                            Toast.makeText(getApplicationContext(), "کد وارد شده صحیح نیست.", Toast.LENGTH_LONG).show();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "کد وارد شده صحیح نیست.", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "شما ثبت نام نکرده اید.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns the last length characters of value. The value must be at least length long, or
     * substring throws StringIndexOutOfBoundsException; a null value throws NullPointerException.
     */
    public static String right(String value, int length) {

        return value.substring(value.length() - length);
    }

}
