package com.alnorel.android;

import com.alnorel.android.account.AccountManager;

import d.Authenticator;
import d.Request;

import java.io.IOException;

/**
 * Keeps the account manager to clear. clearData runs on every invocation, including repeated ones
 * for the same request.
 */
class NetModule$2 implements Authenticator {
    final NetModule netModule;
    final AccountManager accountManager;

    NetModule$2(NetModule netModule, AccountManager accountManager) {
        this.netModule = netModule;
        this.accountManager = accountManager;
    }

    // Drops the account data on an authentication challenge and gives up on the request.
    @Override
    public final Request a() throws IOException {
        this.accountManager.clearData();
        return null;
    }
}
