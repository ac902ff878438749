/*
 * Builds the initial audio stream properties in three steps. The capabilities are mapped to codec
 * info, and a payload type is picked from that list. The result is an enabled audio stream that
 * starts on hold, with a newly drawn SSRC, the configured initial bitrate, and both mic and
 * speaker off.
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

class CreateInitialAudioStreamConfigUseCaseImpl implements CreateInitialAudioStreamConfigUseCase {

    private final ApplicationConfig appConfig;
    private final Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> codecInfoMapper;
    private final SsrcGenerator ssrcGenerator;

    /**
     * Arguments are stored without null checks, so a null surfaces only when create runs.
     */
    CreateInitialAudioStreamConfigUseCaseImpl(@NonNull ApplicationConfig appConfig, @NonNull Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> codecInfoMapper, @NonNull SsrcGenerator ssrcGenerator) {
        this.appConfig = appConfig;
        this.codecInfoMapper = codecInfoMapper;
        this.ssrcGenerator = ssrcGenerator;
    }

    @NonNull
    @Override
    public AudioStreamProperties create(@NonNull List<MediaAudioModeCap> audioModeCapabilities) {
        List<MediaAudioCodecInfo<Codec>> codecsInfo = codecInfoMapper.transform(audioModeCapabilities);

        // payload type follows the first codec with id 2 or 4, 96 otherwise
        int payloadType = 96;
        // The isEmpty guard only skips the loop, so an empty list keeps 96. Example: codec ids 1,
        // 4, 2 give 98, because 4 is met first and the loop breaks; ids 2, 4 give 100.
        if (!codecsInfo.isEmpty()) {
            for (MediaAudioCodecInfo<Codec> codecInfo : codecsInfo) {
                if (codecInfo.getCodecId() == 2) {
                    payloadType = 100;
                    break;
                } else if (codecInfo.getCodecId() == 4) {
                    payloadType = 98;
                    break;
                }
            }
        }

        // Each call draws one value from the generator through nextSsrc. The mapped codec list is
        // attached alongside the chosen payload type.
        return new AudioStreamProperties.Builder()
                .setPayloadType(payloadType)
                .setSsrc(ssrcGenerator.nextSsrc())
                .setStreamEnabled(true)
                .setAudioStream(true)
                .setOnHold(true)
                .setBitrate(appConfig.getInitialAudioBitrate())
                .setMicOn(false)
                .setSpeakerOn(false)
                .setCodecsInfo(codecsInfo)
                .build();
    }

}
