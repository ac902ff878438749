/*
 * Search results tab for hashtags that lists them in a RecyclerView and opens a feed for the
 * tapped hashtag. The fragment owns the hashtag list and hands that same instance to the adapter,
 * so showResults replaces its contents in place and tells the adapter to redraw. showLoading and
 * hideLoading swap visibility between the list and a placeholder text.
 */
package com.alnorel.android.screens.search.hashtags;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.screens.BaseProgressFragment;
import com.alnorel.android.screens.feed.FeedByHashtagActivity;
import com.alnorel.android.screens.search.SearchResultView;

import java.util.ArrayList;
import java.util.List;

public class HashtagsSearchFragment extends BaseProgressFragment implements SearchResultView<HashtagModel> {

    /**
     * Passed to the adapter by reference, so it must be mutated in place and never reassigned.
     */
    private final List<HashtagModel> hashtags = new ArrayList<>();
    private HashtagsAdapter adapter;

    private RecyclerView recyclerView;
    private TextView placeholder;

    public static HashtagsSearchFragment newInstance() {
        return new HashtagsSearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hashtag_search, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.search_hashtag_rv);
        placeholder = (TextView) view.findViewById(R.id.search_hashtag_placeholder_container);

        Context ctx = getContext();
        // The adapter and the views exist only after onCreateView, so showResults, showLoading and
        // hideLoading must not be called before the view is created.
        adapter = new HashtagsAdapter(ctx, hashtags, new OnItemClickListenerImpl());

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public final boolean isLoading() {
        return getView() != null;
    }

    @Override
    public final void showResults(List<HashtagModel> resultList) {
        if (resultList == null) {
            throw new IllegalArgumentException("resultList shouldn't be null");
        }

        // Clear followed by addAll keeps the same list object the adapter reads.
        // notifyDataSetChanged is needed because no finer change events are sent.
        hashtags.clear();
        hashtags.addAll(resultList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showErrorMessage(String error) {
    }

    @Override
    public final void showLoading() {
        // INVISIBLE keeps the list's layout space while the placeholder is shown; hideLoading uses
        // GONE for the placeholder instead.
        recyclerView.setVisibility(View.INVISIBLE);
        placeholder.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        recyclerView.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
    }

    @Override
    protected final void initialize() {
        // empty
    }

    private class OnItemClickListenerImpl implements HashtagsAdapter.OnItemClickListener {
        @Override
        public final void onItemClick(int position) {
            // Ignores NO_POSITION (-1) from the holder and any position left over after a
            // showResults call that shrank the list.
            if (position >= 0 && position < hashtags.size()) {
                HashtagModel hashtagModel = hashtags.get(position);
                startActivity(FeedByHashtagActivity.createIntent(getContext(), hashtagModel.name));
            }
        }
    }
}
