/*
 * Drives the subscription-choice views: setupViews finds the skip container, recycler view and
 * skip button in the given layout, wires a SubscriptionsAdapter to the delegate's own
 * subscriptions list and routes clicks to the Listener. showSubscriptions replaces the contents of
 * that shared list and tells the adapter which ranges changed. setupViews must run before
 * showSubscriptions, showSkipContainer or hide, since they use the adapter and container it
 * assigns. Item clicks come back as indices and are turned into Subscription objects from the same
 * list.
 */
package com.alnorel.android.setup.screens.setup.subscription;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.core.network.entity.care.Subscription;

import java.util.ArrayList;
import java.util.List;

public class ChooseSubscriptionViewDelegate implements ChooseSubscriptionViewContract {

    private final Listener listener;
    /**
     * Handed to the adapter by reference, so it is mutated in place and never reassigned;
     * otherwise the adapter would keep reading the old list.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();
    private SubscriptionsAdapter adapter;
    private View skipContainer;

    public ChooseSubscriptionViewDelegate(@NonNull final Listener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener shouldn't be null");
        }

        this.listener = listener;
    }

    public void setupViews(@NonNull final View view) {

        final Context context = view.getContext();

        // Kept as a field because showSkipContainer and hide change its visibility later.
        skipContainer = view.findViewById(R.id.skip_ll);

        final RecyclerView subscriptionsRecyclerView = view.findViewById(R.id.subscription_rv);
        final View button = view.findViewById(R.id.skip_b);

        adapter = new SubscriptionsAdapter(subscriptions, context, new SubscriptionAdapterListenerImpl());
        subscriptionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        subscriptionsRecyclerView.setAdapter(adapter);
        subscriptionsRecyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL));

        button.setOnClickListener(new OnSkipClickListener());
    }

    public void showSkipContainer() {
        skipContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the skip container back to hidden, as setupViews leaves it, until showSkipContainer.
     */
    public void hide() {
        skipContainer.setVisibility(View.GONE);
    }

    @Override
    public void showSubscriptions(@NonNull final List<Subscription> subscriptions) {

        // Removal is announced before insertion; e.g. replacing 3 items with 5 sends a remove of
        // range 0 to 3, then an insert of range 0 to 5.
        final int oldSubscriptionsAmount = this.subscriptions.size();
        if (oldSubscriptionsAmount > 0) {
            this.subscriptions.clear();
            adapter.notifyItemRangeRemoved(0, oldSubscriptionsAmount);
        }

        this.subscriptions.addAll(subscriptions);
        adapter.notifyItemRangeInserted(0, subscriptions.size());
    }

    private class OnSkipClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            listener.onSkip();
        }
    }

    private class SubscriptionAdapterListenerImpl implements SubscriptionsAdapter.Listener {

        @Override
        public void onItemClick(int subscriptionIndex) {
            // The index is the holder's adapter position, which lines up with this list because
            // the adapter reads the same list object.
            listener.onSubscriptionSelected(subscriptions.get(subscriptionIndex));
        }
    }
}
