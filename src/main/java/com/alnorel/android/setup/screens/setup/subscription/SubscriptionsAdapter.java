/*
 * Recycler adapter that shows each Subscription's name in an inflated card and reports taps by
 * position. It keeps the list it is given by reference instead of copying it, so the owner must
 * call the matching notify methods after changing that list. Each ViewHolder sets its click
 * listener once, at creation, and reads its adapter position at click time, so a reused holder
 * reports the row it currently shows.
 */
package com.alnorel.android.setup.screens.setup.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.common.old.recycler.BaseViewHolder;
import com.alnorel.android.core.network.entity.care.Subscription;

import java.util.List;

/* package */ class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionsAdapter.ViewHolder> {

    private final List<Subscription> subscriptions;
    private final LayoutInflater inflater;
    private final Listener listener;

    interface Listener {
        /**
         * Receives the clicked row's adapter position, not an identifier taken from the
         * Subscription.
         */
        void onItemClick(final int subscriptionId);
    }

    /* package */ SubscriptionsAdapter(@NonNull final List<Subscription> subscriptions,
                                       @NonNull final Context context,
                                       @NonNull final Listener listener) {

        if (subscriptions == null) {
            throw new IllegalArgumentException("subscriptions shouldn't be null");
        }

        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }

        if (listener == null) {
            throw new IllegalArgumentException("listener shouldn't be null");
        }

        this.subscriptions = subscriptions;
        // The inflater is built once from the context here, so the adapter keeps no Context field.
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so the count follows whatever the owner last put in it.
        return subscriptions.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(subscriptions.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Passing the parent with attachToRoot false lets the layout params come from the parent
        // while RecyclerView attaches the view itself.
        final View view = inflater.inflate(R.layout.item_card_block, viewGroup, false);
        return new ViewHolder(view, listener);
    }

    /* package */ final static class ViewHolder extends BaseViewHolder {

        private final TextView titleView;

        /* package */ ViewHolder(final View itemView, @NonNull final Listener listener) {
            super(itemView);

            if (listener == null) {
                throw new IllegalArgumentException("listener shouldn't be null");
            }

            titleView = itemView.findViewById(R.id.subscription_card_title_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the click happens rather than at creation,
                    // because holders are recycled across rows.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

        /* package */ void bind(@NonNull final Subscription subscription) {

            // A null entry in the list fails here, while the row is being bound.
            if (subscription == null) {
                throw new IllegalArgumentException("subscription shouldn't be null");
            }

            titleView.setText(subscription.getName());
        }
    }
}
