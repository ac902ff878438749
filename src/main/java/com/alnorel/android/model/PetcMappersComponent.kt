/*
 * Exposes five media and queue mappers through getters. Each getter carries the same qualifier as
 * the matching provider in PetcMappersModule, and that qualifier, not the getter's name, is what
 * pairs them. The nested Factory is the only shown way to get an instance, and it needs an Android
 * Context.
 */
package com.alnorel.android.model

import android.content.Context
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.appconfig.VideoParameters
import com.alnorel.android.petc.binding.entity.media.Codec
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap
import com.alnorel.android.petc.binding.entity.queue.QueueInfo

interface PetcMappersComponent {

    @VideoParametersToMediaVideoModeMapperQualifier
    fun getVideoParametersToMediaVideoModeMapper(): Mapper<VideoParameters, MediaVideoMode>

    @MediaVideoModeToVideoParametersMapperQualifier
    fun getMediaVideoModeToVideoParametersMapper(): Mapper<MediaVideoMode, VideoParameters>

    @MediaVideoModeCapToMediaVideoModeMapperQualifier
    fun getMediaVideoModeCapToMediaVideoModeMapper(): Mapper<MediaVideoModeCap, MediaVideoMode>

    /**
     * The name differs from the module's getMediaAudioCodecInfoMapper, so the qualifier is what
     * links the two.
     */
    @MediaAudioModeCapToMediaAudioCodecInfoMapperQualifier
    fun getMediaAudioInfoCodecMapper(): Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>

    @QueueInfoToGameInfoModelMapperQualifier
    fun getGameInfoModelMapper(): Mapper<QueueInfo, GameInfoModel>

    interface Factory {

        fun create(context: Context): PetcMappersComponent
    }
}
