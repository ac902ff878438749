// Stand-in for Twilio Conversations (ConversationsClient, com.twilio:conversations-android), written for this
// project; it is not the real library. No Twilio service is reached: create() makes a client for any
// non-blank access token and the client keeps the FCM token registered with it; a blank token is refused.
package com.twilio.conversations;

import android.content.Context;

import com.twilio.util.ErrorInfo;
import com.twilio.util.ErrorReason;

import java.util.ArrayList;
import java.util.List;

public final class ConversationsClient {

    private static final List<ConversationsClient> created = new ArrayList<>();

    private final String accessToken;
    private volatile String fcmToken;

    private ConversationsClient(String accessToken) {
        this.accessToken = accessToken;
    }

    public static void create(Context context, String token, Properties properties,
                              CallbackListener<ConversationsClient> listener) {
        if (isBlank(token)) {
            listener.onError(new ErrorInfo(ErrorReason.AccessTokenBlank));
            return;
        }
        ConversationsClient client = new ConversationsClient(token);
        synchronized (created) {
            created.add(client);
        }
        listener.onSuccess(client);
    }

    /** Keeps the token registered with this client, which pushes would then reach. */
    public void registerFCMToken(FCMToken token, StatusListener listener) {
        if (isBlank(token.token)) {
            listener.onError(new ErrorInfo(ErrorReason.FcmTokenBlank));
            return;
        }
        fcmToken = token.token;
        listener.onSuccess();
    }

    /** Ends the client; the stand-in holds no connection, so nothing is left to close. */
    public void shutdown() {
    }

    /** Test-only: the clients created in this process, oldest first. */
    public static List<ConversationsClient> created() {
        synchronized (created) {
            return new ArrayList<>(created);
        }
    }

    /** Test-only: the access token the client was created with. */
    public String accessToken() {
        return accessToken;
    }

    /** Test-only: the FCM token registered with the client, or null. */
    public String registeredFcmToken() {
        return fcmToken;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static final class FCMToken {
        private final String token;

        public FCMToken(String token) {
            this.token = token;
        }
    }

    public static final class Properties {

        private Properties() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }
}
