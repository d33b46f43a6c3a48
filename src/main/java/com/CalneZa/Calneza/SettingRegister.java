/*
 * Completes sign-up for the number and name passed as "MobileSession" and "NameSession". The
 * finish button checks the typed code against one derived from the number's last five digits. On a
 * match it stores the number in the private "Config" file and the name in "Name", then sends both
 * to the server by loading the register page in a hidden WebView. That WebView's client tracks
 * load errors and, only if none occurred, reports success and opens MainActivity.
 */
package com.CalneZa.Calneza;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

public class SettingRegister extends AppCompatActivity {

    EditText editTextConfirmCode;
    Button ButtonEndRegister;
    Button buttonResendSMS;
    WebView browser1;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_register);

        editTextConfirmCode = (EditText)findViewById(R.id.editTextConfirmCode);
        ButtonEndRegister = (Button)findViewById(R.id.ButtonEndRegister);

        //Web View
        browser1 = (WebView) findViewById(R.id.web2);
        browser1.getSettings().setJavaScriptEnabled(true);
        browser1.getSettings().setAllowFileAccess(true);
        browser1.getSettings().setAllowFileAccessFromFileURLs(true);

        //On Click Listener
        ButtonEndRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                String Mob=getIntent().getStringExtra("MobileSession");
                String Name=getIntent().getStringExtra("NameSession");
                // Uses the same derivation as SettingLogin: a number ending in "12345" gives 12345
                // * 2 + 3134 = 27824. A number under five characters, or with non-digits in that
                // tail, throws before the try.
                Integer lastFiveDigits = Integer.parseInt(right(getIntent().getStringExtra("MobileSession"),5));
                Integer expectedCode = ((lastFiveDigits * 2) +3134);


                try {
                    if(expectedCode==Integer.parseInt(editTextConfirmCode.getText().toString())) {
                        // Both files are written before the server request, so they remain even if
                        // the page load later reports an error; MODE_PRIVATE replaces earlier
                        // content.
                        FileOutputStream fos = openFileOutput("Config", MODE_PRIVATE);
                        fos.write(getIntent().getStringExtra("MobileSession").getBytes());
                        fos.close();

                        FileOutputStream fosName = openFileOutput("Name", Context.MODE_PRIVATE);
                        fosName.write(getIntent().getStringExtra("NameSession").getBytes());
                        fosName.close();

                        // Uri.encode escapes each value, so spaces or non-ASCII letters in the
                        // name arrive as a single query parameter.
                        browser1.loadUrl("http://app-backend.example/RegisterMobile.aspx?Mob=" + Uri.encode(Mob)+"&Name="+Uri.encode(Name));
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
            }
        });


        browser1.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;
            // Set by onReceivedError during a load and cleared at each onPageStarted, so
            // onPageFinished reports on the current load only.
            boolean failed;
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressDialog != null) progressDialog.dismiss();
                failed = false;
                progressDialog = new ProgressDialog(SettingRegister.this);
                progressDialog.setMessage("لطفا شکیبا باشید...!");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.show();
            }
            // This overload receives an error code and the failing URL. Any error it reports makes
            // the finished page count as a failed registration.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
            }
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                // On failure the user stays here and may press finish again, which rewrites both
                // files and repeats the request.
                if (failed) {
                    Toast.makeText(getApplicationContext(), "ثبت نام انجام نشد.", Toast.LENGTH_LONG).show();
                    return;
                }

                Toast.makeText(getApplicationContext(), "ثبت نام با موفقیت انجام شد.", Toast.LENGTH_LONG).show();
                Intent intent_activityMain = new Intent(SettingRegister.this, MainActivity.class);
                startActivity(intent_activityMain);
            }
        });

        buttonResendSMS = (Button) findViewById(R.id.buttonResendSMS);

        buttonResendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                //Not in browser1: its page-finished ends the registration
                WebView browser2 = (WebView) findViewById(R.id.WebView5);
                browser2.loadUrl("http://app-backend.example/smssend.aspx?mob="+getIntent().getStringExtra("MobileSession"));
            }
        });

    }

    /**
     * Returns the last length characters of value. Shorter values throw
     * StringIndexOutOfBoundsException and null throws NullPointerException.
     */
    public static String right(String value, int length) {

        return value.substring(value.length() - length);
    }

}
