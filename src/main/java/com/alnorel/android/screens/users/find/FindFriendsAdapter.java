/*
 * Shows a mixed list of users and contacts in a RecyclerView, choosing the row type by whether an
 * entry is a ContactUserModel. Regular rows reuse UserListAdapter.ViewHolder and contact rows use
 * ContactViewHolder, both on the same item layout. The list belongs to the caller and is read
 * live, so the caller must send change notifications. A notifyItemChanged payload makes the
 * adapter refresh only a row's status text instead of rebinding the whole row.
 */
package com.alnorel.android.screens.users.find;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.model.ContactUserModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.screens.follow.UserListAdapter;

import java.util.List;

class FindFriendsAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list instance the fragment mutates; it is not copied here.
     */
    private final List<UserModel> users;
    private final LayoutInflater inflater;
    private final OnUserItemClickListener clickListener;

    FindFriendsAdapter(
            Context context,
            List<UserModel> users,
            OnUserItemClickListener clickListener) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (users == null) {
            throw new IllegalArgumentException("List of users can't be null");
        }
        if (clickListener == null) {
            throw new IllegalArgumentException("OnUserItemClickListener can't be null");
        }
        inflater = LayoutInflater.from(context);
        this.users = users;
        this.clickListener = clickListener;
    }

    // 0 - regular user, 1 - contact
    @Override
    public int getItemViewType(int position) {
        // The type is chosen per entry, so one list may mix both kinds in any order.
        if (users.get(position) instanceof ContactUserModel) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // Both cases inflate the same layout and differ only in the holder, which decides
                // how the row is filled; the holder is also stored as the view's tag.
                final View view = inflater.inflate(R.layout.user_list_item, parent, false);
                UserListAdapter.ViewHolder holder = new UserListAdapter.ViewHolder(view, clickListener);
                view.setTag(holder);
                return holder;
            }
            case 1: {
                final View view = inflater.inflate(R.layout.user_list_item, parent, false);
                ContactViewHolder holder = new ContactViewHolder(view, clickListener);
                view.setTag(holder);
                return holder;
            }
            default:
                throw new IllegalArgumentException("Invalid viewType: " + viewType);
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(payloads.size() - 1);
            // viewType comes from BaseViewHolder; a value other than 0 or 1 leaves the row
            // unchanged.
            switch (viewHolder.viewType) {
                case 1: ((ContactViewHolder) viewHolder).bindStatus(
                        ((ContactUserModel) payload).inviteStatus);
                    break;
                case 0:
                    ((UserListAdapter.ViewHolder) viewHolder).bindFollowStatus(((UserModel) payload).followStatus);
                    break;
            }
        } else {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Case 0 casts to UserListAdapter.ViewHolder, so that holder must report viewType 0 for
        // regular rows.
        switch (viewHolder.viewType) {
            case 0:
                ((UserListAdapter.ViewHolder) viewHolder).bind(users.get(position));
                break;
            case 1:
                ContactViewHolder contactViewHolder = (ContactViewHolder)holder;
                ContactUserModel model = (ContactUserModel) users.get(position);
                contactViewHolder.fullNameView.setText(model.getName());
                // For contacts, the email fills the username slot.
                contactViewHolder.usernameView.setText(model.getEmail());
                // The placeholder is set before Glide starts, so a recycled row does not keep the
                // previous contact's avatar while the new one loads.
                contactViewHolder.avatarView.setImageResource(R.drawable.ic_placeholder);

                GlideApp.with(contactViewHolder.avatarView.getContext())
                        .load(model.getProfilePicture())
                        .circleCrop()
                        .into(contactViewHolder.avatarView);

                contactViewHolder.bindStatus(model.inviteStatus);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType: " + viewHolder.viewType);
        }
    }

    /**
     * Holder for contact rows. It reports viewType 1 to BaseViewHolder and sends taps on the
     * status text to onStatusClicked with the row's current adapter position.
     */
    private static final class ContactViewHolder extends BaseViewHolder {

        ImageView avatarView;
        TextView fullNameView;
        TextView usernameView;
        private TextView followStatusView;

        ContactViewHolder(final View itemView, final OnUserItemClickListener clickListener) {
            super(itemView, 1);
            if (clickListener == null) {
                throw new IllegalArgumentException("OnUserItemClickListener can't be null");
            }
            avatarView = (ImageView) itemView.findViewById(R.id.user_list_avatar_iv);
            fullNameView = (TextView) itemView.findViewById(R.id.user_list_full_name_tv);
            usernameView = (TextView) itemView.findViewById(R.id.user_list_username_tv);
            followStatusView = (TextView) itemView.findViewById(R.id.user_list_follow_status_tv);
            followStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed; such a tap is ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        clickListener.onStatusClicked(position);
                    }
                }
            });
        }

        /**
         * Text and color both come from the status; the color is read as a ColorStateList, so a
         * selector resource works as well as a plain color.
         */
        final void bindStatus(InviteStatus status) {
            followStatusView.setText(status.textResId);
            followStatusView.setTextColor(ContextCompat.getColorStateList(
                    itemView.getContext(), status.colorResId));
        }
    }

    /**
     * Adds a status-tap callback for contact rows to the callbacks that regular user rows already
     * receive.
     */
    interface OnUserItemClickListener extends UserListAdapter.UserItemClickListener {
        void onStatusClicked(int position);
    }
}
