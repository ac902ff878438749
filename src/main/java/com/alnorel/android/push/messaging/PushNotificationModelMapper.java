/*
 * Converts the data map of a Firebase RemoteMessage into a PushNotificationModel. Messages
 * carrying a twi_message_type key follow a chat path that derives the id from a message id, the
 * URL from a conversation id and the type from a stored preference flag. All other messages are
 * parsed from generic keys, with an optional JSON params blob decoded by Gson into
 * PushNotificationParams. Both paths stamp the model with the current time at parsing, and empty
 * data maps are rejected before either path runs.
 */
package com.alnorel.android.push.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.helpers.web.UrlHelper;
import com.alnorel.android.model.response.NotificationParameters;
import com.alnorel.android.push.messaging.model.NotificationType;
import com.alnorel.android.push.messaging.model.PushNotificationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

class PushNotificationModelMapper implements Mapper<RemoteMessage, PushNotificationModel> {

    private static final String LOG_TAG = "PushNotificationModelMapper";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SUBTYPE = "s";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_BADGE = "badge";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_ID = "id";
    private static final String KEY_URL = "url";
    private static final String KEY_P = "p";
    private static final String KEY_TAG = "tag";

    private static final String KEY_CHANNEL_SID_VET_PLUS_MORE = "conversation_sid";
    private static final String KEY_MESSAGE_VET_PLUS_MORE = "twi_body";
    private static final String KEY_AUTHOUR_VET_PLUS_MORE = "author";
    private static final String KEY_MESSAGE_ID_VET_PLUS_MORE = "message_sid";
    public static final String KEY_TYPE_VET_PLUS_MORE = "twi_message_type";

    private final SharedPreferences mPreferences;
    private final Gson mGson;

    @NonNull
    private PushNotificationModel parsePushNotificationModel(@NonNull final Map<String, String> dataMap) {

        // This key check comes first, so a chat payload that also has a type key is never read
        // through the generic path.
        if (dataMap.containsKey(KEY_TYPE_VET_PLUS_MORE)) {
            return vetChatPushNotificationModel(dataMap);
        }

        final String title = dataMap.get(KEY_TITLE);
        final String message = dataMap.get(KEY_MESSAGE);

        final NotificationType type;
        try {
            // A missing type key (getValue throws NoSuchElementException), a non-numeric value
            // (NumberFormatException) or a number matching no NotificationType id (first throws
            // NoSuchElementException) all end as IllegalStateException; for example type "abc"
            // gives "Unknown notification type: abc".
            final int intType = Integer.parseInt(MapsKt.getValue(dataMap, KEY_TYPE));
            NotificationType[] values = NotificationType.values();
            type = ArraysKt.first(values, (NotificationType val) ->
                    val.getId() == intType);
        } catch (NumberFormatException | NoSuchElementException e) {
            throw new IllegalStateException("Unknown notification type: "+dataMap.get(KEY_TYPE));
        }

        final String stringBadge = dataMap.get(KEY_BADGE);
        // An absent badge means 0; a non-numeric badge throws NumberFormatException, which is not
        // caught here.
        final int badge = stringBadge != null ? Integer.parseInt(stringBadge) : 0;

        final String sound = dataMap.get(KEY_SOUND);
        final long datetime = System.currentTimeMillis();

        final PushNotificationParams pnParams;
        final String paramsJson = dataMap.get(KEY_PARAMS);
        // isEmpty covers both a missing key and an empty string; in either case the defaults
        // apply: empty URL, no parameters and id 0.
        if (!TextUtils.isEmpty(paramsJson)) {
            pnParams = mGson.fromJson(paramsJson, PushNotificationParams.class);
        } else {
            pnParams = new PushNotificationParams();
        }

        final String tag = dataMap.get(KEY_TAG);
        final String subtypeJsonString = dataMap.get(KEY_SUBTYPE);
        // An absent subtype stays null; a non-numeric one throws NumberFormatException.
        Integer subtype = (subtypeJsonString == null) ? null : Integer.valueOf(subtypeJsonString);
        
        return new PushNotificationModel(
                pnParams.getId(),
                datetime,
                type,
                title,
                message,
                badge,
                sound,
                pnParams.getUrl(),
                pnParams.getParams(),
                tag,
                subtype);
    }

    private PushNotificationModel vetChatPushNotificationModel(@NonNull Map<String, String> data) {
        long notificationId = 0;
        try {
            String messageId = data.get(KEY_MESSAGE_ID_VET_PLUS_MORE);
            // Uses the message id's String hash code, which can be negative; a missing message id
            // gives 0.
            notificationId = messageId != null ? messageId.hashCode() : 0;
        } catch (Exception ignored) {
        }
        String url = UrlHelper.getVetAssistantChannelUrl(data.get(KEY_CHANNEL_SID_VET_PLUS_MORE));

        long datetime = System.currentTimeMillis();
        // The stored flag picks the type: true gives VET_PLUS_MORE_MESSAGE_AND_OPENED_CHAT, false
        // or missing gives VET_PLUS_MORE_MESSAGE.
        NotificationType type = mPreferences.getBoolean("IS_VET_CHAT_OPENED", false)
                ? NotificationType.VET_PLUS_MORE_MESSAGE_AND_OPENED_CHAT : NotificationType.VET_PLUS_MORE_MESSAGE;
        String author = data.get(KEY_AUTHOUR_VET_PLUS_MORE);

        // Example: author "Ann" and body "Ann  hi" give "  hi" after the first removal, then "hi"
        // once the first pair of spaces is removed; a null author or body leaves the body as is.
        String message = data.get(KEY_MESSAGE_VET_PLUS_MORE);
        // the author is removed as literal text, not as a pattern
        message = (message != null && author != null) ?
                message.replaceFirst(Pattern.quote(author), "").replaceFirst(" {2}", "") : message;
        // The tag is the chat message-type value itself.
        String tag = data.get(KEY_TYPE_VET_PLUS_MORE);

        // Math.abs makes the hash-based id non-negative, for example -5 becomes 5.
        return new PushNotificationModel(Math.abs(notificationId),
                datetime,
                type,
                null,
                message,
                0,
                null,
                url,
                null,
                tag,
                null);
    }

    PushNotificationModelMapper(@NonNull final SharedPreferences preferences,
                                @NonNull final Gson gson) {
        mPreferences = preferences;
        mGson = gson;
    }

    @NonNull
    @Override
    public PushNotificationModel transform(@NonNull final RemoteMessage input) {
        // An empty data map is refused with IllegalStateException before parsing.
        if (input.getData().isEmpty()) {
            throw new IllegalStateException("remoteMessage shouldn't be empty");
        }
        return parsePushNotificationModel(input.getData());
    }

    @NonNull
    @Override
    public List<PushNotificationModel> transform(@NonNull final List<RemoteMessage> input) {
        // Output order follows input order; the first message that fails to parse throws, and no
        // partial list is returned.
        final List<PushNotificationModel> result = new ArrayList<>(input.size());
        for (RemoteMessage pnMessage: input) {
            result.add(transform(pnMessage));
        }
        return result;
    }

    /**
     * Gson target for the params JSON: "url" maps to url and "p" to params.
     */
    private static class PushNotificationParams {
        @SerializedName(KEY_URL)
        private String url = "";

        @SerializedName(KEY_P)
        @Nullable
        private NotificationParameters params = null;

        public long getId() {
            // The id comes from the nested parameters, or is 0 when there is no "p" object.
            return (params != null) ? params.getId() : 0;
        }

        @Nullable
        public NotificationParameters getParams() {
            return params;
        }

        public String getUrl() {
            return url;
        }

    }
}
