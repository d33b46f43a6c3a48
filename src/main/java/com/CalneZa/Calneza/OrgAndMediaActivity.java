/*
 * Shows two image buttons that each open another screen: the organisations image starts
 * ActivityOrg and the media image starts Media_webview. Both pass a section label under the extra
 * key "EXTRA_SESSION_ID", so the receiving activity can read which section was chosen.
 */
package com.CalneZa.Calneza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class OrgAndMediaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organdmedia);

        ImageView Orgs=(ImageView)findViewById(R.id.imageViewOrg);

        Orgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String section = "سازمان ها";
                Intent intent_activityOrg = new Intent(OrgAndMediaActivity.this, ActivityOrg.class);
                // The key must match the one the target reads; only the label string differs
                // between the two buttons.
                intent_activityOrg.putExtra("EXTRA_SESSION_ID",section);
                startActivity(intent_activityOrg);
            }
        });

        ImageView Medias=(ImageView)findViewById(R.id.imageViewMedia);

        Medias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String section = "رسانه";
                Intent intent_activityMedia = new Intent(OrgAndMediaActivity.this, Media_webview.class);
                intent_activityMedia.putExtra("EXTRA_SESSION_ID",section);
                startActivity(intent_activityMedia);

            }
        });
    }
}
