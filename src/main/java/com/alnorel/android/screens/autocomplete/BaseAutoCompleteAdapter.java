/*
 * Backs an autocomplete dropdown whose rows come from the filter's published results, not from the
 * ArrayAdapter's own list. The constructor links the filter back to this adapter and registers the
 * filter's observer, so invalidating the adapter clears the filter's working results. getCount and
 * getItem read only what the filter last published. Both addAll overloads send a single change
 * notification per non-empty batch.
 */
package com.alnorel.android.screens.autocomplete;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.Collection;

abstract class BaseAutoCompleteAdapter<TItem> extends ArrayAdapter<TItem> implements FilterableAdapter {

    final LayoutInflater layoutInflater;
    private final BaseAutoCompleteFilter<TItem> autoCompleteFilter;

    @Override
    public Filter getFilter() {
        return getAutoCompleteFilter();
    }

    BaseAutoCompleteAdapter(
            final Context context,
            final BaseAutoCompleteFilter<TItem> filter) {

        super(context, 0);
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (filter == null) {
            throw new IllegalArgumentException("filter shouldn't be null");
        }
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        autoCompleteFilter = filter;
        // setFilterableAdapter is what creates adapterObserver, so it must run before the observer
        // is registered on the next line.
        autoCompleteFilter.setFilterableAdapter(this);
        registerDataSetObserver(filter.adapterObserver);
    }

    public BaseAutoCompleteFilter<TItem> getAutoCompleteFilter() {
        return autoCompleteFilter != null ? autoCompleteFilter : null;
    }

    @Override
    public TItem getItem(int position) {
        // A position at or past the published count yields null. A negative position reaches
        // getPublishedItem, which throws.
        return autoCompleteFilter == null || autoCompleteFilter.hasNoPublishedResults() ||
                position >= autoCompleteFilter.getPublishedCount()
                ? null
                : autoCompleteFilter.getPublishedItem(position);
    }

    @Override
    public int getCount() {
        return autoCompleteFilter == null || autoCompleteFilter.hasNoPublishedResults()
                ? 0 : autoCompleteFilter.getPublishedCount();
    }

    @Override
    public void addAll(Collection<? extends TItem> collection) {
        // An empty batch returns early, so no notification is sent.
        if (collection.isEmpty()) return;
        // ArrayAdapter gains addAll only at API 11, so older versions add items one by one with
        // notification off and then send one notifyDataSetChanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            setNotifyOnChange(false);
            for (TItem item : collection) {
                add(item);
            }
            notifyDataSetChanged();
        } else {
            super.addAll(collection);
        }
    }

    @Override
    public void addAll(TItem... items) {
        if (items.length <= 0) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            setNotifyOnChange(false);
            for (TItem item : items) {
                add(item);
            }
            notifyDataSetChanged();
        } else {
            super.addAll(items);
        }
    }
}
