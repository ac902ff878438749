// Stand-in for the Facebook SDK's ShareApi (com.facebook.android:facebook-share, removed from the
// SDK since; the share models come from the served facebook-common), written for this project; it
// is not the real library. Nothing is posted: every share reports an error to the callback.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public final class ShareApi {

    private ShareApi() {
    }

    public static void share(ShareContent<?, ?> shareContent, FacebookCallback<Sharer.Result> callback) {
        if (callback != null) {
            callback.onError(new FacebookException("Sharing through the Graph API is not available in this build"));
        }
    }
}
