/*
 * Holds the views of one timeline video row, each looked up once by id, plus the date formatters
 * and the GlideLoadCycler that VideoTimelineAdapter uses when it binds the row. The constructor
 * rejects a null view, listener or handler. The cycler is built over the preview image with the
 * adapter's handler, so it can schedule switches between previews; the adapter stops it on recycle
 * and detach.
 */
package com.alnorel.android.screens.care;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.glide.GlideLoadCycler;
import com.alnorel.android.screens.care.model.Preview;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

class VideoViewHolder extends RecyclerView.ViewHolder {
    
    /**
     * Each holder has its own formatter instances, using the default locale at construction:
     * "h:mm" is a 12-hour time without a leading zero, and "a" is the AM/PM marker.
     */
    final DateFormat timeFormat = new SimpleDateFormat("h:mm", Locale.getDefault());
    final DateFormat amPmFormat = new SimpleDateFormat("a", Locale.getDefault());

    private final Context context;

    final ImageView previewImage;
    final TextView durationText;
    final TextView timePeriodText;
    final TextView timestampText;
    final ImageView triggerIcon;
    final View topLink;
    final View bottomLink;
    final View moreButton;
    /**
     * Kept here so the click listeners set during binding can reach it through the holder.
     */
    final VideoTimelineAdapter.VideoTimelineListener listener;
    final GlideLoadCycler<Preview> cycler;

    VideoViewHolder(View itemView, VideoTimelineAdapter.VideoTimelineListener listener, Handler handler) {
        super(itemView);
        if ( itemView == null ) {
            throw new IllegalArgumentException("view shouldn't be null");
        }
        if ( listener == null ) {
            throw new IllegalArgumentException("listener shouldn't be null");
        }
        if ( handler == null ) {
            throw new IllegalArgumentException("handler shouldn't be null");
        }

        context = itemView.getContext();
        previewImage = (ImageView) itemView.findViewById(R.id.care_video_timeline_item_preview);
        durationText = (TextView) itemView.findViewById(R.id.care_video_timeline_item_duration);
        timePeriodText = (TextView) itemView.findViewById(R.id.care_video_timeline_item_time_period);
        timestampText = (TextView) itemView.findViewById(R.id.care_video_timeline_item_timestamp);
        triggerIcon = (ImageView) itemView.findViewById(R.id.care_video_timeline_item_trigger);
        topLink = itemView.findViewById(R.id.care_video_timeline_item_toplink);
        bottomLink = itemView.findViewById(R.id.care_video_timeline_item_bottomlink);
        moreButton = itemView.findViewById(R.id.care_video_timeline_item_more);
        this.listener = listener;

        // The cycler draws into the same ImageView that the adapter loads into directly when it is
        // not cycling.
        cycler = new GlideLoadCycler<Preview>(context, previewImage, handler);
    }
}
