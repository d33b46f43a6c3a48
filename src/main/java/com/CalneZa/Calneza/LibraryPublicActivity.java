/*
 * Category menu for the public library with six image buttons. Every button starts the same
 * article-list WebView activity, and only the fixed Persian section label passed under the key
 * EXTRA_SESSION_ID differs. The receiver can tell which category was chosen only from that label.
 * Each listener builds an explicit intent, attaches its label and starts the activity, and none of
 * them finishes this screen, so back returns here.
 */
package com.CalneZa.Calneza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class LibraryPublicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_public);


        // Each button id pairs with one label; changing a label changes what the shared list
        // screen receives.
        ImageView imageViewComputer = (ImageView)findViewById(R.id.imageViewComputer);
        imageViewComputer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "کامپیوتر";
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                // All six buttons use this same key, so the target reads one key and branches on
                // its value.
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });

        // The id spelling "imageViewSience" must match the layout resource exactly, or the lookup
        // fails.
        ImageView imageViewSience = (ImageView)findViewById(R.id.imageViewSience);
        imageViewSience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "علمی";
                // Same target activity as the first button; only the label differs.
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });

        ImageView imageViewPoem = (ImageView)findViewById(R.id.imageViewPoem);
        imageViewPoem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "اشعار";
                // Another category label sent to the same list screen.
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });

        ImageView imageViewHistory = (ImageView)findViewById(R.id.imageViewHistory);
        imageViewHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "تاریخی";
                // Same pattern: fixed label, shared key, shared target.
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });

        ImageView imageViewHome = (ImageView)findViewById(R.id.imageViewHome);
        imageViewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "خانه داری";
                // The label contains a space, and it is passed exactly as written.
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });

        ImageView imageViewOther = (ImageView)findViewById(R.id.imageViewOther);
        imageViewOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String section = "سایر";
                // The last button is a catch-all category that still goes to the same list
                // activity.
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", section);
                startActivity(intent);
            }
        });


    }
}
