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


        ImageView imageViewComputer = (ImageView)findViewById(R.id.imageViewComputer);
        imageViewComputer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = "کامپیوتر";
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", filename);
                startActivity(intent);
            }
        });

        ImageView imageViewSience = (ImageView)findViewById(R.id.imageViewSience);
        imageViewSience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = "علمی";
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", filename);
                startActivity(intent);
            }
        });

        ImageView imageViewPoem = (ImageView)findViewById(R.id.imageViewPoem);
        imageViewPoem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = "اشعار";
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", filename);
                startActivity(intent);
            }
        });

        ImageView imageViewHistory = (ImageView)findViewById(R.id.imageViewHistory);
        imageViewHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = "تاریخی";
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", filename);
                startActivity(intent);
            }
        });

        ImageView imageViewHome = (ImageView)findViewById(R.id.imageViewHome);
        imageViewHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = "خانه داری";
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", filename);
                startActivity(intent);
            }
        });

        ImageView imageViewOther = (ImageView)findViewById(R.id.imageViewOther);
        imageViewOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = "سایر";
                Intent intent = new Intent(LibraryPublicActivity.this, Activity_ListMaghaleh_webview.class);
                intent.putExtra("EXTRA_SESSION_ID", filename);
                startActivity(intent);
            }
        });


    }
}
