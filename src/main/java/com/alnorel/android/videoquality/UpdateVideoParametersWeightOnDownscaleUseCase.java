/*
 * Declares one operation that adjusts a resolution's stored weight once a downscale outcome is
 * reported.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.NonNull;

import com.alnorel.android.core.network.entity.appconfig.VideoParameters;

public interface UpdateVideoParametersWeightOnDownscaleUseCase {
    void updateWeightDueToDownscale2(@NonNull VideoParameters videoParameters, boolean downscaled);
}
