package com.CalneZa.Calneza;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView loads no page: this one gives the title that the test sets as the page's. */
@Implements(WebView.class)
public class ShadowTitledWebView extends ShadowWebView {

    /**
     * Static, so every WebView shares it; a test sets it before the load whose title is read.
     */
    static String title;

    @Implementation
    protected String getTitle() {
        return title;
    }
}
