// Stand-in for Login with Amazon (RequestContext, com.amazon.identity.auth.device), written for this project;
// it is not the real library. Authorization never reaches Amazon: it reports an error to the
// listener registered on the request's RequestContext.
package com.amazon.identity.auth.device.api.workflow;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

import java.util.ArrayList;
import java.util.List;

/** Holds the listeners of one screen; results are handed to them on the main thread. */
public final class RequestContext {

    private final List<AuthorizeListener> listeners = new ArrayList<>();
    private final List<AuthError> pending = new ArrayList<>();
    private boolean resumed;

    private RequestContext() {
    }

    public static RequestContext create(Fragment fragment) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        listeners.add(listener);
    }

    /** Hands over results that came while the screen was away. */
    public void onResume() {
        resumed = true;
        deliverPending();
    }

    /** Used by AuthorizationManager: reports an error now, or at the next onResume. */
    public void reportError(AuthError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            pending.add(error);
            if (resumed) deliverPending();
        });
    }

    private void deliverPending() {
        if (listeners.isEmpty()) return;
        List<AuthError> errors = new ArrayList<>(pending);
        pending.clear();
        for (AuthError error : errors) {
            for (AuthorizeListener listener : new ArrayList<>(listeners)) {
                listener.onError(error);
            }
        }
    }
}
