/*
 * Builds the main menu. Each image in activity_main is wired through openOnClick so that a tap
 * starts one screen with an explicit Intent for its activity class. No state is kept between taps,
 * and adding a menu entry takes one more openOnClick line after setContentView.
 */
package com.CalneZa.Calneza;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Main menu: every section of the app opens from here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        openOnClick(R.id.imageViewNewsList, ActivityNewsList.class);
        openOnClick(R.id.imageViewNews, Activity_news_webview.class);
        openOnClick(R.id.imageViewLibrary, LibraryActivity.class);
        openOnClick(R.id.imageViewOrgAndMedia, OrgAndMediaActivity.class);
        openOnClick(R.id.imageViewKasobkar, KasobkarActivity.class);
        openOnClick(R.id.imageViewCompetition, CompetitionActivity.class);
        openOnClick(R.id.imageViewSmile, SmileActivity.class);
        openOnClick(R.id.imageViewExam, Activity_exam_webview.class);
        openOnClick(R.id.imageViewFriendshipTree, Activity_friendshiptree_webview.class);
        openOnClick(R.id.imageViewMyProfile, Activity_MyProfile_webview.class);
        openOnClick(R.id.imageViewSetting, Setting.class);
        // The Fal Hafez entry opens Splash, which plays its animation before FalHafezActivity, and
        // not the page itself.
        openOnClick(R.id.imageViewFalHafez, Splash.class);
    }

    /**
     * Must run after setContentView, because findViewById returns null for an id missing from the
     * current layout and setOnClickListener would then throw.
     */
    private void openOnClick(int imageViewId, final Class<?> activity) {
        ImageView btn = (ImageView)findViewById(imageViewId);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new Intent with no extras, so every tap asks for a fresh start
                // of that activity.
                Intent intent = new Intent(MainActivity.this, activity);
                startActivity(intent);
            }
        });
    }
}
