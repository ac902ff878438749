/*
 * Provides the Mapper from Notification to NotificationModel. create() stores a provider for the
 * NotificationsMapper from the notifications screen package. Each get() resolves that provider and
 * hands the result to provideNotificationMapper on the MappersModule singleton INSTANCE. The
 * return value is null-checked and then returned.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.entity.notifications.Notification;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsMapper;

import javax.inject.Provider;

public final class MappersModule_GetNotificationMapperFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final MappersModule module;
    private final Provider<NotificationsMapper> notificationsMapperProvider;

    static {
        $assertionsDisabled = true;
    }

    private MappersModule_GetNotificationMapperFactory(MappersModule module, Provider<NotificationsMapper> notificationsMapperProvider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || notificationsMapperProvider != null) {
                this.notificationsMapperProvider = notificationsMapperProvider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final Object get() {
        // The concrete mapper is requested first, then passed in. Whether the returned Mapper is
        // that same object depends on provideNotificationMapper. A null return raises
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(MappersModule.INSTANCE.provideNotificationMapper(this.notificationsMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Mapper<Notification, NotificationModel>> create(MappersModule module, Provider<NotificationsMapper> notificationsMapperProvider) {
        return new MappersModule_GetNotificationMapperFactory(module, notificationsMapperProvider);
    }
}
