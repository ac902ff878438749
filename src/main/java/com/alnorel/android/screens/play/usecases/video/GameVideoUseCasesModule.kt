/*
 * Wires the play screen's video use cases. ChooseVideoStreamConfigurationUseCase is central: it is
 * built from the allowable-mode check, the resolution helper and two mappers. Both update handlers
 * take it as input, so it has to exist before either handler is created. The initial stream config
 * instead depends on the app config, the mode-cap mapper and the SsrcGenerator. Unlike the audio
 * module, nothing here has duplex or simplex variants, so no function carries a variant
 * annotation.
 */
package com.alnorel.android.screens.play.usecases.video

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig
import com.alnorel.android.core.network.entity.appconfig.VideoParameters
import com.alnorel.android.model.MediaVideoModeCapToMediaVideoModeMapperQualifier
import com.alnorel.android.model.VideoParametersToMediaVideoModeMapperQualifier
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper
import com.alnorel.android.screens.play.usecases.helpers.SsrcGenerator
import com.alnorel.android.videoquality.IsAllowableVideoModeUseCase

object GameVideoUseCasesModule {

    /**
     * This function takes two mappers with different source types, VideoParameters and
     * MediaVideoModeCap, and both produce MediaVideoMode. The parameter annotations distinguish
     * them, so swapping the arguments in the factory call would compile only if the types also
     * matched.
     */
    fun createChooseVideoStreamConfiguration(
        isAllowableVideoModeUseCase: IsAllowableVideoModeUseCase,
        resolutionHelper: ResolutionHelper,
        @VideoParametersToMediaVideoModeMapperQualifier mediaVideoModeMapper: Mapper<VideoParameters, MediaVideoMode>,
        @MediaVideoModeCapToMediaVideoModeMapperQualifier mediaVideoModeCapToMediaVideoModeMapper: Mapper<MediaVideoModeCap, MediaVideoMode>,
    ): ChooseVideoStreamConfigurationUseCase {
        return ChooseVideoStreamConfigurationUseCase.Factory.create(
            isAllowableVideoModeUseCase,
            resolutionHelper,
            mediaVideoModeMapper,
            mediaVideoModeCapToMediaVideoModeMapper,
        )
    }

    /**
     * The parameter is named mediaVideoModeMapper but carries the mode-cap annotation. It is
     * therefore the MediaVideoModeCap mapper, the same kind the update handlers use, not the
     * VideoParameters mapper.
     */
    fun createInitialVideoStreamConfig(
        applicationConfig: ApplicationConfig,
        @MediaVideoModeCapToMediaVideoModeMapperQualifier mediaVideoModeMapper: Mapper<MediaVideoModeCap, MediaVideoMode>,
        ssrcGenerator: SsrcGenerator,
    ): CreateInitialVideoStreamConfigUseCase {
        return CreateInitialVideoStreamConfigUseCase.Factory.create(
            applicationConfig,
            mediaVideoModeMapper,
            ssrcGenerator,
        )
    }

    /**
     * Request handling uses the chooser and the mode-cap mapper. Unlike the response handler
     * below, it is not given the resolution helper directly.
     */
    fun createHandleUpdateRequestVideo(
        chooseVideoStreamConfigurationUseCase: ChooseVideoStreamConfigurationUseCase,
        @MediaVideoModeCapToMediaVideoModeMapperQualifier mediaVideoModeMapper: Mapper<MediaVideoModeCap, MediaVideoMode>,
    ): HandleUpdateRequestVideoUseCase {
        return HandleUpdateRequestVideoUseCase.Factory.create(
            chooseVideoStreamConfigurationUseCase,
            mediaVideoModeMapper,
        )
    }

    /**
     * The response handler receives the resolution helper directly, on top of the chooser and the
     * mode-cap mapper that the request handler also gets.
     */
    fun createHandleUpdateResponseVideo(
        chooseVideoStreamConfigurationUseCase: ChooseVideoStreamConfigurationUseCase,
        resolutionHelper: ResolutionHelper,
        @MediaVideoModeCapToMediaVideoModeMapperQualifier mediaVideoModeMapper: Mapper<MediaVideoModeCap, MediaVideoMode>,
    ): HandleUpdateResponseVideoUseCase {
        return HandleUpdateResponseVideoUseCase.Factory.create(
            chooseVideoStreamConfigurationUseCase,
            resolutionHelper,
            mediaVideoModeMapper,
        )
    }
}
