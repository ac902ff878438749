/*
 * Tests that the old search screen refuses a blank query. The test sends the screen a search
 * Intent whose query is three spaces. It waits for the invalid-query message, then checks that the
 * backend's request log has no line containing "search".
 */
package com.alnorel.android.screens.search;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The old search screen refuses a query of blanks: it says so and asks the backend nothing. */
public class OldSearchInvalidQueryTest extends StartJob {

    @Test
    public void blankQueryIsRefusedWithoutASearch() {
        FragmentActivity main = startSignedIn();

        // This is the same action and extra that a submitted search field produces; the query is
        // only blanks.
        main.startActivity(SearchActivity.createIntent(main).setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "   "));
        Activity search = follow(main, SearchActivity.class);
        waitUntil("the invalid-query message", () -> shows(search, "The search text is not valid"));
        // The log is checked as one string, so any request path containing "search" would fail the
        // test.
        assertFalse(backend.requestLog().toString().contains("search"));
    }
}
