/*
 * Feeds a RecyclerView with a care video timeline made of at most one header row (firmware
 * updating notice, warning or subscription message), then one row per video, or a single no-videos
 * row when the list is empty. When `empty` is set, it shows five placeholder rows instead.
 * setSubscriptionState stores the header inputs and recomputes headerCount, which getItemCount and
 * video binding use to shift positions. getItemViewType picks the row kind, and onCreateViewHolder
 * and onBindViewHolder switch on the same numeric codes. Video rows load either one preview
 * through Glide or, when cycling is on, the whole preview list through the holder's
 * GlideLoadCycler, which is stopped whenever the holder leaves use; clicks go to the
 * VideoTimelineListener.
 */
package com.alnorel.android.screens.care;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnorel.android.R;
import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.helpers.glide.GlideLoadCycler;
import com.alnorel.android.screens.care.model.CareCubeStatus;
import com.alnorel.android.screens.care.model.CareStatusName;
import com.alnorel.android.screens.care.model.CareVideo;
import com.alnorel.android.screens.care.model.Preview;
import com.alnorel.android.screens.care.model.RecordType;
import com.alnorel.android.screens.care.model.Subscription;

import java.util.Collections;
import java.util.List;

public class VideoTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed, not copied; getItemCount, getItemViewType and binding read it on every call.
     */
    public final List<CareVideo> careVideos;
    /**
     * When true, video rows with more than one preview cycle through them instead of showing only
     * the first.
     */
    public boolean cyclePreviews;
    /**
     * When true the list is exactly five placeholder rows, whatever the videos or header state
     * are.
     */
    public boolean empty;
    /**
     * Only ever 0 or 1 when set by setSubscriptionState; it is the number of rows above the first
     * video and is subtracted from the adapter position to index careVideos.
     */
    public int headerCount;

    private final VideoTimelineListener listener;
    private LayoutInflater inflater;
    private Handler handler;

    /**
     * Only used to decide which video row hides its bottom connector: with totalVideos 3, the row
     * at video index 2 is last.
     */
    private int totalVideos;
    private Subscription subscription;
    private CareCubeStatus careCubeStatus;
    /**
     * When false no header row is produced, because all three position getters return -1 first.
     */
    private boolean enabled;
    private boolean hasSubscriptionMessage;
    private boolean firmwareUpdating;

    /**
     * Context is used only to build the inflater; listener and handler go to each VideoViewHolder,
     * whose constructor rejects null for both.
     */
    public VideoTimelineAdapter(Context context, List<CareVideo> careVideos, VideoTimelineListener listener, Handler handler) {
        if ( context == null ) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if ( careVideos == null ) {
            throw new IllegalArgumentException("careVideos shouldn't be null");
        }

        this.careVideos = careVideos;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.handler = handler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                View subscriptionIView = inflater.inflate(R.layout.care_timeline_subscription_message_item, parent, false);
                holder = new SubscriptionViewHolder(subscriptionIView, subscriptionClickListener);
                break;
            case 2:
                View firmwareIView = inflater.inflate(R.layout.care_timeline_warning_layout, parent, false);
                holder = new WarningViewHolder(firmwareIView, warningClickListener);
                break;
            case 3:
                View videoIView = inflater.inflate(R.layout.care_timeline_video_item, parent, false);
                holder = new VideoViewHolder(videoIView, listener, handler);
                break;
            case 4:
                View noVideosView = inflater.inflate(R.layout.care_timeline_no_videos_item, parent, false);
                holder = new NoVideosViewHolder(noVideosView);
                break;
            case 5:
                View emptyIView = inflater.inflate(R.layout.care_timeline_empty_item, parent, false);
                holder = new EmptyViewHolder(emptyIView);
                break;
            case 6:
                View firmwareUpdatingView = inflater.inflate(R.layout.care_timeline_fw_updating_layout, parent, false);
                holder = new FirmwareUpdatingViewHolder(firmwareUpdatingView);
                break;
            default:
                throw new IllegalArgumentException("Unexpected viewType value: " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row kind is recomputed from the position rather than taken from the holder, so it
        // relies on the state being unchanged since the holder was created.
        switch (getItemViewType(position)) {
            case 1:
                //Subscription
                SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
                // Type 1 is returned only after getSubscriptionPosition has checked that
                // subscription and its status are non-null, which this dereference relies on.
                SubscriptionStatus subscriptionStatus = subscription.status;
                // UNPAID and PAST_DUE get the credit card icon; every other status gets the
                // discounts icon.
                boolean isUnpaid = CareStatusName.UNPAID == subscriptionStatus.statusName ||
                        CareStatusName.PAST_DUE == subscriptionStatus.statusName;
                if (isUnpaid) {
                    subscriptionViewHolder.icon.setImageResource(R.drawable.ic_care_credit_card);
                } else {
                    subscriptionViewHolder.icon.setImageResource(R.drawable.ic_care_discounts);
                }
                subscriptionViewHolder.text.setText(subscriptionStatus.message);
                subscriptionViewHolder.actionButton.setText(subscriptionStatus.action);
                break;
            case 2:
                //Firmware Warning
                break;
            case 3:
                //Video
                final int videoPosition = position - headerCount;
                final CareVideo careVideo = careVideos.get(videoPosition);
                final VideoViewHolder vh = (VideoViewHolder) holder;

                boolean first = videoPosition == 0;
                boolean last = videoPosition == totalVideos - 1;
                boolean cycleAnimation = cyclePreviews;

                // The duration is in milliseconds and is shown as whole seconds, truncated: 65900
                // becomes "65".
                vh.durationText.setText(String.valueOf(careVideo.duration / 1000L));
                // A recycled holder may still be cycling or showing the previous video's image, so
                // both are cleared before the new preview loads.
                vh.cycler.stop();
                vh.previewImage.setImageDrawable(null);
                
                List<Preview> previews = careVideo.previews;
                if (previews != null && !previews.isEmpty()) {
                    // Cycling needs both the flag and at least two previews; otherwise only the
                    // first preview is loaded.
                    if (cycleAnimation && previews.size() > 1) {
                        // Start cycling through all previews of the video
                        GlideLoadCycler<Preview> cycler = vh.cycler;
                        List<Preview> cycledPreviews = careVideo.previews;
                        cycler.items = cycledPreviews == null ? Collections.<Preview>emptyList() : cycledPreviews;
                        // Both cycler targets are reset before the current item is loaded into the
                        // active one, so nothing from the previous binding carries over.
                        cycler.firstTarget.setUrl((String) null);
                        cycler.secondTarget.setUrl((String) null);
                        Preview currentPreview = cycler.currentItem();
                        GlideLoadCycler.load(cycler.activeTarget, currentPreview);
                        // The cycling flag guards against queuing a second chain of switches; the
                        // first switch is scheduled 300 ms later.
                        if (!cycler.cycling) {
                            cycler.cycling = true;
                            GlideLoadCycler.CycleDisplayImageRunnable.reset(cycler.cycleRunnable);
                            cycler.scheduleNext(300L);
                        }
                    } else {
                        Glide.with(vh.itemView.getContext())
                                .load(previews.get(0).getGlideUrl())
                                .into(vh.previewImage);
                    }
                } else {
                    // A null or empty preview list shows the camera placeholder drawable instead.
                    Glide.with(vh.itemView.getContext())
                            .load(Integer.valueOf(R.drawable.ic_camera_placeholder_svg))
                            .into(vh.previewImage);
                }

                // MOTION and PREMOTION share the motion icon and SOUND has its own; any other
                // type, or null, shows the recorded icon.
                RecordType recordType = careVideo.getRecordType();
                if (recordType != null) {
                    switch (recordType) {
                        case MOTION:
                        case PREMOTION:
                            vh.triggerIcon.setImageResource(R.drawable.ic_triggermotion);
                            break;
                        case SOUND:
                            vh.triggerIcon.setImageResource(R.drawable.ic_triggersound);
                            break;
                        default:
                            vh.triggerIcon.setImageResource(R.drawable.ic_triggerrecorded);
                    }
                } else {
                    vh.triggerIcon.setImageResource(R.drawable.ic_triggerrecorded);
                }
                // Both texts come from the same start time normalized to UTC: 14:05 gives "2:05"
                // and, in an English locale, "PM".
                vh.timestampText.setText(vh.timeFormat.format(TimestampHelper.normalizeDateToUtc(careVideo.start)));
                vh.timePeriodText.setText(vh.amPmFormat.format(TimestampHelper.normalizeDateToUtc(careVideo.start)));
                // Hiding the top connector on the first video and the bottom one on the last keeps
                // the timeline line only between rows.
                vh.topLink.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
                vh.bottomLink.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
                // Listeners are set again on every bind so a click reports the video bound now,
                // not one from an earlier binding of this holder.
                vh.previewImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vh.listener.onVideoClick(careVideo);
                    }
                });
                vh.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vh.listener.onVideoMoreClick(careVideo);
                    }
                });
                break;
            case 4:
                //No Videos
                break;
            case 5:
                //Empty
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                // In empty mode there are always five rows, positions 0 to 4, so the first and
                // last rows hide their outer connectors.
                boolean first2 = position == 0;
                boolean last2 = position == 4;

                emptyViewHolder.topLink.setVisibility(first2 ? View.INVISIBLE : View.VISIBLE);
                emptyViewHolder.bottomLink.setVisibility(last2 ? View.INVISIBLE : View.VISIBLE);
                break;
            case 6:
                //Firmware Updating
                break;
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if ( holder instanceof VideoViewHolder ) {
            ((VideoViewHolder) holder).cycler.stop();
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        if (empty) {
            return 5;
        } else {
            if (position == getFirmwareUpdatingPosition()) {
                return 6;
            } else if (position == getSubscriptionPosition()) {
                return 1;
            } else if (position == getWarningPosition()) {
                return 2;
            } else if (careVideos.isEmpty()) {
                return 4;
            } else {
                return 3;
            }
        }
    }

    /**
     * When enabled, the firmware updating header takes precedence, since the other two getters
     * return -1 once it exists.
     */
    private int getFirmwareUpdatingPosition() {
        if (!enabled) return -1;
        return firmwareUpdating ? 0 : -1;
    }

    /**
     * The warning shows when enabled, when no firmware update is running, and when careCubeStatus
     * is null or reports care as unavailable.
     */
    private int getWarningPosition() {
        if (!enabled) return -1;
        int firmwareUpdatingPosition = getFirmwareUpdatingPosition();
        if (firmwareUpdatingPosition >= 0) return -1;
        if (careCubeStatus != null && careCubeStatus.careAvailable) return -1;
        return 0;
    }

    /**
     * The subscription message shows only when there is no warning (and so no firmware header),
     * the flag is set and the status message is non-empty.
     */
    private int getSubscriptionPosition() {
        if (!enabled) return -1;
        int warningMessagePosition = getWarningPosition();
        if (warningMessagePosition >= 0) return -1;
        return hasSubscriptionMessage
                && subscription != null
                && subscription.status != null
                && !TextUtils.isEmpty(subscription.status.message)
                ? 0 : -1;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A recycled holder's cycler is stopped so its scheduled preview switches do not go on
        // after the row leaves use.
        if ( holder instanceof VideoViewHolder ) {
            ((VideoViewHolder) holder).cycler.stop();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Cycling stops once a row is off screen; it starts again only through a new bind.
        if ( holder instanceof VideoViewHolder ) {
            ((VideoViewHolder) holder).cycler.stop();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // With 3 videos and headerCount 1 the count is 4; with no videos and headerCount 1 it is
        // 2, the header plus the no-videos row; in empty mode it is always 5.
        return empty ? 5 : (careVideos.isEmpty() ? 1 : careVideos.size()) + headerCount;
    }

    /**
     * Stores the header inputs and recomputes headerCount; it does not itself notify the
     * RecyclerView of any change.
     */
    public final void setSubscriptionState(Subscription subscription,
                                           CareCubeStatus careCubeStatus,
                                           boolean enabled,
                                           boolean hasSubscriptionMessage,
                                           boolean firmwareUpdating) {
        this.subscription = subscription;
        this.careCubeStatus = careCubeStatus;
        this.enabled = enabled;
        this.hasSubscriptionMessage = hasSubscriptionMessage;
        this.firmwareUpdating = firmwareUpdating;

        final int warningPosition = getWarningPosition();
        final int subscriptionPosition = getSubscriptionPosition();
        final int firmwareUpdatingPosition = getFirmwareUpdatingPosition();

        // At most one header can exist because the getters exclude each other, so any header gives
        // a count of 1.
        headerCount = (warningPosition >= 0 || subscriptionPosition >= 0 || firmwareUpdatingPosition >= 0) ? 1 : 0;
    }

    public final void setTotalVideos(int totalVideos) {
        // Negative values throw; zero is accepted.
        if ( totalVideos < 0 ) {
            throw new IllegalArgumentException("Invalid totalVideos=" + totalVideos);
        }
        this.totalVideos = totalVideos;
    }

    /**
     * The action button is wired once at creation to the adapter's shared subscription listener;
     * icon and texts are filled on each bind.
     */
    private static class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView text;
        final Button actionButton;

        SubscriptionViewHolder(View itemView, View.OnClickListener subscriptionClickListener) {
            super(itemView);
            if ( subscriptionClickListener == null ) {
                throw new IllegalArgumentException("subscriptionClickListener shouldn't be null");
            }
            icon = (ImageView) itemView.findViewById(R.id.care_subscription_message_icon);
            text = (TextView) itemView.findViewById(R.id.care_subscription_message_item_text);
            actionButton = (Button) itemView.findViewById(R.id.care_subscription_message_item_action);
            actionButton.setOnClickListener(subscriptionClickListener);
        }
    }

    /**
     * Only the action button is looked up, since binding changes nothing else in the warning row.
     */
    private static class WarningViewHolder extends RecyclerView.ViewHolder {

        private final TextView actionButton;

        WarningViewHolder(View itemView, View.OnClickListener firmwareClickListener) {
            super(itemView);
            if ( firmwareClickListener == null ) {
                throw new IllegalArgumentException("firmwareClickListener shouldn't be null");
            }
            actionButton = (TextView) itemView.findViewById(R.id.care_warning_action_btn);
            actionButton.setOnClickListener(firmwareClickListener);
        }
    }

    private class FirmwareUpdatingViewHolder extends RecyclerView.ViewHolder {

        public FirmwareUpdatingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class NoVideosViewHolder extends RecyclerView.ViewHolder {

        NoVideosViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Uses the same connector ids as the video row layout, so placeholder rows draw the same
     * timeline line.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        final View topLink;
        final View bottomLink;

        EmptyViewHolder(View itemView) {
            super(itemView);
            topLink = itemView.findViewById(R.id.care_video_timeline_item_toplink);
            bottomLink = itemView.findViewById(R.id.care_video_timeline_item_bottomlink);
        }
    }

    /**
     * One instance is shared by every warning row.
     */
    private final View.OnClickListener warningClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onWarningActionClick();
        }
    };

    /**
     * Reads subscription when the click happens, so the id sent is from the latest
     * setSubscriptionState call, or null when there is no subscription.
     */
    private final View.OnClickListener subscriptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onSubscriptionClick(subscription == null ? null : subscription.subscriptionId);
        }
    };

    /**
     * Click callbacks from timeline rows; video callbacks receive the CareVideo that was bound to
     * the clicked row.
     */
    public interface VideoTimelineListener {
        void onWarningActionClick();
        void onVideoClick(CareVideo careVideo);
        void onSubscriptionClick(Long subscriptionId);
        void onVideoMoreClick(CareVideo careVideo);
    }
}
