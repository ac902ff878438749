/*
 * Shows SearchUserModel results in a RecyclerView, with one li_add_member_item row per entry. Each
 * row gets the AddMemberListener, so taps report back an adapter position. The caller's list is
 * held by reference: AddSharingMemberFragment changes it and then sends the matching notify calls.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.SharingMember;

import java.util.List;

class AddMemberAdapter extends RecyclerView.Adapter<AddMemberViewHolder> {

    private final AddMemberListener listener;
    private final List<SearchUserModel> items;

    private final LayoutInflater layoutInflater;

    AddMemberAdapter(
            @NonNull Context context,
            @NonNull List<SearchUserModel> items,
            @NonNull AddMemberListener listener
    ) {
        // The @NonNull annotations are not enforced at run time, so each argument is checked here.
        // An IllegalArgumentException is thrown before any field is set.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (items == null) {
            throw new IllegalArgumentException("list == null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("AddMemberListener can't be null");
        }

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list is not copied; getItemCount and onBindViewHolder read whatever it holds at that
        // moment.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AddMemberViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onBindViewHolder(AddMemberViewHolder holder, int position, List<Object> payloads) {
        // Payloads carry sharing status updates for a partial rebind
        if (!payloads.isEmpty()) {
            // Every payload is cast to SharingMember.Status, so other payload types would throw
            // ClassCastException. When several payloads are queued, the last one sets the button
            // state.
            for (Object payload : payloads) {
                holder.updateStatus((SharingMember.Status) payload);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public AddMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.li_add_member_item, parent, false);
        return new AddMemberViewHolder(view, listener);
    }

    interface AddMemberListener {
        void onMemberSelected(int position);
    }
}
