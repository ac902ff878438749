/*
 * Converts network breed entities into BreedModel objects, either one at a time or as a list whose
 * elements each go through the single-item transform.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Breed;

import java.util.ArrayList;
import java.util.List;

class BreedModelMapper implements Mapper<Breed, BreedModel> {

    public BreedModelMapper() {
    }

    @Override
    @NonNull
    public BreedModel transform(@NonNull Breed breed) {
        if (breed == null) {
            throw new IllegalArgumentException("Breed can't be null");
        }
        // An empty code or localized name on the entity makes the BreedModel constructor throw, so
        // one bad entry aborts mapping of the whole list.
        return new BreedModel(breed.getCode(), breed.getLocalizedName());
    }

    @Override
    @NonNull
    public List<BreedModel> transform(@NonNull List<Breed> entities) {
        if (entities == null) {
            throw new IllegalArgumentException("List of breeds can't be null");
        }

        // The output keeps input order; an empty input list yields a new empty list.
        final List<BreedModel> list = new ArrayList<>();

        for (Breed breed : entities) {
            list.add(transform(breed));
        }
        return list;
    }

}
