/*
 * Expands each MediaAudioModeCap into one MediaAudioCodecInfo per sampling rate it allows. mapList
 * picks a codec object from the cap's codec id, then either walks the cap's sampling-rate set or
 * counts through its min-to-max range. Each entry copies direction, stereo and VBR from the cap
 * and takes its bit rate from ApplicationConfig. Caps with an unknown codec id are logged and
 * produce nothing, and the single-item map is rejected.
 */
package com.alnorel.android.model;

import android.util.Log;

import com.alnorel.android.appconfig.ApplicationConfig;
import com.alnorel.petc.model.media.AACCodec;
import com.alnorel.petc.model.media.Codec;
import com.alnorel.petc.model.media.MediaAudioCodecInfo;
import com.alnorel.petc.model.media.MediaAudioModeCap;
import com.alnorel.petc.model.media.SpeexCodec;

import java.util.ArrayList;
import java.util.List;

class MediaAudioCodecInfoMapper implements Mapper {
    private final ApplicationConfig applicationConfig;

    MediaAudioCodecInfoMapper(ApplicationConfig applicationConfig) {
        if (applicationConfig == null) {
            throw new IllegalArgumentException("applicationConfig can't be null");
        }
        this.applicationConfig = applicationConfig;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final List mapList(List mediaAudioModeCaps) {
        if (mediaAudioModeCaps == null) {
            throw new IllegalArgumentException("mediaAudioModeCaps can't be null");
        }
        List<MediaAudioCodecInfo> result = new ArrayList<>();
        // Unchecked cast: every element must be a MediaAudioModeCap, or a ClassCastException is
        // thrown partway through the loop.
        for (MediaAudioModeCap mediaAudioModeCap : (Iterable<MediaAudioModeCap>) mediaAudioModeCaps) {
            Codec codec;
            int codecId = mediaAudioModeCap.getCodecId();
            switch(codecId) {
                case 1:
                    // One codec object is built per cap and shared by every entry that cap yields.
                    codec = new SpeexCodec(
                            5,
                            2,
                            false);
                    break;
                case 2:
                    codec = new AACCodec(
                            false,
                            8);
                    break;
                default:
                    codec = null;
                    Log.w("MediaAudioCodecInfoMapper", String.format("Wrong codec: %d", codecId));
                    break;
            }
            if (codec != null) {
                // A range value of 0 selects the discrete set; any other value treats min to max
                // as an inclusive range.
                if (mediaAudioModeCap.getSamplingRateRange() == 0) {
                    for (Integer samplingRate : mediaAudioModeCap.getSamplingRate().getSet()) {
                        // Set values of zero or below are skipped, so a set of 0, 8000 and 16000
                        // yields two entries.
                        if (samplingRate > 0) {
                            result.add(new MediaAudioCodecInfo.Builder()
                                    .setCodecId(mediaAudioModeCap.getCodecId())
                                    .setCodec(codec)
                                    .setDirection(mediaAudioModeCap.getDirection())
                                    .setStereo(mediaAudioModeCap.getStereo())
                                    .setVbr(mediaAudioModeCap.getVBR())
                                    .setSamplingRate(samplingRate)
                                    .setBitRate(applicationConfig.getAudioBitRate())
                                    .build());
                        }
                    }
                } else {
                    // Each integer in the range yields an entry: min 8000 and max 8002 give three
                    // entries, and a min above max gives none.
                    for (int samplingRate = mediaAudioModeCap.getSamplingRate().getMin();
                         samplingRate <= mediaAudioModeCap.getSamplingRate().getMax();
                         samplingRate++) {
                        result.add(new MediaAudioCodecInfo.Builder()
                                .setCodecId(mediaAudioModeCap.getCodecId())
                                .setCodec(codec)
                                .setDirection(mediaAudioModeCap.getDirection())
                                .setStereo(mediaAudioModeCap.getStereo())
                                .setVbr(mediaAudioModeCap.getVBR())
                                .setSamplingRate(samplingRate)
                                .setBitRate(applicationConfig.getAudioBitRate())
                                .build());
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final Object map(Object from) {
        // map is unsupported because one cap can produce several results; callers must use
        // mapList.
        throw new UnsupportedOperationException("Unsupported because one MediaAudioModeCap can be mapped to several MediaAudiCodecInfos");
    }
}
