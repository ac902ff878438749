/*
 * Contract for storing a weight from 0 to 10 for each Resolution. Every method is annotated
 * @WorkerThread, and both write methods may throw FailedToUpdateWeightException when the store
 * cannot be updated.
 */
package com.alnorel.android.repositories;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alnorel.android.core.network.entity.appconfig.Resolution;

import java.util.Map;

public interface ResolutionsWeightRepository {

    @WorkerThread
    void saveWeights(@NonNull Map<Resolution, Integer> resolutionsWithWeightsMap) throws FailedToUpdateWeightException;

    @WorkerThread
    @NonNull
    Map<Resolution, Integer> getAllWeights();

    @WorkerThread
    @IntRange(from = 0, to = 10)
    int getWeight(@NonNull Resolution resolution);

    @WorkerThread
    void setWeight(@NonNull Resolution resolution, @IntRange(from = 0, to = 10) int weight)
            throws FailedToUpdateWeightException;

}
