/*
 * Exposes the app's entity and model mappers as one component, built through its nested Factory.
 * Most mappers turn network or device entities into UI models. The autoshoot schedule has mappers
 * in both directions, and mentionHighlightMapper runs from model to old-API entity. Getters that
 * share a Mapper type are told apart by runtime qualifier annotations placed on the getter, so
 * each one must keep its own qualifier. familyRequestMapper uses a different Mapper interface,
 * from the common.mapper package.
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

interface MappersComponent {

    /**
     * CubeModelMapper takes this mapper under the same qualifier to map cube owners and users, so
     * changing its output changes those models too.
     */
    @get:UserModelMapperQualifier
    val userModelMapper: Mapper<UserProfile, UserModel>

    /** The same user mapping for the old API's profiles (old social screens). */
    val basicUserModelMapper: Mapper<com.alnorel.android.model.entity.user.BasicUserProfile, UserModel>

    /** The old API's comment, hashtag, like, feed, post and mention mappings (old comments, likes, search and autocomplete). */
    val commentModelMapper: Mapper<com.alnorel.android.model.entity.feed.Comment, CommentModel>
    val hashtagModelMapper: Mapper<com.alnorel.android.model.entity.feed.Hashtag, HashtagModel>
    val likeModelMapper: Mapper<com.alnorel.android.model.entity.feed.Like, LikeModel>
    val feedModelMapper: Mapper<com.alnorel.android.model.entity.feed.Feed, FeedModel>
    val postModelMapper: Mapper<com.alnorel.android.model.entity.feed.Item, PostModel>
    /**
     * The direction is reversed here: a model goes in and an old-API entity comes out.
     */
    val mentionHighlightMapper: Mapper<MentionHighlightModel, com.alnorel.android.model.entity.feed.MentionHighlight>

    @get:CubeModelMapperQualifier
    val cubeModelMapper: Mapper<Cube, CubeModel>

    @get:WifiNetworkModelMapperQualifier
    val wifiNetworkModelMapper: Mapper<WiFiNetwork, WifiNetworkModel>

    /**
     * This mapper and the next convert in opposite directions, so a schedule item can round-trip
     * between entity and model.
     */
    @get:AutoshootScheduleItemModelMapperQualifier
    val autoshootScheduleItemModelMapper: Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>

    @get:AutoshootScheduleItemMapperQualifier
    val autoshootScheduleItemMapper: Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>

    @get:SharingMemberMapperQualifier
    val sharingMemberMapper: Mapper<SharingMember, SharingMemberModel>

    @get:CubeSettingsMapperQualifier
    val cubeSettingsMapper: Mapper<CubeSettings, CubeSettingsModel>

    @get:NotificationsMapperQualifier
    val notificationsMapper: Mapper<Notification, NotificationModel>

    /** Family invites as the notification centre's rows. */
    val familyRequestMapper: com.alnorel.android.common.mapper.Mapper<com.alnorel.android.core.network.entity.user.FamilyInvite, com.alnorel.android.screens.notifications.FamilyInviteModel>

    /**
     * create() takes no parameters, so building the component needs no outside inputs.
     */
    interface Factory {
        fun create(): MappersComponent
    }
}
