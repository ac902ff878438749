/*
 * Converts OriginalPhotoResolution entities into OriginalPhotoResolutionModel values, either one
 * at a time or as a list. Both paths go through the same static toModel conversion, and the class
 * keeps no fields.
 */
package com.alnorel.android.model;

import com.alnorel.android.model.entity.feed.OriginalPhotoResolution;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for {@link OriginalPhotoResolution} to {@link OriginalPhotoResolutionModel}.<br/>
 * Thread-safe
 */
class OriginalPhotoResolutionModelMapper implements Mapper<OriginalPhotoResolution, OriginalPhotoResolutionModel> {

    @Override
    public OriginalPhotoResolutionModel transform(OriginalPhotoResolution originalPhotoResolution) {
        return toModel(originalPhotoResolution);
    }

    /**
     * Static and stateless, and shared by both transform overloads so that single and list
     * conversion apply the same null check.
     */
    private static OriginalPhotoResolutionModel toModel(OriginalPhotoResolution originalPhotoResolution) {
        if (originalPhotoResolution == null) {
            throw new IllegalArgumentException("OriginalPhotoResolution can't be null");
        }
        return new OriginalPhotoResolutionModel(originalPhotoResolution.width, originalPhotoResolution.height);
    }

    @Override
    public List<OriginalPhotoResolutionModel> transform(List<OriginalPhotoResolution> originalPhotoResolutionList) {
        // A null list throws IllegalArgumentException, while an empty list yields a new empty
        // list.
        if (originalPhotoResolutionList == null) {
            throw new IllegalArgumentException("OriginalPhotoResolution collection can't be null");
        }
        // Presized to the input length. A null element inside the list makes toModel throw,
        // abandoning the partly built result.
        List<OriginalPhotoResolutionModel> originalPhotoResolutionModels = new ArrayList<>(originalPhotoResolutionList.size());
        for (OriginalPhotoResolution originalPhotoResolution : originalPhotoResolutionList) {
            originalPhotoResolutionModels.add(OriginalPhotoResolutionModelMapper.toModel(originalPhotoResolution));
        }
        return originalPhotoResolutionModels;
    }
}
