// Stand-in for Twilio Conversations (ErrorInfo, com.twilio:conversations-android), written for this
// project; it is not the real library. No Twilio service is reached: create() makes a client for any
// non-blank access token and the client keeps the FCM token registered with it; a blank token is refused.
package com.twilio.util;

public class ErrorInfo {

    private final ErrorReason reason;

    public ErrorInfo(ErrorReason reason) {
        this.reason = reason;
    }

    public ErrorReason getReason() {
        return reason;
    }
}
