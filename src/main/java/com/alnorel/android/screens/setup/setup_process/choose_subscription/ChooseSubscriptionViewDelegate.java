/*
 * Implements the view side of the subscription-choice contract. It keeps the shown subscriptions
 * in its own list, tells the adapter which rows changed, and turns row taps and skip clicks into
 * listener calls. The public view and adapter fields must be assigned before setSubscriptions
 * runs.
 */
package com.alnorel.android.screens.setup.setup_process.choose_subscription;

import android.view.View;

import com.alnorel.android.screens.care.model.Subscription;

import java.util.ArrayList;
import java.util.List;

public class ChooseSubscriptionViewDelegate implements ChooseSubscriptionViewContract {

    public View view;
    public SubscriptionsAdapter adapter;

    public final List<Subscription> subscriptions = new ArrayList<>();
    private final ChooseSubscriptionViewContract.Listener listener;

    public ChooseSubscriptionViewDelegate(final ChooseSubscriptionViewContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void setSubscriptions(final List<Subscription> subscriptions) {
        // Replaces the whole list. The old rows are reported removed, then all new rows are
        // inserted from index 0: for 3 old and 2 new items that is notifyItemRangeRemoved(0, 3)
        // followed by notifyItemRangeInserted(0, 2).
        final int previousSubscriptionsCount = this.subscriptions.size();
        if (previousSubscriptionsCount > 0) {
            this.subscriptions.clear();
            adapter.notifyItemRangeRemoved(0, previousSubscriptionsCount);
        }
        this.subscriptions.addAll(subscriptions);
        adapter.notifyItemRangeInserted(0, subscriptions.size());
    }

    public class OnSkipClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            listener.onSkipClicked();
        }
    }

    public class SubscriptionAdapterListenerImpl implements SubscriptionsAdapter.Listener {
        @Override
        public final void onSubscriptionClick(final int position) {
            // Ignores -1, the position RecyclerView reports for a row with no adapter position,
            // which would otherwise make get throw.
            if (position < 0) {
                return;
            }
            listener.onSubscriptionClicked(subscriptions.get(position));
        }
    }
}
