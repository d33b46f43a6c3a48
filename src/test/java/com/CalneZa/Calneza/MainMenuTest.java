/*
 * Checks the app's entry path under Robolectric. The launcher activity is a SplashScreen, and once
 * two seconds of main-looper time pass it hides its loading view, starts MainActivity and
 * finishes. Each of the twelve main-menu images starts its own activity. The static helpers
 * launch, open and click are reused by other tests to move from screen to screen: click takes the
 * Intent that the click recorded and turns it into a running activity.
 */
package com.CalneZa.Calneza;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash leads to the main menu, and every entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /** Starts the activity that the manifest names as the launcher, as Android would. */
    static Activity launch() throws Exception {
        // Reads the launcher Intent from the package manager, so the test follows the manifest
        // rather than naming SplashScreen itself.
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.CalneZa.Calneza"));
    }

    /** Creates, starts and resumes the activity that intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The class is loaded by name from the Intent's component, so the Intent must be explicit;
        // an implicit one has no component and this line throws.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the returned screen has
        // finished onCreate.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view with that id and opens the activity that the click started. */
    static <T extends Activity> T click(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // getNextStartedActivity also removes that Intent from the shadow's queue, so each click
        // uses up exactly one started activity.
        return open(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void splashOpensMainMenuAfterTwoSecondsAndFinishes() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreen);

        // Checks at the one-second mark that the splash has not left early; idleFor runs only the
        // tasks due within that time.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // One more second makes two in total, which is when the delayed start is due.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, splash.findViewById(R.id.loadinglay).getVisibility());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        int[] entries = {R.id.imageViewNewsList, R.id.imageViewNews, R.id.imageViewLibrary,
                R.id.imageViewOrgAndMedia, R.id.imageViewKasobkar, R.id.imageViewCompetition,
                R.id.imageViewSmile, R.id.imageViewExam, R.id.imageViewFriendshipTree,
                R.id.imageViewMyProfile, R.id.imageViewSetting, R.id.imageViewFalHafez};
        Class<?>[] screens = {ActivityNewsList.class, Activity_news_webview.class, LibraryActivity.class,
                OrgAndMediaActivity.class, KasobkarActivity.class, CompetitionActivity.class,
                SmileActivity.class, Activity_exam_webview.class, Activity_friendshiptree_webview.class,
                Activity_MyProfile_webview.class, Setting.class, Splash.class};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // entries and screens are parallel arrays, so index i of one must match index i of the
        // other.
        for (int i = 0; i < entries.length; i++) {
            Activity screen = click(main, entries[i]);
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
        }
    }
}
