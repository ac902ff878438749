/*
 * Lowers the stored weight of a high-weight resolution each time a downscale is reported for it.
 * updateWeightDueToDownscale2 first validates its input. Only when the resolution weight is at or
 * above the threshold and downscaled is true does downscale2 read the repository weight, subtract
 * the penalty, clamp the result at zero and write it back.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.repositories.FailedToUpdateWeightException;
import com.alnorel.android.repositories.ResolutionsWeightRepository;

class UpdateVideoParametersWeightOnDownscaleUseCaseImpl implements UpdateVideoParametersWeightOnDownscaleUseCase {

    private static final String TAG = "UpdateVideoParametersWeightOnDownscaleUseCaseImpl";
    /**
     * Same value as HIGH_WEIGHT in IsAllowableVideoModeUseCaseImpl, so the resolutions penalised
     * here are the ones that check gates.
     */
    private static final int HIGH_WEIGHT_THRESHOLD = 589824; // 1024x576
    private static final int WEIGHT_PUNISHMENT_PENALTY = 4;

    @NonNull private final ResolutionsWeightRepository weightRepository;

    UpdateVideoParametersWeightOnDownscaleUseCaseImpl(@NonNull ResolutionsWeightRepository weightRepository) {
        if (weightRepository == null) {
            throw new IllegalArgumentException("weightRepository shouldn't be null");
        }
        this.weightRepository = weightRepository;
    }

    private void downscale2(@NonNull VideoParameters videoParameters) {
        PlottLogger.debug(TAG, "downscale()");
        Resolution resolution = videoParameters.getResolution();
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }
        // Example: a stored weight of 13 becomes 9, which falls below the VERY_BAD_WEIGHT of 10
        // used by IsAllowableVideoModeUseCaseImpl, so that resolution is then refused; a stored 3
        // would become -1 and is clamped to 0.
        int weight = weightRepository.getWeight(resolution) - WEIGHT_PUNISHMENT_PENALTY;
        if (weight < 0) {
            weight = 0;
        }
        try {
            weightRepository.setWeight(resolution, weight);
        } catch (FailedToUpdateWeightException e) {
            PlottLogger.errorWithThrowable(TAG, e, "Cannot update weight!");
        }
    }

    private boolean isHighWeight(@NonNull VideoParameters videoParameters) {
        Resolution resolution = videoParameters.getResolution();
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }
        return resolution.getWeight() >= HIGH_WEIGHT_THRESHOLD;
    }

    @Override
    public void updateWeightDueToDownscale2(@NonNull VideoParameters videoParameters, boolean downscaled) {
        if (videoParameters == null) {
            throw new IllegalArgumentException("videoParameters shouldn't be null");
        }
        PlottLogger.debug(TAG, "updateWeightDueToDownscale(): videoParameters=" + videoParameters);
        if (isHighWeight(videoParameters) && downscaled) {
            downscale2(videoParameters);
        } else {
            PlottLogger.debug(TAG, "There's no need to update weight for normal performance mode");
        }
    }
}
