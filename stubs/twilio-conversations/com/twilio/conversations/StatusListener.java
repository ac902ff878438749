// Stand-in for Twilio Conversations (StatusListener, com.twilio:conversations-android), written for this
// project; it is not the real library. No client can be created: create() reports an error.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public interface StatusListener {
    void onSuccess();

    default void onError(ErrorInfo errorInfo) {
    }
}
