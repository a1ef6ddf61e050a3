/*
 * Searches as the user types and lists the results; a "timetable" intent extra switches it to
 * picking a bus line. A SearchTextWatcher on the search field and each location fix (through a
 * posted SearchRefreshRunnable) lead to refresh(). refresh() URL-encodes the query and looks it up
 * in a SearchCache held on the App object, so results outlive this screen. A cache hit goes
 * straight to a SearchResultsCallback with no spinner. A miss calls the cache's api, passing a
 * CachingSearchCallback that wraps the same result callback, and shows loading.
 */
package com.ralvanex.kahramankart.activity;

import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvanex.core.App;
import com.ralvanex.kahramankart.R;
import com.ralvanex.kahramankart.model.SearchItem;

import java.util.ArrayList;

import unnamed.CachingSearchCallback;
import unnamed.LocationReceiver;
import unnamed.RefreshCallback;
import unnamed.ResultCallback;
import unnamed.SearchAdapter;
import unnamed.SearchCache;
import unnamed.SearchRefreshRunnable;
import unnamed.SearchResultsCallback;
import unnamed.SearchTextWatcher;
import unnamed.ToolbarActivity;

public class ActSearch extends ToolbarActivity implements LocationReceiver, RefreshCallback {
    public Location userLocation;
    public boolean timetableMode;
    private SearchAdapter adapter;
    private String query;

    public static void setQuery(final ActSearch activity, final String query) {
        activity.query = query;
    }

    public static boolean isTimetableMode(final ActSearch activity) {
        return activity.timetableMode;
    }

    public static SearchAdapter getAdapter(final ActSearch activity) {
        return activity.adapter;
    }

    public static void showError(final ActSearch activity, final String message) {
        activity.showError(message);
    }

    public static void hideLoading(final ActSearch activity) {
        activity.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        final ListView listView = (ListView) findViewById(R.id.search_list);
        adapter = new SearchAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout.setEnabled(false);
        // The flag defaults to false when the extra is missing.
        timetableMode = getIntent().getBooleanExtra("timetable", false);

        if (timetableMode) {
            setTitle(R.string.sefet_saatleri);
            ((EditText) findViewById(R.id.search_text)).setHint(R.string.hatAra);
        }

        final TextView searchText = (TextView) findViewById(R.id.search_text);
        searchText.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public final String getScreenTitle() {
        // In timetable mode the suffix is appended, so a title "T" becomes "T Hat Secimi";
        // otherwise the title is returned as it is.
        return timetableMode ? getTitle() + " Hat Secimi" : (String) getTitle();
    }

    @Override
    public final void onLocation(final Location location) {
        userLocation = location;
        refreshLayout.post(new SearchRefreshRunnable(this));
    }

    @Override
    public final boolean shouldKeepUpdating() {
        return false;
    }

    @Override
    public final void refresh() {
        // A null or empty query makes no request and only hides the loading indicator.
        if (query != null && !query.isEmpty()) {
            final App app = (App) getApplication();
            SearchCache cache;

            // The cache is created lazily on the first non-empty search and then reused by every
            // later one.
            if (app.searchCache == null) {
                app.searchCache = new SearchCache();
            }
            cache = app.searchCache;
            // The encoded text is both the cache key and the search argument, so the same text
            // always maps to the same entry; for example "a b" becomes "a%20b".
            final String encodedQuery = Uri.encode(query);
            final ResultCallback<ArrayList<SearchItem>> cb = new SearchResultsCallback(this);

            // Get results from cache.
            boolean found = false;
            final ArrayList<SearchItem> results = cache.resultsByQuery.get(encodedQuery);
            if (results != null) {
                cb.onLoaded(results);
                found = true;
            } else {
                // Not found in cache, perform search.
                cache.api.search(encodedQuery, new CachingSearchCallback(cache, encodedQuery, cb));
            }

            // Loading is shown only on a miss, because on a hit the callback has already received
            // its results.
            if (!found) {
                showLoading();
            }
        } else {
            hideLoading();
        }
    }
}
