/*
 * Writes the given Firebase Remote Config straight into the activity's package-visible field, with
 * no checks.
 */
package com.alnorel.android.support;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class SupportChatActivity_MembersInjector {
    public static void injectConfig(SupportChatActivity instance, FirebaseRemoteConfig config) {
        instance.firebaseRemoteConfig = config;
    }
}
