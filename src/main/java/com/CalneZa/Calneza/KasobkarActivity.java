/*
 * Menu screen with two image buttons, each opening a WebView screen with a fixed Persian section
 * label. The label travels in the intent under the key EXTRA_SESSION_ID. Both listeners follow one
 * pattern: build an explicit intent to the target activity, attach the label, and start it.
 */
package com.CalneZa.Calneza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class KasobkarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasbokar);
        ImageView overhallbtn = (ImageView)findViewById(R.id.imageViewOverhall);
        overhallbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "اورهال";
                Intent intent = new Intent(KasobkarActivity.this, Activity_Overhall_webview.class);
                // The receiving activity can only find the label under this exact key string; the
                // value is the label set just above.
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });

        ImageView resumebtn = (ImageView)findViewById(R.id.imageViewResume);
        resumebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second button: same key, its own label, and the resume WebView screen as the
                // target.
                String section = "رزومه";
                Intent intent = new Intent(KasobkarActivity.this, Activity_Rezome_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });
    }
}
