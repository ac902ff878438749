/*
 * Decides whether a resolution may be used. Resolutions below the high-weight threshold always
 * pass, while high-weight ones pass only if their stored weight in ResolutionsWeightRepository is
 * at least VERY_BAD_WEIGHT. Both entry points apply this rule, one to a VideoParameters resolution
 * and one to a resolution built from a media mode's width and height.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

class IsAllowableVideoModeUseCaseImpl implements IsAllowableVideoModeUseCase {

    private static final int HIGH_WEIGHT = 589824; // 1024 x 576
    /**
     * Minimum stored weight for a high-weight resolution to stay allowed.
     */
    private static final int VERY_BAD_WEIGHT = 10;
    @NonNull private final ResolutionsWeightRepository weightRepository;

    IsAllowableVideoModeUseCaseImpl(@NonNull ResolutionsWeightRepository weightRepository) {
        if (weightRepository == null) {
            throw new IllegalArgumentException("weightRepository shouldn't be null");
        }
        this.weightRepository = weightRepository;
    }

    private boolean isHighWeight(int weight) {
        return weight >= HIGH_WEIGHT;
    }

    @Override
    public boolean isAllowedForParameters(@NonNull VideoParameters videoParameters) {
        if (videoParameters == null) {
            throw new IllegalArgumentException("videoParameters shouldn't be null");
        }
        Resolution resolution = videoParameters.getResolution();
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }
        // The repository is queried only for high-weight resolutions. A resolution weight of
        // 500000 passes at once, while 600000 passes only if its stored weight is 10 or more, so a
        // stored 9 refuses it.
        return !isHighWeight(resolution.getWeight()) || weightRepository.getWeight(resolution) >= VERY_BAD_WEIGHT;
    }

    @Override
    public boolean isAllowedForMode(@NonNull MediaVideoMode mediaVideoMode) {
        if (mediaVideoMode == null) {
            throw new IllegalArgumentException("mediaVideoMode shouldn't be null");
        }
        return !isHighWeight(mediaVideoMode.getWeight())
                || weightRepository.getWeight(
                Resolution.create(mediaVideoMode.getWidth(), mediaVideoMode.getHeight())) >= VERY_BAD_WEIGHT;
    }
}
