/*
 * Drives ActivityNewsList from the main menu against a PortalStub HTTP server, reached through the
 * JVM's http proxy properties so the app's URLs stay unchanged. Background page requests run on a
 * paused executor, so each test decides when a request runs and when its result reaches the
 * screen. The tests check the first page of thirty cards, the next page loading once the list is
 * scrolled to its end, and the toast shown for an empty page or an unreachable server.
 */
package com.CalneZa.Calneza;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import portal.PortalStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The news list reads the portal's pages (its stand-in here) into cards, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    /**
     * The exact toast text shown both when a page brings no news and when the request fails.
     */
    private static final String NO_ANSWER = "ارتباط با سرور برقرار نشد. لطفا وضعیت اینترنت خود را بررسی کنید!";

    private final PausedExecutorService background = new PausedExecutorService();
    private PortalStub portal;

    @Before
    public void setUp() {
        // From here on, AsyncTask work queues on background instead of running at once, which load
        // relies on.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Registers Picasso's content provider under the app's authority so Picasso has a context
        // when cards load their images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.CalneZa.Calneza.com.squareup.picasso");
    }

    @After
    public void tearDown() {
        // The proxy properties are global to the JVM, so each test clears them to keep later tests
        // away from a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // portal stays null in toastsWhenThePortalDoesNotAnswer, which never starts a server.
        if (portal != null) {
            portal.stop();
        }
    }

    private ActivityNewsList openFromMenu(int proxyPort) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        return MainMenuTest.click(main, R.id.imageViewNewsList);
    }

    /** Lets the page request run, then its result reach the screen. */
    private void load() {
        // The order matters: runAll finishes the background request first, then idling the main
        // looper delivers its result to the UI.
        background.runAll();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private ActivityNewsList openWithNews(int count) throws Exception {
        List<String[]> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Item i gets code Ci, a subject and a text numbered i, a date string ending in i and
            // photo path news/i.jpg, in PortalStub's code, subject, text, date, photo order.
            items.add(new String[] {"C" + i, "خبر " + i, "متن خبر " + i, "1403/02/" + i, "news/" + i + ".jpg"});
        }
        // Port 0 lets the server take any free port, which port() reads back.
        portal = new PortalStub(0, items);
        return openFromMenu(portal.port());
    }

    @Test
    public void showsThePortalsNewsAsCardsAndLoadsTheNextPageAtTheEnd() throws Exception {
        // 31 items make one full page of 30 and a second page of one.
        ActivityNewsList list = openWithNews(31);
        load();

        RecyclerView rView = (RecyclerView) list.findViewById(R.id.recycler_view);
        assertEquals(30, rView.getAdapter().getItemCount());
        View first = rView.getLayoutManager().findViewByPosition(0);
        assertEquals("خبر 1", text(first, R.id.SubjectNews));
        assertEquals("1403/02/1", text(first, R.id.DateTextBox));
        assertEquals("C1", text(first, R.id.CodeTextBox));
        assertEquals("متن خبر 1", text(first, R.id.PsgNews));
        assertEquals(View.GONE, list.findViewById(R.id.gifview2).getVisibility());

        // Scrolling far past the end reaches the last card, which makes the screen ask for the
        // next page; load runs that request.
        rView.scrollBy(0, 100000);
        load();
        assertEquals(31, rView.getAdapter().getItemCount());
        // findViewByPosition returns only laid-out views, so card 30 must be scrolled to and laid
        // out before it can be read.
        rView.scrollToPosition(30);
        ShadowLooper.idleMainLooper();
        assertEquals("خبر 31", text(rView.getLayoutManager().findViewByPosition(30), R.id.SubjectNews));
    }

    @Test
    public void anEmptyNextPageAddsNoCardsAndToasts() throws Exception {
        // Exactly 30 items fill page 0 and leave page 1 empty.
        ActivityNewsList list = openWithNews(30);
        load();
        RecyclerView rView = (RecyclerView) list.findViewById(R.id.recycler_view);
        rView.scrollBy(0, 100000);
        load();

        assertEquals(30, rView.getAdapter().getItemCount());
        assertEquals(NO_ANSWER, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastsWhenThePortalDoesNotAnswer() throws Exception {
        int closedPort;
        // Opening and then closing a socket on port 0 leaves a port that nothing listens on, so
        // the proxy connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ActivityNewsList list = openFromMenu(closedPort);
        load();

        assertEquals(NO_ANSWER, ShadowToast.getTextOfLatestToast());
        // When the portal does not answer, no adapter is ever set on the list.
        assertNull(((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter());
    }
}
