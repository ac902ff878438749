/*
 * Builds the audio stream properties to apply when an update request arrives in duplex mode. A
 * caller not in the player position gets the current properties back unchanged, or the requested
 * ones when there is no current state. For the player, the result starts from the current
 * properties, or else the requested ones. Its codec list is replaced with the game's audio
 * capabilities, mapped and then sorted and deduplicated. Its enabled and hold state come from the
 * request.
 */
package com.alnorel.android.screens.play.usecases.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class HandleUpdateRequestAudioDuplexUseCaseImpl implements HandleUpdateRequestAudioUseCase {

    @NonNull
    private final Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper;

    HandleUpdateRequestAudioDuplexUseCaseImpl(@NonNull Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper) {
        this.mapper = mapper;
    }

    /**
     * Ordering and deduplication both come from the comparator. Any entries it ranks equal
     * collapse to the first one added, for example two non-id-2 codecs with the same sampling
     * rate.
     */
    @NonNull
    private List<MediaAudioCodecInfo<Codec>> sortAndDeduplicate(@NonNull List<MediaAudioCodecInfo<Codec>> codecs) {
        Set<MediaAudioCodecInfo<Codec>> codecsSet = new TreeSet<>(new MediaAudioCodecInfoComparator());
        codecsSet.addAll(codecs);
        return new ArrayList<>(codecsSet);
    }

    @NonNull
    @Override
    public AudioStreamProperties handleRequest(@Nullable AudioStreamProperties currentStreamProperties,
                                               @NonNull AudioStreamProperties requestedStreamProperties,
                                               @NonNull GameInfoModel gameInfoModel) {
        if (!gameInfoModel.isPlayerPosition()) {
            PlottLogger.warn("HandleUpdateRequestAudioDuplexUseCase", "Handling of the audio request doesn't " +
                    "needed. Current user isn't the player (position=" +
                    gameInfoModel.getPositionInQueue() + ").");
            return currentStreamProperties != null
                    ? currentStreamProperties
                    : requestedStreamProperties;
        }

        final AudioStreamProperties.Builder builder;
        if (currentStreamProperties != null) {
            builder = new AudioStreamProperties.Builder().from(currentStreamProperties);
        } else {
            builder = new AudioStreamProperties.Builder().from(requestedStreamProperties);
        }
        // The requested codec list is never used here: codecs always come from the game's
        // capabilities, even when the builder started from the request.
        builder.setCodecsInfo(sortAndDeduplicate(
                mapper.transform(gameInfoModel.getAudioModeCapabilities())));
        builder.setStreamEnabled(requestedStreamProperties.isStreamEnabled());
        // Hold drives both mic and speaker. A held request turns both off, otherwise both are on,
        // whatever the base properties held.
        boolean isOnHold = requestedStreamProperties.isOnHold();
        builder.setMicOn(!isOnHold);
        builder.setSpeakerOn(!isOnHold);
        return builder.build();
    }
}
