/*
 * Turns network Kind entities into KindModel objects and hands each kind's breed list to an
 * injected breed mapper. The list overload calls the single-item transform for each entry, so a
 * failure in any breed of any kind stops the whole conversion.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Breed;
import com.alnorel.android.core.network.entity.pet.Kind;

import java.util.ArrayList;
import java.util.List;

class KindModelMapper implements Mapper<Kind, KindModel> {

    private final Mapper<Breed, BreedModel> mBreedModelMapper;

    /**
     * The breed mapper is required up front, so a null one is rejected here rather than at the
     * first transform.
     */
    public KindModelMapper(@NonNull Mapper<Breed, BreedModel> breedModelMapper) {
        if (breedModelMapper == null) {
            throw new IllegalArgumentException("BreedModelMapper can't be null");
        }
        mBreedModelMapper = breedModelMapper;
    }

    @Override
    @NonNull
    public KindModel transform(@NonNull Kind entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Kind can't be null");
        }
        // The entity's breed list goes straight to the breed mapper, so its null and empty
        // handling decides what happens to a kind with no breeds.
        return new KindModel(
                entity.getKind(),
                entity.getLocalizedKind(),
                mBreedModelMapper.transform(entity.getBreeds())
        );
    }

    @NonNull
    @Override
    public List<KindModel> transform(@NonNull List<Kind> entities) {
        if (entities == null) {
            throw new IllegalArgumentException("List of kindAndBreeds can't be null");
        }

        // The list is presized to the input size, and order is preserved.
        final List<KindModel> list = new ArrayList<>(entities.size());
        for (Kind kind : entities) {
            list.add(transform(kind));
        }
        return list;
    }
}
