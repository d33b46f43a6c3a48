/*
 * Library menu with two image buttons. One opens a public library menu screen and the other opens
 * a specialist article list. Each click builds an explicit intent, puts a fixed Persian section
 * label under the key EXTRA_SESSION_ID, and starts the target.
 */
package com.CalneZa.Calneza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class LibraryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        // The button is found by a generic layout id, so the layout decides which picture carries
        // this action.
        ImageView bookbtn = (ImageView)findViewById(R.id.imageView9);

        bookbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "کتابخانه عمومی";
                Intent intent = new Intent(LibraryActivity.this, LibraryPublicActivity.class);
                // The label goes under EXTRA_SESSION_ID, which the target has to read by the same
                // key.
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });

        ImageView booksexpert = (ImageView)findViewById(R.id.imageView8);

        booksexpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "کتابخانه تخصصی";
                // The second button leads straight to a WebView list screen, not to another menu.
                Intent intent = new Intent(LibraryActivity.this, Activity_ListMaghalehexpert_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });

    }
}
