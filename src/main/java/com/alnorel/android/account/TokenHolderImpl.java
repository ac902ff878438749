package com.alnorel.android.account;

import java.lang.ref.WeakReference;

/**
 * Keeps the token it was constructed with. accept does not replace it.
 */
public class TokenHolderImpl implements TokenHolder {
    private final String token;
    private WeakReference<TokenHolderListener> listenerRef;

    public TokenHolderImpl(String token) {
        this.token = token;
    }

    /**
     * The listener is held weakly and is checked for null before use.
     */
    private synchronized void notifyListener() {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get();
        }
    }

    @Override
    public final void accept(String data) {
        notifyListener();
    }
}
