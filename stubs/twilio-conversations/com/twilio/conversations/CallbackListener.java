// Stand-in for Twilio Conversations (CallbackListener, com.twilio:conversations-android), written for this
// project; it is not the real library. No Twilio service is reached: create() makes a client for any
// non-blank access token and the client keeps the FCM token registered with it; a blank token is refused.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public interface CallbackListener<T> {
    void onSuccess(T result);

    default void onError(ErrorInfo errorInfo) {
    }
}
