/*
 * Walks every WebView section from the main menu, sometimes through an inner menu screen, and
 * checks one pattern in each. The section loads its URL, shows a loading indicator between page
 * start and finish, hands pdf links to a viewer activity where the row says so, and uses the back
 * key to go back in page history before closing. SCREENS drives the main loop, and each row is
 * read by position. The Library category and Fal Hafez paths are checked in their own tests
 * because they need extra steps.
 */
package com.CalneZa.Calneza;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each WebView section, reached from the main menu, loads and shows its page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewScreensTest {

    private static final String PORTAL = "http://www.portal.example/";
    private static final String SKILLHUB = "http://www.skillhub.example/";

    /**
     * LOADING_LAY means a LoadingLay view that is made visible while loading; DIALOG means a
     * dialog shown while loading.
     */
    private static final int LOADING_LAY = 1;
    private static final int DIALOG = 2;

    /** The menu entries clicked from MainActivity, the web view, its page, its loading view, pdf hand-off. */
    private static final Object[][] SCREENS = {
            {new int[] {R.id.imageViewNews}, R.id.webviewMedia, SKILLHUB + "AndroidNewsWebview.aspx", LOADING_LAY, true},
            {new int[] {R.id.imageViewLibrary, R.id.imageView8}, R.id.webviewMedia, PORTAL + "AndroidSpArticles.aspx", LOADING_LAY, true},
            {new int[] {R.id.imageViewOrgAndMedia, R.id.imageViewOrg}, R.id.webviewOrg, PORTAL + "Organizations.aspx", LOADING_LAY, false},
            {new int[] {R.id.imageViewOrgAndMedia, R.id.imageViewMedia}, R.id.webviewMedia, SKILLHUB + "AndroidShowMedia.aspx", LOADING_LAY, false},
            {new int[] {R.id.imageViewKasobkar, R.id.imageViewOverhall}, R.id.webviewMedia, PORTAL + "AndroidOverhall.aspx", DIALOG, false},
            {new int[] {R.id.imageViewKasobkar, R.id.imageViewResume}, R.id.webviewMedia, SKILLHUB + "AndroidRezome.aspx", DIALOG, false},
            {new int[] {R.id.imageViewCompetition}, R.id.webviewMedia, SKILLHUB + "CompetitionMain.aspx", LOADING_LAY, false},
            {new int[] {R.id.imageViewSmile}, R.id.webviewMedia, "http://www.app-backend.example/SmileClub.aspx", LOADING_LAY, false},
            {new int[] {R.id.imageViewExam}, R.id.webviewMedia, SKILLHUB + "exam.aspx", LOADING_LAY, true},
            {new int[] {R.id.imageViewFriendshipTree}, R.id.webviewMedia, SKILLHUB + "ShowFriendshipTree.aspx", LOADING_LAY, true},
            {new int[] {R.id.imageViewMyProfile}, R.id.webviewMedia, PORTAL + "EditProfile.aspx", LOADING_LAY, true},
    };

    /**
     * Each id is clicked on the screen the previous click opened, so every path starts at
     * MainActivity.
     */
    private static Activity openFromMenu(int... entries) throws Exception {
        Activity screen = Robolectric.setupActivity(MainActivity.class);
        for (int entry : entries) {
            screen = MainMenuTest.click(screen, entry);
        }
        return screen;
    }

    private static boolean loadingShown(Activity screen, int loading) {
        if (loading == LOADING_LAY) {
            return screen.findViewById(R.id.LoadingLay).getVisibility() == View.VISIBLE;
        }
        // A dialog screen counts as loading while the latest dialog Robolectric has recorded is
        // showing.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private static void backKey(Activity screen) {
        // Both down and up are sent, as in a real key press; idling then lets any navigation or
        // finish it posted run.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** Checks that the screen asked for url and reacts to the page's callbacks as its code says. */
    private static void checkScreen(Activity screen, int webId, String url, int loading, boolean pdf) {
        WebView web = (WebView) screen.findViewById(webId);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The loading indicator must start hidden; url is the failure message, so a failing row
        // names itself.
        assertFalse(url, loadingShown(screen, loading));
        client.onPageStarted(web, url, null);
        assertTrue(url, loadingShown(screen, loading));
        client.onPageFinished(web, url);
        assertFalse(url, loadingShown(screen, loading));

        if (pdf) {
            // true means the client handled the link itself, here by starting a viewer Intent;
            // false for an aspx page means the WebView loads it.
            assertTrue(client.shouldOverrideUrlLoading(web, PORTAL + "files/book.pdf"));
            Intent viewer = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals(Uri.parse(PORTAL + "files/book.pdf"), viewer.getData());
            assertFalse(client.shouldOverrideUrlLoading(web, PORTAL + "page.aspx"));
            // No activity is started for an ordinary page.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }

        // the screen's page, then a link followed from it
        shadowOf(web).pushEntryToHistory(url);
        // Two history entries make canGoBack true once, so the first back press goes back one
        // page.
        shadowOf(web).pushEntryToHistory(PORTAL + "page.aspx");
        backKey(screen);
        // Exactly one goBack call, and the screen stays open.
        assertEquals(url, 1, shadowOf(web).getGoBackInvocations());
        assertFalse(url, screen.isFinishing());
        // With one entry left, canGoBack is false, so the key reaches the default handler, which
        // finishes the activity.
        backKey(screen);
        assertTrue(url, screen.isFinishing());
    }

    @Test
    public void eachWebViewSectionLoadsItsPageAndFollowsIt() throws Exception {
        for (Object[] row : SCREENS) {
            // The columns are cast in order: entry ids, web view id, URL, loading kind, pdf flag.
            Activity screen = openFromMenu((int[]) row[0]);
            checkScreen(screen, (Integer) row[1], (String) row[2], (Integer) row[3], (Boolean) row[4]);
        }
    }

    @Test
    public void aLibraryCategoryOpensItsArticleList() throws Exception {
        // Library, then imageView9, then the poem entry; the list's URL carries the category in
        // grooh.
        Activity list = openFromMenu(R.id.imageViewLibrary, R.id.imageView9, R.id.imageViewPoem);
        assertEquals(Activity_ListMaghaleh_webview.class, list.getClass());
        checkScreen(list, R.id.webviewMedia, PORTAL + "AndroidListmaghaleh.aspx?grooh=اشعار", LOADING_LAY, true);
    }

    @Test
    public void falHafezOpensAfterTheLogoAnimation() throws Exception {
        Activity splash = openFromMenu(R.id.imageViewFalHafez);
        // Waits on the wall clock, polling every 100 ms and idling the looper, for at most 20
        // seconds or until Splash finishes.
        long end = System.currentTimeMillis() + 20000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Fails when Splash did not finish within that time.
        assertTrue(splash.isFinishing());
        Activity falHafez = MainMenuTest.open(shadowOf(splash).getNextStartedActivity());
        assertEquals(FalHafezActivity.class, falHafez.getClass());
        checkScreen(falHafez, R.id.webviewMedia, PORTAL + "AndroidFalHafez.aspx", LOADING_LAY, false);
    }
}
