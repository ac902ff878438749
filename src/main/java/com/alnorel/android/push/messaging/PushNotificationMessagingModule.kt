/*
 * Wires the push messaging presenter. A qualified mapper turns a RemoteMessage into a
 * PushNotificationModel, and a NotificationUseCase.Factory pairs that mapper with the
 * notifications repository. The presenter receives that factory, the channels use case and a cube
 * repository. The Context, PrivateApi, SharedPreferences, Gson and notifications mapper these
 * providers need are not provided here, so they must come from the dependency components.
 */
package com.alnorel.android.push.messaging

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.notifications.Notification
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.NotificationsMapperQualifier
import com.alnorel.android.push.messaging.model.PushNotificationModel
import com.alnorel.android.push.messaging.usecase.NotificationChannelsUseCase
import com.alnorel.android.push.messaging.usecase.NotificationUseCase
import com.alnorel.android.screens.notifications.NotificationModel
import com.alnorel.android.screens.notifications.NotificationsRepository
import com.alnorel.android.screens.notifications.NotificationsRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
@Suppress("unused") // Many providers are used by Dagger
object PushNotificationMessagingModule {

    /**
     * Needs the mapper marked with NotificationsMapperQualifier; this module does not provide it,
     * so a dependency component must.
     */
    @PerActivity
    @Provides
    fun provideNotificationsRepository(
        context: Context,
        privateApi: PrivateApi,
        @NotificationsMapperQualifier mapper: Mapper<Notification, NotificationModel>
    ): NotificationsRepository {
        return NotificationsRepositoryImpl(
            context,
            privateApi,
            mapper
        )
    }

    /**
     * Dagger ignores the get prefix. This provider binds the CubeRepository the presenter
     * receives.
     */
    @PerActivity
    @Provides
    fun getCubeRepository(
        privateApi: PrivateApi,
        preferences: SharedPreferences,
        gson: Gson
    ): CubeRepository {
        return CubeRepositoryImpl(privateApi, preferences, gson)
    }

    @PerActivity
    @Provides
    fun provideNotificationUseCaseFactory(
        @PushNotificationsModelMapperQualifier messageMapper: Mapper<RemoteMessage, PushNotificationModel>,
        notificationsRepository: NotificationsRepository
    ): NotificationUseCase.Factory {
        return NotificationUseCase.Factory(
            messageMapper,
            notificationsRepository
        )
    }

    @PerActivity
    @Provides
    fun provideNotificationChannelsUseCase(
        context: Context
    ): NotificationChannelsUseCase {
        return NotificationChannelsUseCase(context)
    }

    /**
     * This provider is unscoped, so Dagger builds a new mapper wherever one is requested. The
     * qualifier keeps it apart from any other Mapper binding with the same type arguments.
     */
    @Provides
    @PushNotificationsModelMapperQualifier
    fun providePushNotificationModelMapper(
        preferences: SharedPreferences,
        gson: Gson
    ): Mapper<RemoteMessage, PushNotificationModel> {
        return PushNotificationModelMapper(preferences, gson)
    }

    @PerActivity
    @Provides
    fun providePushNotificationsPresenter(
        useCaseFactory: NotificationUseCase.Factory,
        channelsUseCase: NotificationChannelsUseCase,
        cubeRepository: CubeRepository
    ): PushNotificationMessagingContract.Presenter {
        return PushNotificationMessagingPresenter(
            useCaseFactory,
            channelsUseCase,
            cubeRepository
        )
    }
}
