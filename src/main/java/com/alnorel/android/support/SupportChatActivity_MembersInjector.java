package com.alnorel.android.support;

import com.google.firebase.remoteconfig.a;
import com.symetec.MembersInjector;

public final class SupportChatActivity_MembersInjector implements MembersInjector<SupportChatActivity> {
    /**
     * This writes the field directly, so firebaseRemoteConfig must stay visible within this
     * package.
     */
    public static void injectConfig(SupportChatActivity instance, a config) {
        instance.firebaseRemoteConfig = config;
    }
}
