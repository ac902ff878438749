/*
 * Stores a weight from 0 to 10 for each video resolution in a private SharedPreferences file, with
 * one int entry per resolution keyed as width, x, height (e.g. 1920x1080). Writes go through toKey
 * and are committed synchronously, and a failed commit becomes FailedToUpdateWeightException.
 * getAllWeights reverses the key format and skips keys it can't parse. getWeight falls back to 10
 * for a resolution with no stored weight.
 */
package com.alnorel.android.repositories;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.core.network.entity.appconfig.Resolution;

import java.util.HashMap;
import java.util.Map;

public class ResolutionsWeightRepositoryImpl implements ResolutionsWeightRepository {

    private final SharedPreferences preferences;

    public ResolutionsWeightRepositoryImpl(@NonNull Context context) {
        // getAllWeights reads every key in this file as a resolution and casts every value to
        // Integer, so this file must hold only weight entries.
        this.preferences = context.getSharedPreferences("videoParametersWeights", Context.MODE_PRIVATE);
    }

    @Override
    public void saveWeights(@NonNull Map<Resolution, Integer> resolutionsWithWeightsMap) throws FailedToUpdateWeightException {
        if (resolutionsWithWeightsMap == null) {
            throw new IllegalArgumentException("resolutionsWithWeightsMap shouldn't be null");
        }
        if (resolutionsWithWeightsMap.isEmpty()) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        Integer weight;
        for (Map.Entry<Resolution, Integer> entry : resolutionsWithWeightsMap.entrySet()) {
            weight = entry.getValue();
            if (weight < 0) {
                throw new IllegalArgumentException("weight shouldn't be less than 0: " + weight);
            } else if (weight > 10) {
                throw new IllegalArgumentException("weight shouldn't be greater than 10: " + weight);
            }
            editor.putInt(toKey(entry.getKey()), weight);
        }
        // commit() writes synchronously and reports failure, unlike apply(), which is why these
        // methods are meant for a worker thread.
        if (!editor.commit()) {
            throw new FailedToUpdateWeightException();
        }
    }

    @NonNull
    @Override
    public Map<Resolution, Integer> getAllWeights() {
        // Every stored key is treated as a resolution candidate; bad keys are logged and skipped,
        // not removed.
        final Map<String, ?> allSettings = preferences.getAll();
        final Map<Resolution, Integer> allWeights = new HashMap<>(allSettings.size());

        String resolutionString;
        int connectorSymbolPosition;
        Integer weight;
        int width;
        int height;
        for (Map.Entry<String, ?> weightForResolutionCandidate : allSettings.entrySet()) {
            resolutionString = weightForResolutionCandidate.getKey();
            weight = (Integer) weightForResolutionCandidate.getValue();
            if (TextUtils.isEmpty(resolutionString)) {
                PlottLogger.warn(ResolutionsWeightRepositoryImpl.class.getSimpleName(), "resolutionString is empty");
                continue;
            }
            // For example, 1280x720 gives position 4, width 1280 and height 720. A key starting
            // with x (position 0) or lacking x (-1) is skipped.
            connectorSymbolPosition = resolutionString.indexOf("x");
            if (connectorSymbolPosition <= 0) {
                PlottLogger.warn(ResolutionsWeightRepositoryImpl.class.getSimpleName(),
                        "connectorSymbolPosition=" + connectorSymbolPosition + " is invalid in resolutionString=" + resolutionString);
                continue;
            }
            try {
                // Width and height are parsed separately so the log says which half failed. For
                // example, 1280x has an empty height, so only that entry is skipped.
                width = Integer.parseInt(resolutionString.substring(0, connectorSymbolPosition));
            } catch (Throwable throwable) {
                PlottLogger.errorWithThrowable(ResolutionsWeightRepositoryImpl.class.getSimpleName(), throwable,
                        "Failed to parse width in resolutionString=" + resolutionString);
                continue;
            }
            try {
                height = Integer.parseInt(resolutionString.substring(connectorSymbolPosition + 1));
            } catch (Throwable throwable) {
                PlottLogger.errorWithThrowable(ResolutionsWeightRepositoryImpl.class.getSimpleName(), throwable,
                        "Failed to parse height in resolutionString=" + resolutionString);
                continue;
            }
            allWeights.put(Resolution.create(width, height), weight);
        }
        return allWeights;
    }

    @IntRange(from = 0, to = 10)
    @Override
    public int getWeight(@NonNull Resolution resolution) {
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }
        // A resolution with no stored weight gets the top weight, 10.
        return preferences.getInt(toKey(resolution), 10);
    }

    @Override
    public void setWeight(@NonNull Resolution resolution, @IntRange(from = 0, to = 10) int weight) throws FailedToUpdateWeightException {
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }
        putWeight(toKey(resolution), weight);
    }

    @NonNull
    private String toKey(@NonNull Resolution resolution) {
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }
        // Must match the parsing in getAllWeights, which splits at the first x.
        return resolution.getWidth() + "x" + resolution.getHeight();
    }

    /**
     * Checks the same 0 to 10 range as saveWeights; the synchronous commit makes a failed write
     * surface as FailedToUpdateWeightException.
     */
    private void putWeight(@NonNull String key, @IntRange(from = 0, to = 10) int weight) throws FailedToUpdateWeightException {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key can't be null");
        }
        if (weight < 0) {
            throw new IllegalArgumentException("weight shouldn't be less than 0: " + weight);
        } else if (weight > 10) {
            throw new IllegalArgumentException("weight shouldn't be greater than 10: " + weight);
        }
        if (!preferences.edit()
                .putInt(key, weight)
                .commit()) {
            throw new FailedToUpdateWeightException();
        }
    }


}
