/*
 * Feeds a RecyclerView with the given comments followed by one extra load-more row, which is
 * always last. Comment rows show the avatar, name, relative time and highlighted text. Each
 * comment row also gets either a delete or a report button, depending on moderation rights and
 * authorship. The load-more row's look is driven by LoadMoreStub.mode, which setLoadMoreMode
 * changes. Taps on either kind of row go to the single ItemClickListener passed in.
 */
package com.alnorel.android.screens.comments;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnorel.android.R;
import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.BaseUserModel;
import com.alnorel.android.model.CommentModel;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.screens.highlight.HighlightFacade;
import com.alnorel.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater layoutInflater;
    private final List<CommentModel> comments;
    private final ItemClickListener itemClickListener;
    private final UserProfile userProfile;

    private final LoadMoreStub loadMoreStub;

    private final boolean allowModeration;

    /**
     * The comment list is kept by reference, not copied, so the caller changes it and then
     * notifies the adapter. The listener is not checked here, but CommentViewHolder rejects null
     * when the first comment row is created.
     */
    CommentsAdapter(
            Context context, List<CommentModel> comments, ItemClickListener itemClickListener, UserProfile userProfile, boolean allowModeration) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (comments == null) {
            throw new IllegalArgumentException("List of comments can't be null");
        }
        this.comments = comments;
        this.itemClickListener = itemClickListener;
        if (userProfile == null) {
            throw new IllegalArgumentException("UserProfileFactory can't be null");
        }
        this.userProfile = userProfile;

        this.loadMoreStub = new LoadMoreStub();
        this.allowModeration = allowModeration;
    }

    /**
     * viewType comes from getItemViewType, so only COMMENT and LOAD_MORE are expected. Inflating
     * with attachToRoot false leaves attaching the row to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        final View itemView;
        switch (viewType) {
            case CommentsViewType.COMMENT:
                itemView = layoutInflater.inflate(R.layout.view_comment, parent, false);
                viewHolder = new CommentViewHolder(itemView, itemClickListener);
                break;
            case CommentsViewType.LOAD_MORE:
                itemView = layoutInflater.inflate(R.layout.view_load_more, parent, false);
                viewHolder = new LoadMoreViewHolder(itemView, itemClickListener);
                break;
            default:
                throw new IllegalArgumentException("Invalid view type: " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, and it decides which holder cast below is
        // used.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case CommentsViewType.COMMENT:
                final CommentViewHolder commentHolder = (CommentViewHolder) holder;
                final CommentModel commentModel = comments.get(position);
                final UserProfile userProfile = this.userProfile;
                final boolean allowModeration = this.allowModeration;
                bindComment(commentHolder, commentModel, userProfile, allowModeration);
                break;
            case CommentsViewType.LOAD_MORE:
                final LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
                switch (loadMoreStub.mode) {
                    case LoadMoreViewMode.DISABLED:
                        // Height 0 together with GONE keeps the hidden row from taking any space
                        // at the end of the list.
                        loadMoreHolder.itemView.getLayoutParams().height = 0;
                        loadMoreHolder.itemView.setVisibility(View.GONE);
                        break;
                    case LoadMoreViewMode.ACTIVE_LOADING:
                        loadMoreHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        loadMoreHolder.itemView.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the label's space, so the row height
                        // stays the same when switching between loading and idle.
                        loadMoreHolder.label.setVisibility(View.INVISIBLE);
                        loadMoreHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case LoadMoreViewMode.ACTIVE_IDLE:
                        loadMoreHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        loadMoreHolder.itemView.setVisibility(View.VISIBLE);
                        loadMoreHolder.progressBar.setVisibility(View.INVISIBLE);
                        loadMoreHolder.label.setVisibility(View.VISIBLE);
                        break;
                    default:
                        Logger.e(LogScopes.COMMENTS,
                                CommentsAdapter.class.getSimpleName(), "Invalid LoadMoreMode: " + loadMoreStub.mode);
                }
                break;
            default:
                Logger.e(LogScopes.COMMENTS,
                        CommentsAdapter.class.getSimpleName(),
                        "Invalid viewType: " + viewType + ", at position: " + position);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 comments this returns 4, and position 3 is the load-more row; an empty list gives
        // 1, so the load-more row sits at position 0.
        return comments.size() + 1; // +1 for load_more row
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getLoadMorePosition()) {
            return CommentsViewType.LOAD_MORE;
        } else {
            return CommentsViewType.COMMENT;
        }
    }

    /**
     * Only stores the mode; the row is redrawn once the caller notifies the adapter, for example
     * with notifyItemChanged(getLoadMorePosition()).
     */
    final void setLoadMoreMode(@LoadMoreMode int loadMoreMode) {
        loadMoreStub.mode = loadMoreMode;
    }

    /**
     * The last index of the list: 4 items give position 3.
     */
    final int getLoadMorePosition() {
        final int itemCount = getItemCount();
        return itemCount == 0 ? 0 : itemCount - 1;
    }

    private static void bindComment(
            CommentViewHolder viewHolder, CommentModel comment, UserProfile userProfile, boolean allowModeration) {
        if (comment == null) {
            throw new IllegalArgumentException("CommentModel can't be null");
        }
        if (userProfile == null) {
            throw new IllegalArgumentException("UserProfileFactory can't be null");
        }

        final BaseUserModel author = comment.commentAuthor;

        final String imageUrl = author.profilePicture;
        // The placeholder is set first, so a recycled holder doesn't keep showing the previous
        // author's avatar while Glide loads the new one.
        viewHolder.photoImageView.setImageResource(R.drawable.ic_placeholder);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(viewHolder.context)
                    .load(imageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.photoImageView);
        } else {
            // With no URL, a separate avatar placeholder replaces the loading one.
            viewHolder.photoImageView.setImageResource(R.drawable.ic_avatar_placeholder);
        }

        viewHolder.usernameTextView.setText(author.username);
        viewHolder.timestampTextView.setText(TimestampHelper.getPostTimestampText(viewHolder.context, comment.createdAt));
        viewHolder.contentTextView.setText(HighlightFacade.highlightText(viewHolder.context, comment));
        // Resets the swipe offset, since a recycled row may still be swiped open from its earlier
        // item.
        viewHolder.swipeLayout.setOffset(0);

        // Exactly one of delete or report is shown: moderators and the comment's own author get
        // delete, and everyone else gets report.
        if (allowModeration || author.id == userProfile.getUserId()) {
            viewHolder.reportButton.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.reportButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Positions passed to these callbacks are adapter positions; because comments come first, for
     * comment rows they equal indexes into the comment list.
     */
    interface ItemClickListener {
        void onLoadMoreClicked();

        void onAvatarClicked(int position);
        void onReportClicked(int position);
        void onDeleteClicked(int position);
    }

    /**
     * State holder for "load more" row.
     */
    private static final class LoadMoreStub {

        /**
         * Default (initial) mode is {@link LoadMoreViewMode#DISABLED}.
         */
        private @LoadMoreMode int mode = LoadMoreViewMode.DISABLED;

    }

    /**
     * Only the label is clickable, and a tap is reported through onLoadMoreClicked whatever the
     * current mode. The listener is not null-checked here, so a null listener fails only on a tap.
     */
    private static final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final ProgressBar progressBar;

        private LoadMoreViewHolder(View itemView, final ItemClickListener itemClickListener) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.load_more_label_tv);
            progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_pb);

            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapterPosition();
                    itemClickListener.onLoadMoreClicked();
                }
            });
        }
    }

    /**
     * View types of the list rows.
     */
    private static final class CommentsViewType {
        /**
         * The values need only be distinct: getItemViewType returns them and onCreateViewHolder
         * switches on them.
         */
        private static final int COMMENT = 1;
        private static final int LOAD_MORE = 2;

        private CommentsViewType() {
        }
    }

    /**
     * State {@link LoadMoreStub#mode modes} for {@link LoadMoreViewHolder}.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            LoadMoreViewMode.DISABLED,
            LoadMoreViewMode.ACTIVE_LOADING,
            LoadMoreViewMode.ACTIVE_IDLE
    })

    private @interface LoadMoreMode {}

    /**
     * Plain int constants checked by the LoadMoreMode IntDef. It has source retention, so lint
     * does the check and nothing of it remains at runtime.
     */
    private static final class LoadMoreViewMode {
        private static final int DISABLED = 1;
        private static final int ACTIVE_LOADING = 2;
        private static final int ACTIVE_IDLE = 3;
    }
}
