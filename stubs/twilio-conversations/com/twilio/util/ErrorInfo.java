// Stand-in for Twilio Conversations (ErrorInfo, com.twilio:conversations-android), written for this
// project; it is not the real library. No client can be created: create() reports an error.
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
