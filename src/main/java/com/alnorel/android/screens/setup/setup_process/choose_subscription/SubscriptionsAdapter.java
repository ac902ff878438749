/*
 * Renders a list of subscriptions in a RecyclerView, one title row per item, and passes the tapped
 * row's adapter position to a listener. The adapter reads the list it is given directly, so
 * whoever changes that list must send the matching notify calls. Each holder inflates its row view
 * once and gets the subscription name again on every bind.
 */
package com.alnorel.android.screens.setup.setup_process.choose_subscription;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.screens.care.model.Subscription;

import java.util.List;

public class SubscriptionsAdapter extends RecyclerView.Adapter {

    private final List<Subscription> subscriptions;
    private final LayoutInflater layoutInflater;
    private final Listener listener;

    /**
     * Rejects a null list or context. A null listener passes here but makes onCreateViewHolder
     * throw, because every ViewHolder requires one.
     */
    public SubscriptionsAdapter(final List<Subscription> subscriptions,
                                final Context context,
                                final Listener listener) {
        if (subscriptions == null) {
            throw new IllegalArgumentException("subscriptions shouldn't be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        this.subscriptions = subscriptions;
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = layoutInflater.inflate(R.layout.view_subscription_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        final ViewHolder currentHolder = (ViewHolder) holder;
        final Subscription subscription = subscriptions.get(position);
        if (subscription == null) {
            throw new IllegalArgumentException("subscription shouldn't be null");
        }
        currentHolder.titleView.setText(subscription.name);
    }

    public interface Listener {

        void onSubscriptionClick(int itemPosition);
    }

    static final class ViewHolder extends BaseViewHolder {

        final TextView titleView;

        ViewHolder(final View itemView, final Listener listener) {
            super(itemView);
            if (listener == null) {
                throw new IllegalArgumentException("listener shouldn't be null");
            }
            // Looks up the title view once per holder, so binding only sets its text.
            titleView = (TextView) itemView.findViewById(R.id.choose_subscription_item_title_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed or is not yet laid out, so listeners must reject negative
                    // positions.
                    listener.onSubscriptionClick(getAdapterPosition());
                }
            });
        }
    }
}
