/*
 * Runs prefix-keyed suggestion lookups for an autocomplete adapter on Filter's worker thread and
 * hands the results to the adapter on publish. The first char of each query is the prefix and the
 * rest is the search text. performFiltering reuses a cached response, refines the previous results
 * when the new query contains the last one, or asks RequestAction for a fresh list and caches it.
 * Working results are kept in results under its own lock, while publishedResults is written in
 * publishResults and read by the adapter.
 */
package com.alnorel.android.screens.autocomplete;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.widget.Filter;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class BaseFilter<T> extends Filter {

    /**
     * The query from the previous performFiltering call, compared with the next query to decide
     * whether to refine.
     */
    private CharSequence lastQuery;
    /**
     * Keys keep the leading prefix char, so the same text after different prefix chars has its own
     * entry.
     */
    private final Map<CharSequence, Collection<T>> cache = new ResponseLinkedHashMap<>();
    /**
     * The latest working results. Both the worker thread and the adapter observer write them, so
     * access goes through this object's monitor.
     */
    final GenericFilterResults<T> results = new GenericFilterResults<>();
    /**
     * What the adapter shows; it is replaced only in publishResults.
     */
    final GenericFilterResults<T> publishedResults = new GenericFilterResults<>();

    FilterableAdapter adapter;
    DataSetObserver adapterObserver;

    private RequestAction<T> requestAction;

    /**
     * prefix is the query's first char and the query string excludes it. Any Throwable thrown here
     * is caught by performFiltering and turns into an empty result.
     */
    public interface RequestAction<TItem> {
        Collection<TItem> requestSuggestions(char prefix, String query) throws Throwable;
        Collection<TItem> refineSuggestions(
                char prefix,
                String newQuery,
                Collection<TItem> previousResult) throws Throwable;
    }

    BaseFilter(final RequestAction<T> requestAction) {
        if (requestAction == null) {
            throw new IllegalArgumentException("requestAction shouldn't be null");
        }
        this.requestAction = requestAction;
    }

    final void setFilterableAdapter(final FilterableAdapter filterableAdapter) {
        if (filterableAdapter == null) {
            throw new IllegalArgumentException("filterableAdapter shouldn't be null");
        }
        adapter = filterableAdapter;
        // When the adapter is invalidated while something is published, only the working results
        // are emptied; publishedResults keep their values.
        adapterObserver = new DataSetObserver() {
            @Override
            public void onInvalidated() {
                super.onInvalidated();
                if (hasNoPublishedResults()) {
                    return;
                }
                synchronized (results) {
                    results.setValues(Collections.<T>emptyList());
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final FilterResults performFiltering(CharSequence query) {
        final GenericFilterResults<T> filterResults = new GenericFilterResults<>();
        try {
            Logger.log(LogScopes.AUTO_COMPLETE, "BaseFilter", "performFiltering() by " + query);
            // Swapped before any lookup, so even a failed request counts as the last query.
            CharSequence lastQueryTemp = lastQuery;
            lastQuery = query;
            Collection<T> response = Collections.emptyList();
            if (!TextUtils.isEmpty(query) && requestAction != null) {
                char prefix = query.charAt(0);
                // Drops the prefix char: "@bo" gives prefix '@' and "bo".
                final String queryRequest = query.subSequence(1, query.length()).toString();
                final boolean shouldClarifyQuery =
                        results.count >= 0 && !TextUtils.isEmpty(lastQueryTemp);

                // A cached empty list does not end the lookup, because the empty check below then
                // requests a fresh list and caches it again.
                if (cache.containsKey(query.toString())) {
                    Logger.log(LogScopes.AUTO_COMPLETE, "BaseFilter", "get from cache: " + queryRequest);
                    response = cache.get(query.toString());
                } else if (shouldClarifyQuery && !query.equals(lastQueryTemp)
                        && query.toString().contains(lastQueryTemp)) {
                    // clarify request because query contains query of last request
                    Logger.log(
                            LogScopes.AUTO_COMPLETE,
                            "BaseFilter",
                            "clarify request query from " + lastQueryTemp + " to " + query
                    );
                    final String lastQueryRequest = lastQueryTemp.subSequence(
                            1,
                            lastQueryTemp.length()
                    ).toString();
                    // Example: the last query was "@bo" and the new one is "@bob", so this calls
                    // refineSuggestions('@', "bob", current results). Since contains is used, the
                    // old query may appear anywhere in the new one. The refined list is not
                    // cached. The filter(query) call queues another pass in which query equals
                    // lastQuery; that pass does not refine again and, unless "@bob" was cached in
                    // the meantime, fetches and caches a fresh list.
                    response = requestAction.refineSuggestions(
                            prefix,
                            queryRequest,
                            currentResults()
                    );
                    // run filtering once more with the current query
                    filter(query);
                }
                // Also runs after a cache hit or a refine, so an empty result from either path
                // falls back to a fresh request, and that result is cached even if it is empty.
                if (response.isEmpty()) {
                    Logger.log(LogScopes.AUTO_COMPLETE, "BaseFilter", "response is empty - make request");
                    response = requestAction.requestSuggestions(prefix, queryRequest);
                    // put result into cache
                    cache.put(query.toString(), response);
                }
            }
            // The returned instance goes to publishResults, while the shared results copy is what
            // the next refine reads.
            filterResults.setValues(response);
            synchronized (results) {
                results.setValues(response);
            }
        } catch (Throwable throwable) {
            // Any failure, including one from RequestAction, leaves both the returned and the
            // working results empty instead of propagating.
            throwable.printStackTrace();
            filterResults.setValues(Collections.<T>emptyList());
            synchronized (results) {
                results.setValues(Collections.<T>emptyList());
            }
        }
        // A new instance per filtering. publishResults reads its parameter.
        return filterResults;
    }

    @SuppressWarnings("unchecked")
    private Collection<T> currentResults() {
        synchronized (results) {
            // Returns the stored collection itself, read under the lock.
            return (Collection<T>) results.values;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results)
            throws AssertionError {

        // adapter must already be set by setFilterableAdapter, or notifying it throws a
        // NullPointerException.
        publishedResults.setValues((Collection<T>) results.values);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final CharSequence convertResultToString(final Object result) {
        @SuppressWarnings("unchecked") final T item = (T) result;
        return convertItemToText(item);
    }

    /**
     * The default is Filter's own conversion; BaseAutoCompleteFilter overrides it.
     */
    public CharSequence convertItemToText(final T item) {
        return super.convertResultToString(item);
    }

    final int getPublishedCount() {
        return publishedResults.count;
    }

    @SuppressWarnings("unchecked")
    final T getPublishedItem(final int position) {
        if (hasNoPublishedResults()) {
            throw new ArrayIndexOutOfBoundsException("Invalid position: " + position);
        }
        int index = 0;
        // Walks the collection because it need not be a List, so the cost grows with position.
        // Negative or too-large positions fall through to the throw below.
        for (Object item : (Collection<T>) publishedResults.values) {
            final int nextIndex = index + 1;
            if (index == position) {
                return (T) item;
            }
            index = nextIndex;
        }
        throw new ArrayIndexOutOfBoundsException("Invalid position: " + position);
    }

    public final boolean hasNoPublishedResults() {
        // Null values and a zero count both mean nothing is published.
        return publishedResults.values == null || publishedResults.count == 0;
    }

    private static class GenericFilterResults<T> extends FilterResults {

        /**
         * Starts as an empty list with count 0, so readers see an empty result before the first
         * filtering.
         */
        GenericFilterResults() {
            count = 0;
            values = Collections.emptyList();
        }

        /**
         * Keeps count in step with values. A null collection throws here on size().
         */
        final void setValues(Collection<T> items) {
            count = items.size();
            values = items;
        }
    }

    private static class ResponseLinkedHashMap<T1> extends LinkedHashMap<CharSequence, Collection<T1>> {

        private static final int MAX_SIZE_PER_QUERY_CACHE = 250;

        ResponseLinkedHashMap() {
            // Initial capacity 250 and load factor 0.7. The map keeps insertion order, so eviction
            // drops the query inserted first, not the one used least recently.
            super(MAX_SIZE_PER_QUERY_CACHE, 0.7f);
        }

        @Override
        protected boolean removeEldestEntry(final Map.Entry eldest) {
            // Checked after each put: when a 251st entry is added, the eldest entry is removed, so
            // at most 250 remain.
            final boolean shouldClearOldRecordsFromAutoCompleteCache =
                    size() > MAX_SIZE_PER_QUERY_CACHE;
            Logger.log(
                    LogScopes.AUTO_COMPLETE,
                    "BaseFilter",
                    "shouldClearOldRecordsFromAutoCompleteCache = " +
                            shouldClearOldRecordsFromAutoCompleteCache
            );
            return shouldClearOldRecordsFromAutoCompleteCache;
        }
    }
}
