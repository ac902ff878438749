/*
 * Shows family invites and notifications in one RecyclerView list, and each section appears only
 * when its list is non-empty. The invite section comes first as a header row plus one row per
 * invite, followed by a title row plus one row per notification. getFamilySectionSize drives all
 * position arithmetic. Two shared click listeners find their view holder through the view's tag:
 * notification taps open another screen, while invite button taps go to the
 * IFamilyRequestCallback.
 */
package com.alnorel.android.screens.notifications;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.logger.Logger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SpannableHelper;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.TargetType;
import com.alnorel.android.screens.petjournal.PetJournalEventType;
import com.alnorel.android.screens.camera.settings.firmware.FirmwareInfoActivity;
import com.alnorel.android.screens.profile.UserProfileActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are stored as passed, not copied, so the owner's later changes show up only after
     * it notifies the adapter through the usual notify calls.
     */
    public final List<NotificationModel> notifications;
    public final List<FamilyInviteModel> familyInvites;
    /**
     * Receives accept and decline taps from invite rows.
     */
    public final IFamilyRequestCallback callback;

    /**
     * One listener instance serves every row; it identifies the row from the view's tag rather
     * than from a captured position.
     */
    public final View.OnClickListener apiNotificationClickListener = new ApiNotificationOnClickListener();
    public final View.OnClickListener familyRequestClickListener = new FamilyRequestOnClickListener();

    public NotificationsAdapter(@NonNull ArrayList<NotificationModel> notifications,
                                @NonNull ArrayList<FamilyInviteModel> familyInvites,
                                @NonNull NotificationsFragment.FamilyRequestCallback familyRequestCallback) {
        this.notifications = notifications;
        this.familyInvites = familyInvites;
        callback = familyRequestCallback;
    }

    /**
     * Maps a flat position onto the two sections. Example with 2 invites and 3 notifications: the
     * family section size is 3, so position 0 is the header, 1 and 2 are invite rows, 3 is the
     * emptyTitle row that titles the notifications, and 4 to 6 are notifications.
     */
    @Override
    public final int getItemViewType(int position) {
        int familySectionSize = getFamilySectionSize();

        if (position < 0) {
            throw new IllegalArgumentException("position can't be < 0, was: " + position);
        }

        // With no invites the family size is 0, so position 0 becomes the notifications title and
        // every later position falls through to apiNotification.
        if (position == 0) {
            return familySectionSize == 0 ? ViewTypes.emptyTitle : ViewTypes.header;
        } else if (position < familySectionSize) {

            return ViewTypes.familyRequest;
        } else if (position == familySectionSize) {

            return ViewTypes.emptyTitle;
        } else {
            return ViewTypes.apiNotification;
        }
    }

    /**
     * Returning true tells RecyclerView to reuse the holder even if its view still has transient
     * state such as a running animation.
     */
    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return true;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ApiNotificationViewHolder) {
            ApiNotificationViewHolder viewHolder = (ApiNotificationViewHolder) holder;

            // Example: with 2 invites (section size 3), position 4 maps to index 4 - 1 - 3 = 0,
            // the first notification.
            final NotificationModel notification = notifications.get(position - 1 - getFamilySectionSize());
            viewHolder.bind(notification);
            viewHolder.itemView.setOnClickListener(apiNotificationClickListener);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // The title text depends on the view type, so it is recomputed from the position.
            viewHolder.bind(getItemViewType(position));
        } else if (holder instanceof FamilyNotificationViewHolder) {
            FamilyNotificationViewHolder viewHolder = (FamilyNotificationViewHolder) holder;
            // Invite rows start at position 1, after the header, so position 1 maps to invite 0.
            viewHolder.bind(familyInvites.get(position - 1));
            viewHolder.declineButton.setOnClickListener(familyRequestClickListener);
            // Tags are set again on every bind; the shared listener reads them to find this
            // holder.
            viewHolder.declineButton.setTag(viewHolder);
            viewHolder.acceptManageCardButton.setOnClickListener(familyRequestClickListener);
            viewHolder.acceptManageCardButton.setTag(viewHolder);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            // Both title types share one layout; HeaderViewHolder.bind chooses the text.
            case ViewTypes.emptyTitle:
            case ViewTypes.header:
                view = inflater.inflate(R.layout.item_notifications_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case ViewTypes.apiNotification:
                view = inflater.inflate(R.layout.item_notification, parent, false);
                holder = new ApiNotificationViewHolder(view);
                // The tag lets ApiNotificationOnClickListener cast the clicked view back to this
                // holder.
                holder.itemView.setTag(holder);
                break;
            case ViewTypes.familyRequest:
                view = inflater.inflate(R.layout.item_type_family_request, parent, false);
                FamilyNotificationViewHolder familyNotificationViewHolder = new FamilyNotificationViewHolder(view);
                familyNotificationViewHolder.acceptManageCardButton.setTag(familyNotificationViewHolder);
                familyNotificationViewHolder.declineButton.setTag(familyNotificationViewHolder);
                holder = familyNotificationViewHolder;
                break;
            default:
                // Only the four ViewTypes values are accepted.
                throw new IllegalArgumentException("viewType value is not supported: " + viewType);
        }

        return holder;
    }

    @Override
    public final int getItemCount() {
        // A non-empty list adds one row for its title. Example: 3 notifications and 2 invites give
        // 4 + 3 = 7 rows; both lists empty give 0.
        int notificationsSectionSize = notifications.size() == 0 ? 0 : notifications.size() + 1;
        return notificationsSectionSize + getFamilySectionSize();
    }

    public final int getFamilySectionSize() {
        // Counts the invite rows plus one header row, or 0 when there are no invites; subtracting
        // this from a position skips the whole invite section.
        return familyInvites.isEmpty() ? 0 : familyInvites.size() + 1;
    }

    public static class ApiNotificationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Pattern for createdAt strings: date, a T separator, time with seconds, then a zone,
         * parsed in US locale; each holder owns its own formatter.
         */
        public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
        public final Context context;
        public final ImageView avatarView;
        public final TextView titleView;
        public final TextView timeView;
        public final View badgeView;

        public ApiNotificationViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            avatarView = (ImageView) itemView.findViewById(R.id.iv_notification_avatar);
            titleView = (TextView) itemView.findViewById(2131362963);
            timeView = (TextView) itemView.findViewById(R.id.tv_notification_time);
            badgeView = itemView.findViewById(R.id.v_new_notification);
        }

        public void bind(NotificationModel model) {
            // INVISIBLE rather than GONE keeps the badge's space, so row layout stays the same
            // whether or not the notification is seen.
            int visibility = model.isSeen() ? View.INVISIBLE : View.VISIBLE;
            badgeView.setVisibility(visibility);

            // Firmware updates get a fixed avatar and plain text; every other event loads the
            // actor's avatar and highlights the username prefix.
            if (PetJournalEventType.FIRMWARE_UPDATE == model.getEventType()) {
                avatarView.setImageResource(R.drawable.ic_avatar_profile_pressed);
                titleView.setText(model.getText());

                bindTime(model.getCreatedAt());

            } else {
                AlnorelGlide.loadAvatarDrawable(context, model.getActorProfilePicture()).into(avatarView);
                // the actor's name at the start of the text gets highlighted
                SpannableString spannable = SpannableHelper.highlightPrefix(context, model.getText(), model.getUsername().length());
                titleView.setText(spannable);

                bindTime(model.getCreatedAt());
            }
        }

        /**
         * Leaves timeView unchanged when createdAt is null or cannot be parsed; a parse failure is
         * only logged.
         */
        public final void bindTime(@Nullable String createdAt) {
            if (createdAt == null) {
                return;
            }
            try {
                Date notificationDate = dateFormat.parse(createdAt);
                if (notificationDate == null) {
                    return;
                }
                long notificationTime = notificationDate.getTime();
                long now = new Date().getTime();
                // Formats the gap to now as an abbreviated relative label, and a minimum
                // resolution of 0 keeps small gaps such as seconds. Example: a time 300000 ms
                // before now yields a label meaning five minutes ago.
                CharSequence timeLabel = DateUtils.getRelativeTimeSpanString(
                    notificationTime,
                    now,
                    0L,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                );
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(timeLabel);
            } catch (ParseException e) {
                Logger.warn(LogScopes.notificationScope,
                    "ApiNotificationViewHolder",
                    "Fail to parse notification date: " + createdAt,
                    e);
            }

        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_notification_header);
        }

        /**
         * emptyTitle rows get the notifications screen title string and header rows get
         * header_notifications_empty_family; any other value leaves the text unchanged.
         */
        public void bind(int itemViewType) {
            switch (itemViewType) {
                case ViewTypes.emptyTitle: {
                    titleView.setText(R.string.activity_title_notifications_screen);
                    break;
                }
                case ViewTypes.header: {
                    titleView.setText(R.string.header_notifications_empty_family);
                    break;
                }
            }
        }
    }

    public static class FamilyNotificationViewHolder extends RecyclerView.ViewHolder {

        public final Context context;
        public final ImageView acceptManageCardButton;
        public final ImageView declineButton;
        public final ImageView userAvatarView;
        public final TextView messageView;

        public FamilyNotificationViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            userAvatarView = (ImageView) itemView.findViewById(R.id.iv_family_request_avatar);
            acceptManageCardButton = (ImageView) itemView.findViewById(R.id.iv_family_request_accept_manage);
            declineButton = (ImageView) itemView.findViewById(R.id.iv_family_request_decline);
            messageView = (TextView) itemView.findViewById(R.id.tv_family_request_message);
        }

        public void bind(FamilyInviteModel model) {
            AlnorelGlide.loadAvatarDrawable(context, model.profilePicture).into(userAvatarView);

            // The label resource is formatted with the username as its argument.
            String message = context.getString(model.labelResId, model.username);
            // Highlights as many leading characters as the username has, for example 3 for a
            // three-letter name.
            SpannableString messageSpannable = SpannableHelper.highlightPrefix(context, message, model.username.length());

            String linkToManage = context.getString(R.string.family_request_manage__item_link);
            // Passing the whole length highlights the entire manage link text.
            SpannableString manageMessageSpannable = SpannableHelper.highlightPrefix(context, linkToManage, linkToManage.length());

            // The result is the highlighted message, a space, then the highlighted link, all in
            // one TextView.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(messageSpannable)
                    .append(" ")
                    .append(manageMessageSpannable);
            messageView.setText(spannableStringBuilder);
        }
    }

    public class ApiNotificationOnClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            ApiNotificationViewHolder viewHolder;
            try {
                // The cast fails unless the tag was set in onCreateViewHolder; the rethrown
                // exception names the expected tag.
                viewHolder = (ApiNotificationViewHolder) v.getTag();
            } catch (ClassCastException e) {
                throw new ClassCastException("View's tag should be it's ApiNotificationViewHolder");
            }
            // Uses the same offset as onBindViewHolder: skip the title row and the whole invite
            // section.
            int index = viewHolder.getAdapterPosition() - 1 - getFamilySectionSize();
            NotificationModel notification = notifications.get(index);
            Context context = v.getContext();
            // Enum.valueOf throws IllegalArgumentException if the string is not the name of a
            // TargetType constant.
            TargetType targetType = TargetType.valueOf(notification.getTargetType());

            switch (targetType) {
                case alnorel:
                    Intent intent;
                    // Firmware notifications open that device's firmware info. Other alnorel
                    // targets open the user profile, passing an intent back to this screen.
                    if (notification.getEventType() == PetJournalEventType.FIRMWARE_UPDATE) {
                        intent = FirmwareInfoActivity.createIntent(context, notification.getTargetId());
                    } else {
                        intent = UserProfileActivity.createIntent(
                                context,
                                new Intent(context, NotificationsActivity.class));
                    }

                    context.startActivity(intent);
                    break;
                // User targets do nothing on tap; any other target type throws.
                case user:
                    break;
                default:
                    throw new UnsupportedOperationException("TargetType " + targetType.name() + " is not supported");
            }
        }
    }

    public class FamilyRequestOnClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            FamilyNotificationViewHolder viewHolder = (FamilyNotificationViewHolder) v.getTag();
            // Subtracting the header row gives the invite index, so position 2 maps to invite 1.
            int familyRequestPosition = viewHolder.getBindingAdapterPosition() - 1;

            FamilyInviteModel familyInviteModel = familyInvites.get(familyRequestPosition);

            int viewId = v.getId();
            // One listener serves both buttons, so the view id decides the action; taps on other
            // views are ignored.
            if (viewId == R.id.iv_family_request_decline) {
                callback.declineFamilyRequest(familyInviteModel);
            } else if (viewId == R.id.iv_family_request_accept_manage) {
                callback.acceptFamilyRequest(familyInviteModel);
            }
        }
    }

    /**
     * Distinct view type ids; emptyTitle and header share a layout but differ in title text.
     */
    private interface ViewTypes {

        int header = 3;
        int emptyTitle = 1;
        int apiNotification = 2;
        int familyRequest = 4;
    }
}
