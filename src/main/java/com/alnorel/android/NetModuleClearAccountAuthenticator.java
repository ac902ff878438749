package com.alnorel.android;

import com.alnorel.android.account.AccountManager;

import okhttp3.Authenticator;
import okhttp3.Request;

import java.io.IOException;

/**
 * Keeps the account manager to clear. clearData runs on every invocation, including repeated ones
 * for the same request.
 */
class NetModuleClearAccountAuthenticator implements Authenticator {
    final NetModule netModule;
    final AccountManager accountManager;

    NetModuleClearAccountAuthenticator(NetModule netModule, AccountManager accountManager) {
        this.netModule = netModule;
        this.accountManager = accountManager;
    }

    // Drops the account data on an authentication challenge and gives up on the request.
    @Override
    public final Request authenticate(okhttp3.Route route, okhttp3.Response response) throws IOException {
        this.accountManager.clearData();
        return null;
    }
}
