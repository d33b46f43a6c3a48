/*
 * Shows a paged news list scraped from a server page. onCreate starts a background fetch of page 0
 * and adds a scroll listener that starts the next page's fetch when the end of the list comes into
 * view. Each fetch downloads the page with Jsoup and joins the cells of the GridView1 table into
 * one marker-separated string. On the UI thread it splits that string back into rows and cells,
 * appends NewsItemObjects to allItems and rebuilds the RecyclerView adapter. The scroll listener
 * and the task share webgridpage, loading and the scroll counters, and loading allows only one
 * further request until a fetch returns 30 or more rows.
 */
package com.CalneZa.Calneza;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityNewsList extends AppCompatActivity {
    /**
     * Suffix added to the request URL after the page number; nothing in this class changes it from
     * its initial value.
     */
    String searchstring = "";
    /**
     * Collects items across every page fetched; each onPostExecute appends to it and gives the
     * whole list to a new adapter, so earlier pages stay visible.
     */
    public List<NewsItemObject> allItems = new ArrayList<NewsItemObject>();
    private LinearLayoutManager lLayout;
    /**
     * Zero-based page index sent as the page query parameter; the scroll listener increments it
     * just before each further fetch.
     */
    private int webgridpage = 0;
    /**
     * Layout snapshots taken in onScrolled; onPostExecute also reuses pastVisiblesItems to restore
     * the scroll position after it swaps the adapter.
     */
    int pastVisiblesItems,visibleItemCount,totalItemCount;
    /**
     * Paging gate: when true, the scroll listener may start one more fetch and then sets it false;
     * onPostExecute sets it true again only after a page of 30 or more rows.
     */
    private boolean loading = true;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply custom fonts to the views
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);
        setTitle(null);

        PlayGifView pGif = (PlayGifView)findViewById(R.id.gifview2);
        pGif.setImageResource(R.drawable.loading4);
        // The first fetch uses webgridpage 0, because the task builds its URL from the field when
        // it is constructed.
        JsoupAsyncTaskForGetAll jsoupAsyncTask = new JsoupAsyncTaskForGetAll();
        jsoupAsyncTask.execute();
        Picasso.Builder builder = new Picasso.Builder(this.getApplicationContext());
        builder.listener(new Picasso.Listener()
        {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception)
            {
                exception.printStackTrace();
            }
        });
        // Kept in a field so onScrolled can read the child and item counts; onPostExecute later
        // replaces it.
        lLayout = new LinearLayoutManager(ActivityNewsList.this);
        final RecyclerView rView = (RecyclerView) findViewById(R.id.recycler_view);
        rView.setLayoutManager(lLayout);
        rView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // Ignores scroll steps of 6 pixels or less in either direction, so small movements
                // skip the end-of-list check.
                if (dy > 6 || dy < -6)
                {
                    visibleItemCount = lLayout.getChildCount();
                    totalItemCount = lLayout.getItemCount();
                    pastVisiblesItems = lLayout.findFirstVisibleItemPosition();
                    if (loading) {
                        // Example: with 30 items, 5 children on screen and the first visible at
                        // position 25, 5 + 25 = 30 reaches the total, so the next page is
                        // requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            //Loading the next page
                            webgridpage = webgridpage + 1;
                            // Must come after the increment, because the new task reads
                            // webgridpage in its field initializer.
                            JsoupAsyncTaskForGetAll jsoupAsyncTask = new JsoupAsyncTaskForGetAll();
                            jsoupAsyncTask.execute();
                            // Cleared at once so later scroll events do not start more fetches
                            // while this one runs.
                            loading = false;
                        }
                    }
                }
            }
        });
        final TextView lblEnd = (TextView) findViewById(R.id.textView15);
        final int[] Gridscrolled = {0};
        rView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener()
        {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
            { return false;}
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) { }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                Toast.makeText(getBaseContext(), "hi3", Toast.LENGTH_LONG).show();
                }
        });

    }
        /**
         * Returns the shared list itself, so the adapter works on the same instance that later
         * fetches append to.
         */
        private List<NewsItemObject> getAllItemList()
    {
        return allItems;
    }
    /**
     * Animates lay's height from 20 pixels up to h, converted from dp to pixels, over animduration
     * ms on an accelerate-decelerate curve. Each frame writes into lay's existing layout params
     * and requests a layout pass, so lay must already have layout params.
     */
    public void slidanimation(float h , final View lay , int animduration)
    {
        Resources r=getResources();
        // Example: h = 100 dp at a display density of 2.0 gives px = 200, so the height runs from
        // 20 to 200. The int cast drops any fraction.
        final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, r.getDisplayMetrics());
        ValueAnimator slideAnimator = ValueAnimator
                .ofInt(20, (int) px)
                .setDuration(animduration);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                Integer value = (Integer) animation.getAnimatedValue();
                lay.getLayoutParams().height = value.intValue();
                lay.requestLayout();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(slideAnimator);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }
    /**
     * Reverse of slidanimation: the height runs from h in pixels down to 20 pixels, not to zero,
     * so the view keeps a 20-pixel strip.
     */
    public void slidanimationGone(float h , final View lay , int animduration)
    {
        Resources r=getResources();
        final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, r.getDisplayMetrics());
        ValueAnimator slideAnimator = ValueAnimator
                .ofInt((int) px, 20)
                .setDuration(animduration);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                Integer value = (Integer) animation.getAnimatedValue();
                lay.getLayoutParams().height = value.intValue();
                lay.requestLayout();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(slideAnimator);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }
    /**
     * Fetches one page. onPreExecute shows the loading GIF, doInBackground downloads and flattens
     * the table off the UI thread, and onPostExecute parses the result and displays it. Field
     * initializers run at construction on the UI thread.
     */
    private class JsoupAsyncTaskForGetAll extends AsyncTask<Void, Void, Void>
    {
        private Document htmlDocument;
        /**
         * Built once per task, so a later change to webgridpage does not affect a task that is
         * already running.
         */
        private String htmlPageUrl = "http://www.portal.example/androidnewslist.aspx?page=" + String.valueOf(webgridpage)+searchstring;
        private String htmlContentInStringFormat;
        /**
         * sNodes collects every cell of every row on this page in one growing string.
         */
        String sNodes ="",ADsubject="",ADPrice="",ADCode="";
        /**
         * Each starts as seven nulls; onPostExecute reads them only when at least one row was
         * parsed.
         */
        String[] gridrow = new String[7];
        String[] gridcell = new String[7];
        /**
         * Counts data rows; it stays 0 when the download throws IOException, and onPostExecute
         * treats 0 as a failure.
         */
        int numberofrow = 0;
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_circle);
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            PlayGifView pGif = (PlayGifView)findViewById(R.id.gifview2);
            pGif.setVisibility(View.VISIBLE);
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Blocking HTTP GET and HTML parse; this is allowed here because doInBackground
                // runs on a worker thread.
                htmlDocument = Jsoup.connect(htmlPageUrl).get();

                // News rows only: the header row has no td cells
                Elements maindataTable = htmlDocument.getElementById("GridView1").select("tr:has(td)");
                for (Element NewsRow : maindataTable)
                {
                    numberofrow = numberofrow + 1;
                    Elements NewsColumns = NewsRow.select("td");
                    // Cells are joined with markers; a cell of class ENDROW closes a row
                    for (Element NewsColumn : NewsColumns)
                    {
                        // Example: cells A, B and C, with C of class ENDROW, add
                        // A/../endofcellB/../endofcellC/../EndOfRow to sNodes.
                        if (NewsColumn.className().equals("ENDROW"))
                        {
                            sNodes = sNodes + NewsColumn.text() + "/../EndOfRow";
                        }
                        else
                        {
                            sNodes = sNodes + NewsColumn.text() + "/../endofcell";
                        }
                    }
                    // Each split covers the whole accumulated string, so only the result after the
                    // last row matters. String.split drops the trailing empty piece after the
                    // final row marker, which leaves one entry per row.
                    gridrow = sNodes.split("/../EndOfRow");
                    gridcell = sNodes.split("/../endofcell");
                }

            }
            catch (IOException e)
            {
                // A failed download leaves numberofrow at 0, which onPostExecute reports with a
                // toast.
                e.printStackTrace(); }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (numberofrow > 0) {
                for (int i = 0; i < gridrow.length; i++)
                {
                    // Splits a row into its cells by position; indices up to 6 are read, so each
                    // row must produce at least seven pieces.
                    gridcell = gridrow[i].split("/../endofcell");
                    // Cell 6 is prefixed with the server's base address to form a full URL; the
                    // other arguments are cells 1, 0, 4 and 2 in that order.
                    allItems.add(new NewsItemObject(gridcell[1],"http://www.portal.example/" + gridcell[6], gridcell[0], gridcell[4], gridcell[2]));
                }
                List<NewsItemObject> rowListItem = getAllItemList();
                // Replacing the field also switches the scroll listener to the new manager,
                // because onScrolled reads lLayout on every event.
                lLayout = new LinearLayoutManager(ActivityNewsList.this);
                RecyclerView rView = (RecyclerView) findViewById(R.id.recycler_view);
                rView.setLayoutManager(lLayout);
                NewsRecyclerViewAdapter rcAdapter = new NewsRecyclerViewAdapter(ActivityNewsList.this, rowListItem);
                // The adapter is rebuilt over the whole list, so this jump to the position saved
                // by the scroll listener keeps the reader near where they were.
                rView.scrollToPosition(pastVisiblesItems);
                rView.setAdapter(rcAdapter);
            }
            else
            {
                // No rows were parsed: shows a long toast and leaves the list unchanged.
                Toast.makeText(getBaseContext(), "ارتباط با سرور برقرار نشد. لطفا وضعیت اینترنت خود را بررسی کنید!", Toast.LENGTH_LONG).show();
            }
            PlayGifView pGif = (PlayGifView)findViewById(R.id.gifview2);
            // Hidden in both branches, so the GIF disappears after failures as well.
            pGif.setVisibility(View.GONE);
            // A page of 30 or more rows counts as full, so another may follow; a shorter page
            // leaves loading false and stops paging. For example, a page of 12 rows ends it.
            if (numberofrow >= 30) {
                loading = true;
            }
            else
            {
                loading = false;
            }
        }
    }
}
