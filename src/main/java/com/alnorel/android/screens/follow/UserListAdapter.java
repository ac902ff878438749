/*
 * Shows a list of UserModel rows in a RecyclerView, each with avatar, full name, username and a
 * follow status button. Row taps go through one shared listener that finds the ViewHolder from the
 * row view's tag and reports the user's id; follow button taps report the adapter position
 * instead. Callers can update a bound row partially by notifying with a payload: a Boolean enables
 * or disables the button, a FollowStatus redraws its text and color. The list is read live, so
 * changes to it must be followed by the matching notify call.
 */
package com.alnorel.android.screens.follow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.model.UserModel;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and read on every bind and size query, so the caller and adapter share the
     * same list.
     */
    private final List<UserModel> users;
    private final UserItemClickListener userItemClickListener;

    /**
     * One instance serves every row; it relies on each row view's tag holding its ViewHolder.
     */
    private final View.OnClickListener itemClickListener = new OnItemClickListener();

    public UserListAdapter(List<UserModel> users, UserItemClickListener userItemClickListener) {
        if (users == null) {
            throw new IllegalArgumentException("users shouldn't be null");
        }
        this.users = users;
        this.userItemClickListener = userItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, userItemClickListener);
        // OnItemClickListener reads this tag to get back to the holder and its adapter position.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // RecyclerView passes an empty payload list when no partial update was requested, so the
        // whole row is bound.
        if (payloads.isEmpty()) {
            bindUser(viewHolder, position);
        } else {
            // Partial update: a Boolean toggles the follow button, a FollowStatus rebinds it
            for (Object payload : payloads) {
                // Payloads of other types are skipped, and when several are queued they apply in
                // list order, so a later one wins.
                if (payload instanceof Boolean) {
                    viewHolder.followStatusView.setEnabled((boolean) payload);
                } else if (payload instanceof FollowStatus) {
                    viewHolder.bindFollowStatus((FollowStatus) payload);
                }
            }
        }
    }

    private void bindUser(ViewHolder viewHolder, int position) {
        UserModel userModel = users.get(position);
        viewHolder.bind(userModel);
        // Set on every full bind; since the listener is shared, a recycled view ends up with the
        // same instance.
        viewHolder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class ViewHolder extends BaseViewHolder {

        /**
         * Package-private so the adapter can enable or disable it directly from a payload.
         */
        TextView followStatusView;
        private ImageView avatarView;
        private TextView fullNameView;
        private TextView usernameView;

        public ViewHolder(View view, final UserItemClickListener listener) {
            super(view, 0);
            avatarView = (ImageView) view.findViewById(R.id.user_list_avatar_iv);
            fullNameView = (TextView) view.findViewById(R.id.user_list_full_name_tv);
            usernameView = (TextView) view.findViewById(R.id.user_list_username_tv);
            followStatusView = (TextView) view.findViewById(R.id.user_list_follow_status_tv);

            followStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows moves made after binding;
                    // a tap while the item is being removed (NO_POSITION) is ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onFollowStatusClicked(position);
                    }
                }
            });
        }

        public final void bind(UserModel user) {
            fullNameView.setText(user.getName());
            usernameView.setText(user.getUsername());
            String profilePicture = user.getProfilePicture();
            // Null, empty or text that URLUtil rejects, such as a bare file name like avatar.png,
            // gets the placeholder.
            if (TextUtils.isEmpty(profilePicture) || !URLUtil.isValidUrl(profilePicture)) {
                avatarView.setImageResource(R.drawable.ic_avatar_placeholder);
            } else {
                // Glide loads the image asynchronously and crops it to a circle.
                GlideApp.with(avatarView.getContext())
                        .load(user.getProfilePicture())
                        .circleCrop()
                        .into(avatarView);
            }

            // The signed-in user can't follow themselves
            if (AlnorelApplication.getInstance().getCoreComponent().getAccountManager().getUserProfile().getId() == user.getId()) {
                // Hidden with GONE, so it takes no space; a recycled row bound to another user
                // makes it VISIBLE again below.
                followStatusView.setVisibility(View.GONE);
            } else {
                followStatusView.setVisibility(View.VISIBLE);
                bindFollowStatus(user.followStatus);
            }
        }

        /**
         * Shared by full binds and FollowStatus payloads; the status supplies a string resource
         * for the text and a color state list resource so the color can follow the view's state,
         * such as enabled.
         */
        public final void bindFollowStatus(FollowStatus status) {
            followStatusView.setText(status.textRes);
            followStatusView.setTextColor(ContextCompat.getColorStateList(itemView.getContext(), status.selectorColorRes));
        }

    }

    private class OnItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A tag that isn't a ViewHolder fails with a message naming the expected tag.
            try {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION comes up when the row was removed or the adapter changed and layout
                // hasn't caught up; the tap is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                UserModel userModel = users.get(position);
                userItemClickListener.onUserClicked(userModel.getId());
            } catch (ClassCastException e) {
                throw new ClassCastException("View's tag should be it's ViewHolder");
            }
        }
    }

    /**
     * Row taps give a user id, while follow button taps give an adapter position that the receiver
     * must map back into its own list.
     */
    public interface UserItemClickListener {
        void onUserClicked(int userId);
        void onFollowStatusClicked(int position);
    }
}
