/*
 * Gathers the functions that hand out Mapper instances converting network and device entities to
 * model classes and back, one function per conversion. Each function is tagged with its own
 * qualifier annotation, so mappers with the same generic shape can be told apart. Some functions
 * build a fresh mapper on each call, and others return the mapper passed in. Two of them wrap
 * another mapper, picked by its qualifier.
 */
package com.alnorel.android.model

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.device.entity.WiFiNetwork
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.network.entity.notifications.Notification
import com.alnorel.android.core.network.entity.user.SharingMember
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.screens.notifications.NotificationModel
import com.alnorel.android.screens.notifications.NotificationsMapper

object MappersModule {

    @AutoshootScheduleItemModelMapperQualifier
    fun provideAutoshootScheduleItemModelMapper(): Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> {
        return AutoShootScheduleItemModelMapper()
    }

    /**
     * This provider converts in the opposite direction to the one above, from model back to
     * entity, and it has a separate qualifier.
     */
    @AutoshootScheduleItemMapperQualifier
    fun provideAutoshootScheduleItemMapper(): Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> {
        return AutoshootScheduleItemMapper()
    }

    /**
     * Returns its argument unchanged, so the caller decides how the CubeModelMapper is built.
     */
    @CubeModelMapperQualifier
    fun provideCubeModelMapper(cubeModelMapper: CubeModelMapper): Mapper<Cube, CubeModel> {
        return cubeModelMapper
    }

    @CubeSettingsMapperQualifier
    fun provideCubeSettingsModelMapper(
        @AutoshootScheduleItemModelMapperQualifier autoshootScheduleItemModelMapper: Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>
    ): Mapper<CubeSettings, CubeSettingsModel> =
        CubeSettingsModelMapper(autoshootScheduleItemModelMapper)

    @WifiNetworkModelMapperQualifier
    fun provideWifiNetworkModelMapper(): Mapper<WiFiNetwork, WifiNetworkModel> = WifiNetworkModelMapper()

    @UserModelMapperQualifier
    fun provideUserModelMapper(userModelMapper: UserModelMapper): Mapper<UserProfile, UserModel> {
        return userModelMapper
    }

    @SharingMemberMapperQualifier
    fun provideSharingMemberMapper(
        @UserModelMapperQualifier baseUserModelMapper: Mapper<UserProfile, UserModel>
    ): Mapper<SharingMember, SharingMemberModel> {
        return SharingMemberMapper(baseUserModelMapper)
    }

    @NotificationsMapperQualifier
    fun provideNotificationMapper(mapper: NotificationsMapper): Mapper<Notification, NotificationModel> {
        return mapper
    }
}
