/*
 * Shows hashtags in a RecyclerView, one row per model with its name and a pluralized post count.
 * The adapter keeps the list reference it is given, so the owner changes rows by mutating that
 * list and then notifying the adapter. A tap on a row sends the row's adapter position to the
 * listener given at construction.
 */
package com.alnorel.android.screens.search.hashtags;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.adapters.BaseViewHolder;
import com.alnorel.android.model.HashtagModel;

import java.util.List;

/* package */class HashtagsAdapter extends RecyclerView.Adapter<HashtagsAdapter.ViewHolder> {

    /**
     * Held by reference and never copied, so its size and contents are whatever the owner last put
     * there.
     */
    private final List<HashtagModel> hashtags;
    private final LayoutInflater inflater;
    /**
     * The adapter accepts null here, but every ViewHolder rejects a null listener, so creating any
     * row would then throw.
     */
    private final OnItemClickListener listener;

    /* package */ HashtagsAdapter(Context context,
                                  List<HashtagModel> hashtags,
                                  OnItemClickListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (hashtags == null) {
            throw new IllegalArgumentException("hashtags shouldn't be null");
        }

        this.inflater = LayoutInflater.from(context);
        this.hashtags = hashtags;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return hashtags.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_hashtag_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null element fails at bind time instead of binding blank text.
        HashtagModel hashtagModel = hashtags.get(position);

        if (hashtagModel == null) {
            throw new IllegalArgumentException("hashtagModel shouldn't be null");
        }

        holder.name.setText(hashtagModel.name);
        // The first count picks the plural form and the second fills the format placeholder, so a
        // count of 1 selects the singular string and prints 1.
        holder.postsCount.setText(holder.resources.getQuantityString(
                R.plurals.hashtag_posts_count,
                hashtagModel.count,
                hashtagModel.count
        ));
    }

    /* package */static final class ViewHolder extends BaseViewHolder {
        TextView name;
        TextView postsCount;

        final Resources resources;

        ViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);

            if (listener == null) {
                throw new IllegalArgumentException("onItemClickListener shouldn't be null");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or rebound, so the receiver has to range-check it.
                    listener.onItemClick(getAdapterPosition());
                }
            });

            // Looked up once per holder so that each bind reuses it.
            this.resources = itemView.getResources();
            this.name = (TextView) itemView.findViewById(R.id.hashtag_name_tv);
            this.postsCount = (TextView) itemView.findViewById(R.id.hashtag_posts_count_tv);
        }
    }

    /* package */interface OnItemClickListener {
        void onItemClick(int position);
    }
}
