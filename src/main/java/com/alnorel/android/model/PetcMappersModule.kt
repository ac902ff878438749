/*
 * Supplies the five mappers that PetcMappersComponent exposes, each under the qualifier its getter
 * uses. Four of the providers take no arguments and build a new mapper on every call. The audio
 * codec provider is the only one that needs an input, an ApplicationConfig, so that mapper's
 * output can depend on app configuration. The two video parameter providers convert in opposite
 * directions.
 */
package com.alnorel.android.model

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig
import com.alnorel.android.core.network.entity.appconfig.VideoParameters
import com.alnorel.android.petc.binding.entity.media.Codec
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap
import com.alnorel.android.petc.binding.entity.queue.QueueInfo

object PetcMappersModule {

    @VideoParametersToMediaVideoModeMapperQualifier
    fun provideVideoParametersToMediaVideoModeMapper(): Mapper<VideoParameters, MediaVideoMode> {
        return VideoParametersToMediaVideoModeMapper()
    }

    @MediaVideoModeToVideoParametersMapperQualifier
    fun provideMediaVideoModeToVideoParametersMapper(): Mapper<MediaVideoMode, VideoParameters> {
        return MediaVideoModeToVideoParametersMapper()
    }

    @MediaVideoModeCapToMediaVideoModeMapperQualifier
    fun provideMediaVideoModeCapToMediaVideoModeMapper(): Mapper<MediaVideoModeCap, MediaVideoMode> {
        return MediaVideoModeCapToMediaVideoModeMapper()
    }

    /**
     * The config is passed into the mapper's constructor, so a config must exist before this
     * provider can be called.
     */
    @MediaAudioModeCapToMediaAudioCodecInfoMapperQualifier
    fun getMediaAudioCodecInfoMapper(applicationConfig: ApplicationConfig): Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> {
        return MediaAudioModeCapToMediaAudioCodecInfoMapper(applicationConfig)
    }

    @QueueInfoToGameInfoModelMapperQualifier
    fun provideGameInfoModelMapper(): Mapper<QueueInfo, GameInfoModel> {
        return GameInfoModelMapper()
    }
}
