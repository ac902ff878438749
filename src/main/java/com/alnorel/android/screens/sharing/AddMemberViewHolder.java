/*
 * Binds one search result row: avatar, name, user name, and an invite button whose state follows
 * the member's sharing status. bind() fills the whole row and ends in updateStatus(), which
 * AddMemberAdapter also calls alone for status payloads.
 */
package com.alnorel.android.screens.sharing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.helpers.glide.AlnorelGlide;

class AddMemberViewHolder extends RecyclerView.ViewHolder {
    private TextView nameView;
    private TextView secondaryTextView;
    private TextView actionButton;
    private ImageView avatarView;

    AddMemberViewHolder(@NonNull final View itemView, @NonNull final AddMemberAdapter.AddMemberListener listener) {
        super(itemView);

        if (listener == null) {
            throw new IllegalArgumentException("AddMemberListener can't be null");
        }

        nameView = itemView.findViewById(R.id.tv_add_member_name);
        secondaryTextView = itemView.findViewById(R.id.tv_add_member_email);
        actionButton = itemView.findViewById(R.id.invite_button);
        avatarView = itemView.findViewById(R.id.iv_add_member_avatar);

        actionButton.setOnClickListener((view) -> onActionClick(listener, view));
    }

    private void onActionClick(final AddMemberAdapter.AddMemberListener listener, View view) {
        // The button is disabled before the listener runs, so further taps do nothing until
        // updateStatus re-enables it with a null status.
        actionButton.setClickable(false);
        listener.onMemberSelected(getAdapterPosition());
    }

    void bind(SearchUserModel member) {
        String protraitUrl = member.getProfilePicture();

        // The placeholder is set before any load, so a recycled row never keeps the previous
        // member's avatar, including when this member has no picture URL.
        avatarView.setImageResource(R.drawable.ic_account_circle_black_24dp);

        if (!TextUtils.isEmpty(protraitUrl)) {
            AlnorelGlide.loadAvatarDrawable(avatarView.getContext(), member.getProfilePicture()).into(avatarView);
        }
        if (member.getName() != null) {
            nameView.setText(member.getName());
        } else {
            // For the same recycling reason, a null name sets empty text so the old row's name is
            // not left showing.
            nameView.setText("");
        }
        secondaryTextView.setText(member.getUserName());
        updateStatus(member.getSharingStatus());
    }

    void updateStatus(SharingMember.Status status) {
        // Only a null status counts as not yet invited. Any non-null status, not just PENDING,
        // shows share_pending with the button deactivated and not clickable.
        final boolean absentStatus = status == null;
        actionButton.setActivated(absentStatus);
        actionButton.setClickable(absentStatus);
        if (absentStatus) {
            actionButton.setText(R.string.invite);
        } else {
            actionButton.setText(R.string.share_pending);
        }
    }
}
