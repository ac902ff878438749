/*
 * Renders autocomplete suggestion rows for a mixed list in which each item is either a user or a
 * hashtag. The filter passed to the constructor goes to the base adapter, and getView picks a
 * layout and a view holder by the item's runtime type. A recycled row is reused only when its tag
 * holds the matching holder. User rows load the avatar through Glide with a circle crop, while
 * hashtag rows show the name and a pluralised post count.
 */
package com.alnorel.android.screens.autocomplete;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnorel.android.R;
import com.alnorel.android.model.HashtagModel;
import com.alnorel.android.model.UserModel;

public class SuggestionsAdapter extends BaseAutoCompleteAdapter<Object> {

    public SuggestionsAdapter(Context context, BaseAutoCompleteFilter<Object> filter) {
        super(context, filter);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Anything that is not a UserModel, a null item included, takes the hashtag path; a null
        // item casts to a null model and the row is hidden with GONE.
        Object item = getItem(position);
        boolean isUser = item instanceof UserModel;
        int itemType = isUser ? 1 : 2;
        View view;
        if (itemType == 2) {
            HashtagViewHolder holder;
            HashtagModel model = (HashtagModel) item;
            // A recycled row may have been inflated for the other type, so the tag's holder class
            // is checked before reuse; a user row offered for a hashtag gets a fresh inflation
            // instead.
            if (convertView == null || !(convertView.getTag() instanceof HashtagViewHolder)) {
                view = layoutInflater.inflate(R.layout.view_suggested_hashtag_item, parent, false);
                holder = new HashtagViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (HashtagViewHolder) convertView.getTag();
                view = convertView;
            }
            if (model != null) {
                Resources resources = view.getContext().getResources();
                holder.name.setText(model.name);
                // The count both selects the plural form and fills the format argument, so a count
                // of 1 and a count of 5 pick different strings from hashtag_posts_count.
                holder.postsCount.setText(resources.getQuantityString(R.plurals.hashtag_posts_count,
                        model.count, model.count));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            UserViewHolder holder;
            UserModel model = (UserModel) item;
            if (convertView == null || !(convertView.getTag() instanceof UserViewHolder)) {
                view = layoutInflater.inflate(R.layout.view_suggested_user_item, parent, false);
                holder = new UserViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (UserViewHolder) convertView.getTag();
                view = convertView;
            }
            if (model != null) {
                // Clearing first cancels any load still pending from the row's previous user, and
                // the placeholder then stays when the URL is null or empty.
                Glide.with(getContext()).clear(holder.avatar);
                holder.avatar.setImageResource(R.drawable.ic_avatar_placeholder);
                String avatarUrl = model.getProfilePicture();
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Glide.with(getContext())
                            .load(avatarUrl)
                            .apply(RequestOptions.circleCropTransform())
                            .into(holder.avatar);
                }
                holder.name.setText(model.getName());
                holder.nickname.setText(model.getUsername());
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private static class UserViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView nickname;

        /**
         * Looks up the child views once so later binds skip findViewById; a null view is rejected
         * with IllegalArgumentException.
         */
        private UserViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView shouldn't be null");
            }
            avatar = (ImageView) itemView.findViewById(R.id.suggested_user_avatar_iv);
            name = (TextView) itemView.findViewById(R.id.suggested_user_name_tv);
            nickname = (TextView) itemView.findViewById(R.id.suggested_user_nickname_tv);
        }
    }

    private static class HashtagViewHolder {
        private final TextView name;
        private final TextView postsCount;

        private HashtagViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView shouldn't be null");
            }
            name = (TextView) itemView.findViewById(R.id.suggested_hashtag_name_tv);
            postsCount = (TextView) itemView.findViewById(R.id.suggested_hashtag_posts_count_tv);
        }
    }
}
