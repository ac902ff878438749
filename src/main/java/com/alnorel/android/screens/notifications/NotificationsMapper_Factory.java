/*
 * Dagger factory for NotificationsMapper with no dependencies; get() and create() each build a
 * fresh mapper, and nothing is cached.
 */
package com.alnorel.android.screens.notifications;

import dagger.internal.Factory;

public final class NotificationsMapper_Factory implements Factory<NotificationsMapper> {
    @Override
    public NotificationsMapper get() {
        return create();
    }

    public static NotificationsMapper create() {
        return new NotificationsMapper();
    }

    private static final class InstanceHolder {
        private static final NotificationsMapper_Factory INSTANCE = new NotificationsMapper_Factory();
    }
}
