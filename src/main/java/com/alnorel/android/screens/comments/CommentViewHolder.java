/*
 * Holds the views of one comment row and turns taps on the avatar, report and delete buttons into
 * ItemClickListener calls carrying the row's adapter position. One OnCommentClickListener instance
 * serves all three views and picks the action by view id. It closes the swipe layout before report
 * or delete, so the revealed buttons slide back.
 */
package com.alnorel.android.screens.comments;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.widgets.SwipeLayout;

class CommentViewHolder extends RecyclerView.ViewHolder {

    final Context context;
    final SwipeLayout swipeLayout;
    final ImageView photoImageView;
    final TextView usernameTextView;
    final TextView timestampTextView;
    final TextView contentTextView;
    final ImageButton reportButton;
    final ImageButton deleteButton;

    CommentViewHolder(View itemView, CommentsAdapter.ItemClickListener itemClickListener) {
        super(itemView);
        // Checked here because every tap on the row would otherwise fail later, inside onClick.
        if (itemClickListener == null) {
            throw new IllegalArgumentException("itemClickListener shouldn't be null");
        }

        this.context = itemView.getContext();

        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.comment_item_swipe_layout);

        photoImageView = (ImageView) itemView.findViewById(R.id.comment_item_photo_iv);
        usernameTextView = (TextView) itemView.findViewById(R.id.comment_item_username_tv);
        timestampTextView = (TextView) itemView.findViewById(R.id.comment_item_timestamp_tv);
        contentTextView = (TextView) itemView.findViewById(R.id.comment_item_text_tv);
        reportButton = (ImageButton) itemView.findViewById(R.id.comment_item_report_btn);
        deleteButton = (ImageButton) itemView.findViewById(R.id.comment_item_delete_btn);

        final OnCommentClickListener commentClickListener =
                new OnCommentClickListener(itemClickListener);
        photoImageView.setOnClickListener(commentClickListener);
        reportButton.setOnClickListener(commentClickListener);
        deleteButton.setOnClickListener(commentClickListener);

        // LinkMovementMethod lets clickable spans in the comment text respond to taps.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final class OnCommentClickListener implements View.OnClickListener {

        private final CommentsAdapter.ItemClickListener listener;

        private OnCommentClickListener(CommentsAdapter.ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onClick(View v) {
            // The position is read at click time rather than bind time, so it follows the row
            // after items above it are inserted or removed; it is passed to the listener
            // unchanged.
            final int position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.comment_item_delete_btn:
                    swipeLayout.close();
                    listener.onDeleteClicked(position);
                    break;
                case R.id.comment_item_photo_iv:
                    listener.onAvatarClicked(position);
                    break;
                case R.id.comment_item_report_btn:
                    swipeLayout.close();
                    listener.onReportClicked(position);
                    break;
                // Only the three views registered in the constructor use this listener, so any
                // other id throws.
                default:
                    throw new IllegalArgumentException("Invalid view id: " + v.getId());
            }
        }
    }
}
