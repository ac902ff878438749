/*
 * Declares the contract that builds the first audio stream properties from a list of audio mode
 * capabilities. Factory wires the implementation with the application config, a mapper from
 * capabilities to codec info, and an SSRC generator. Unlike the update factories, this one
 * performs no null checks of its own.
 */
package com.alnorel.android.screens.play.usecases.audio;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;
import com.alnorel.android.screens.play.usecases.helpers.SsrcGenerator;

import java.util.List;

public interface CreateInitialAudioStreamConfigUseCase {

    @NonNull
    AudioStreamProperties create(@NonNull List<MediaAudioModeCap> audioModeCapabilities);


    class Factory {

        @NonNull
        public static CreateInitialAudioStreamConfigUseCase create(@NonNull ApplicationConfig appConfig, @NonNull Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> codecInfoMapper, @NonNull SsrcGenerator ssrcGenerator) {
            return new CreateInitialAudioStreamConfigUseCaseImpl(appConfig, codecInfoMapper, ssrcGenerator);
        }

    }

}
