/*
 * Orders audio codec entries by codec id group and then sampling rate, for the duplex request
 * handler's TreeSet. A result of 0 there also marks an entry as a duplicate.
 */
package com.alnorel.android.screens.play.usecases.audio;

import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;

import java.util.Comparator;

class MediaAudioCodecInfoComparator implements Comparator<MediaAudioCodecInfo<Codec>> {

    @Override
    public int compare(MediaAudioCodecInfo<Codec> codec1, MediaAudioCodecInfo<Codec> codec2) {

        if (codec1 == codec2) {
            return 0;
        }

        // A null entry ranks before every non-null one.
        if (codec1 == null) {
            return -1;
        } else if (codec2 == null) {
            return 1;
        }

        // Codec id 2 sorts after all other codecs; equal groups are ordered by sampling rate.
        if (codec1.getCodecId() == 2) {
            return codec2.getCodecId() == 2 ? (codec1.getSamplingRate() - codec2.getSamplingRate())
                                            : 1;
        } else if (codec2.getCodecId() == 2) {
            return -1;
        }

        // The lower rate sorts first: 8000 against 16000 gives -8000. Equal rates compare as 0
        // whatever the other fields hold.
        return codec1.getSamplingRate() - codec2.getSamplingRate();
    }
}
