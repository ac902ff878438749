/*
 * Builds the play screen's audio use cases. There is one use case that creates the initial audio
 * stream config. There are request and response update handlers, each with a duplex and a simplex
 * variant. There are also duplex and simplex toggle strategies. Each function only forwards its
 * arguments to a factory or constructor. Only the duplex update handlers receive the
 * mode-cap-to-codec-info mapper. The simplex handlers and both toggles take no arguments. The
 * duplex and simplex pairs share one return type, so the annotation on each function is what tells
 * a caller which variant it gets.
 */
package com.alnorel.android.screens.play.usecases.audio

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig
import com.alnorel.android.model.MediaAudioModeCapToMediaAudioCodecInfoMapperQualifier
import com.alnorel.android.petc.binding.entity.media.Codec
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap
import com.alnorel.android.screens.play.usecases.helpers.SsrcGenerator

object GameAudioUseCasesModule {

    /**
     * The initial config is built from the app config, the codec info mapper and the
     * SsrcGenerator. It has a single implementation, so this function carries no variant
     * annotation.
     */
    fun createInitialAudioStreamConfig(
        applicationConfig: ApplicationConfig,
        @MediaAudioModeCapToMediaAudioCodecInfoMapperQualifier mediaAudioCodecInfoMapper: Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>,
        ssrcGenerator: SsrcGenerator,
    ): CreateInitialAudioStreamConfigUseCase {
        return CreateInitialAudioStreamConfigUseCase.Factory.create(
            applicationConfig,
            mediaAudioCodecInfoMapper,
            ssrcGenerator,
        )
    }

    /**
     * The duplex request handler gets the codec info mapper. Its simplex counterpart below is
     * built with nothing.
     */
    @HandleUpdateRequestAudioDuplexUseCaseQualifier
    fun createHandleUpdateRequestAudioDuplex(
        @MediaAudioModeCapToMediaAudioCodecInfoMapperQualifier mediaAudioCodecInfoMapper: Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>,
    ): HandleUpdateRequestAudioUseCase {
        return HandleUpdateRequestAudioUseCase.Factory.createDuplex(
            mediaAudioCodecInfoMapper,
        )
    }

    @HandleUpdateRequestAudioSimplexUseCaseQualifier
    fun createHandleUpdateRequestAudioSimplex(): HandleUpdateRequestAudioUseCase {
        return HandleUpdateRequestAudioUseCase.Factory.createSimplex()
    }

    /**
     * The mapper is the same qualified MediaAudioModeCap mapper the duplex request handler
     * receives. The simplex response handler gets none.
     */
    @HandleUpdateResponseAudioDuplexUseCaseQualifier
    fun createHandleUpdateResponseAudioDuplex(
        @MediaAudioModeCapToMediaAudioCodecInfoMapperQualifier mediaAudioCodecInfoMapper: Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>>,
    ): HandleUpdateResponseAudioUseCase {
        return HandleUpdateResponseAudioUseCase.Factory.createDuplex(
            mediaAudioCodecInfoMapper,
        )
    }

    @HandleUpdateResponseAudioSimplexUseCaseQualifier
    fun createHandleUpdateResponseAudioSimplex(): HandleUpdateResponseAudioUseCase {
        return HandleUpdateResponseAudioUseCase.Factory.createSimplex()
    }

    /**
     * A new instance is created on each call. The shown implementation declares no fields.
     */
    @ToggleAudioDuplexUseCaseQualifier
    fun createToggleAudioDuplex(): ToggleAudioUseCase {
        return ToggleAudioDuplexUseCaseImpl()
    }

    @ToggleAudioSimplexUseCaseQualifier
    fun createToggleAudioSimplex(): ToggleAudioUseCase {
        return ToggleAudioSimplexUseCaseImpl()
    }
}
