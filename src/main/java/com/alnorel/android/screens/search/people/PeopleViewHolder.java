/*
 * Binds one sharing member to a row: avatar, name, username and a relation label. Every view is
 * written on each bind, clearing whatever a reused row showed before.
 */
package com.alnorel.android.screens.search.people;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.model.UserModel;

class PeopleViewHolder extends RecyclerView.ViewHolder {

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView usernameView;
    private final TextView relationView;

    PeopleViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.pc_item_name);
        usernameView = itemView.findViewById(R.id.pc_item_username);
        relationView = itemView.findViewById(R.id.pc_item_relation);
        avatarView = itemView.findViewById(R.id.pc_item_avatar);
    }

    void bind(SharingMemberModel member) {
        final UserModel userModel = member.getUserModel();
        final String avatarUrl = userModel.getProfilePicture();
        // The placeholder is set first so that a reused row never keeps the previous member's
        // picture. It stays in place when the URL is null or empty.
        avatarView.setImageResource(R.drawable.th_user_avatar);
        if (!TextUtils.isEmpty(avatarUrl)) {
            AlnorelGlide.loadAvatarDrawable(avatarView.getContext(), avatarUrl).into(avatarView);
        }
        nameView.setText(userModel.getName());
        usernameView.setText(userModel.getUsername());
        // Only a FAMILY relation with a non-null status shows the confirmed label. Every other
        // case writes an empty string so that reused rows lose an old label.
        if (member.getRelationType() == SharingMember.Type.FAMILY) {
            if (member.getRelationStatus() != null) {
                relationView.setText(R.string.pc_confirmed);
            } else {
                relationView.setText("");
            }
        } else {
            relationView.setText("");
        }
    }
}
