// Stand-in for Twilio Conversations (ConversationsClient, com.twilio:conversations-android), written for this
// project; it is not the real library. No client can be created: create() reports an error.
package com.twilio.conversations;

import android.content.Context;

import com.twilio.util.ErrorInfo;
import com.twilio.util.ErrorReason;

public final class ConversationsClient {

    private ConversationsClient() {
    }

    public static void create(Context context, String token, Properties properties,
                              CallbackListener<ConversationsClient> listener) {
        listener.onError(new ErrorInfo(ErrorReason.Unknown));
    }

    public void registerFCMToken(FCMToken token, StatusListener listener) {
        listener.onError(new ErrorInfo(ErrorReason.Unknown));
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
