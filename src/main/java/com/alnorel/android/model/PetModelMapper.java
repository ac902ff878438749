/*
 * Converts network Pet entities into PetModel objects, turning gender, birthday and kind into
 * model types and copying the remaining fields unchanged. The list overload maps each pet in order
 * through the single-item transform.
 */
package com.alnorel.android.model;

import androidx.annotation.NonNull;

import com.alnorel.android.common.TimestampHelper;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.network.entity.pet.Pet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PetModelMapper implements Mapper<Pet, PetModel> {

    public PetModelMapper() {
    }

    @Override
    @NonNull
    public PetModel transform(@NonNull Pet pet) {
        // A null gender stays null instead of going to from, which would throw on a null switch.
        final PetGenderModel genderModel = pet.getGender() == null ? null : PetGenderModel.from(pet.getGender());
        // The birthday is turned into a Date before construction, so PetModel receives a Date
        // rather than the raw value.
        final Date birthday = TimestampHelper.parseDate(pet.getBirthday());
        // Arguments follow PetModel's constructor order, starting with the weight group; kind is
        // converted with PetModel.Kind.fromValue, while breed and web link pass through unchanged.
        return new PetModel(
                pet.getWeightGroup(),
                pet.getId(),
                pet.getName(),
                pet.getAvatarUrl(),
                genderModel,
                pet.getWeightInGrams(),
                birthday,
                PetModel.Kind.fromValue(pet.getKind()),
                pet.getBreed(),
                pet.getWebLink()
        );
    }

    @NonNull
    @Override
    public List<PetModel> transform(@NonNull List<Pet> entities) {
        // An empty input yields an empty list, presized to the input size.
        final List<PetModel> out = new ArrayList<>(entities.size());
        for (Pet pet : entities) {
            out.add(transform(pet));
        }
        return out;
    }
}
