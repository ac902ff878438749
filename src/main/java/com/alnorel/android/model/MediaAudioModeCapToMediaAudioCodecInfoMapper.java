/*
 * Turns the audio mode capabilities a device reports into a flat list of concrete codec settings.
 * Only the list form of transform works. For each capability, createCodec picks a codec object
 * from the numeric codec id. Every sampling rate the capability allows then becomes one
 * MediaAudioCodecInfo, and each of these takes the initial audio bitrate from the injected
 * ApplicationConfig.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.petc.binding.entity.media.AACCodec;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.G711Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.SpeexCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MediaAudioModeCapToMediaAudioCodecInfoMapper
        implements Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> {
    private static final String LOG_TAG = "MediaAudioModeCapToMediaAudioCodecInfoMapper";

    private final ApplicationConfig mApplicationConfig;

    MediaAudioModeCapToMediaAudioCodecInfoMapper(@NonNull ApplicationConfig config) {
        mApplicationConfig = config;
    }

    /**
     * Maps only ids 4, 1 and 2 to new codec objects with fixed constructor arguments. Any other id
     * is logged and yields null, and the caller then drops that capability.
     */
    @Nullable
    private static Codec createCodec(int codecId) {
        Codec codec;
        switch (codecId) {
            case 4:
                codec = new G711Codec(false);
                break;
            case 1:
                codec = new SpeexCodec(5, 2, false);
                break;
            case 2:
                codec = new AACCodec(false, 8);
                break;
            default:
                PlottLogger.warn(LOG_TAG, "Wrong codec: " + codecId);
                codec = null;
        }
        return codec;
    }

    @NonNull
    @Override
    public MediaAudioCodecInfo<Codec> transform(@NonNull MediaAudioModeCap source) {
        // One capability can expand to many entries, so this single-item form always throws.
        // Callers must pass a list.
        throw new UnsupportedOperationException("Unsupported because one MediaAudioModeCap can be "
                                                + "mapped to several MediaAudiCodecInfos");
    }

    @NonNull
    @Override
    public List<MediaAudioCodecInfo<Codec>> transform(@NonNull List<MediaAudioModeCap> sourceList) {
        if(sourceList.isEmpty()) {
            // An empty input gives an immutable empty list. Any other input gives a new ArrayList,
            // which can still be empty if no codec id is recognised.
            return Collections.emptyList();
        }
        List<MediaAudioCodecInfo<Codec>> resultList = new ArrayList<>();
        Codec codec;
        for (MediaAudioModeCap modeCap : sourceList) {
            // The codec is built once per capability, and that same instance is shared by every
            // entry built from it.
            codec = createCodec(modeCap.getCodecId());
            if (codec == null) {
                continue;
            }
            // 0 means the sampling rates are given as a set, otherwise as a range
            if (modeCap.getSamplingRateRange() == 0) {
                // Rates are read in set order. A positive rate adds an entry, a negative rate is
                // skipped without stopping, and a zero ends the set early. For {8000, 16000, 0,
                // 32000}, only 8000 and 16000 are emitted.
                for (Integer samplingRate : modeCap.getSamplingRate().getSet()) {
                    if (samplingRate > 0) {
                        resultList.add(
                                new MediaAudioCodecInfo.Builder()
                                        .setCodecId(modeCap.getCodecId())
                                        .setCodec(codec)
                                        .setDirection(modeCap.getDirection())
                                        .setStereo(modeCap.getStereo())
                                        .setVbr(modeCap.getVBR())
                                        .setSamplingRate(samplingRate)
                                        .setBitRate(mApplicationConfig.getInitialAudioBitrate())
                                        .build());
                    }
                    if (samplingRate == 0) {
                        break;
                    }
                }
            } else {
                // Range form: every integer from min to max inclusive becomes its own entry. For
                // example, min 8000 and max 8002 give three entries (8000, 8001, 8002), and min
                // greater than max gives none.
                int samplingRate = modeCap.getSamplingRate().getMin();
                int max = modeCap.getSamplingRate().getMax();
                for (; samplingRate <= max; samplingRate++) {
                    resultList.add(
                            new MediaAudioCodecInfo.Builder()
                                    .setCodecId(modeCap.getCodecId())
                                    .setCodec(codec)
                                    .setDirection(modeCap.getDirection())
                                    .setStereo(modeCap.getStereo())
                                    .setVbr(modeCap.getVBR())
                                    .setSamplingRate(samplingRate)
                                    .setBitRate(mApplicationConfig.getInitialAudioBitrate())
                                    .build());
                }
            }
        }

        return resultList;
    }
}
