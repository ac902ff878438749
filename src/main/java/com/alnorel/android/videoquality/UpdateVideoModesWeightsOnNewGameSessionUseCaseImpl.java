/*
 * Raises the weight of every video mode below 10 by one, leaves weights of 10 or more unchanged
 * with a log line, and saves the whole map back. The work runs lazily, only when the returned
 * observable is subscribed.
 */
package com.alnorel.android.videoquality;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.ResolutionsWeightRepository;
import com.alnorel.logger.Logger;
import com.alnorel.petc.model.media.MediaVideoMode;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

class UpdateVideoModesWeightsOnNewGameSessionUseCaseImpl extends UpdateVideoModesWeightsOnNewGameSessionUseCase {

    private final ResolutionsWeightRepository weightRepository;

    UpdateVideoModesWeightsOnNewGameSessionUseCaseImpl(ResolutionsWeightRepository weightRepository) {
        if (weightRepository == null) {
            throw new IllegalArgumentException("weightRepository shouldn't be null");
        }
        this.weightRepository = weightRepository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // put is called only with keys the map already holds, so each call replaces a
                // value instead of adding an entry. Example: {A=3, B=9, C=12} becomes {A=4, B=10,
                // C=12}, and B then stays at 10 in later sessions.
                Map<MediaVideoMode, Integer> updatedMap = weightRepository.getWeights();
                for (Map.Entry<MediaVideoMode, Integer> mode : updatedMap.entrySet()) {

                    int currentWeight = mode.getValue();
                    if (currentWeight >= 10) {
                        Logger.info(LogScopes.VIDEO_QUALITY, "UpdateVideoModesWeightsOnNewGameSessionUseCaseImpl",
                                "Ignore " + mode.getKey() + " because weight is " + currentWeight);

                    } else {
                        updatedMap.put(mode.getKey(), ++currentWeight);
                    }
                }
                // The map is saved once after the loop. A null weight throws on unboxing before
                // this point, so nothing is saved in that case.
                weightRepository.saveWeights(updatedMap);
                return null;
            }
        });
    }
}
