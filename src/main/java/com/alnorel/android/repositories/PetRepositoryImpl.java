/*
 * Exposes pet operations over PrivateApi as RxJava singles that unwrap each response's data
 * payload. Id arguments are checked when the method is called, through validateId or the inline
 * check in updatePet. A value below 1 therefore throws IllegalArgumentException straight to the
 * caller instead of arriving as an error signal on subscription. uploadPetPhoto chains three
 * steps: build the multipart image part, send it, then reload the pet through getPet, so the
 * caller gets the updated pet rather than the upload reply.
 */
package com.alnorel.android.repositories;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.MultipartBody;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleResumeNext;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.pet.Pet;
import com.alnorel.android.core.network.entity.requests.UpdatePetRequest;
import com.alnorel.android.helpers.OkHttpPartBuildHelper;
import com.alnorel.android.helpers.UploadPhotoType;

import java.util.concurrent.Callable;

public class PetRepositoryImpl implements PetRepository {

    public final PrivateApi api;
    /**
     * In this class it is read only by uploadPetPhoto, to build the image part.
     */
    public final Context context;

    public PetRepositoryImpl(@NonNull PrivateApi api, @NonNull Context context) {
        this.api = api;
        this.context = context;
    }

    @Override
    @NonNull
    public SingleMap getPets() {
        return new SingleMap<>(api.getLocalizedPetKindsAndBreeds(),
                response -> response.getData().getItems());
    }

    @Override
    @NonNull
    public SingleMap uploadPetPhoto(@IntRange(from = 1) final long id,
                                    @NonNull final Uri imageUri) {
        validateId(id);
        if (Uri.EMPTY.equals(imageUri)) {
            throw new IllegalArgumentException("Image uri can't be null or empty");
        }
        // The part is built with the two 640 arguments. Wrapping the callable in
        // SingleFromCallable below means this work runs only on subscription, not when
        // uploadPetPhoto is called.
        final Callable partCallable =
                OkHttpPartBuildHelper.createPartCallable(context, UploadPhotoType.AVATAR, imageUri, 640, 640);
        // On subscription: build the part, upload it with updatePetProfilePicture, drop the upload
        // result and fetch the pet with getPet(id). The outer identity map passes that pet through
        // unchanged. An error at any step ends the chain with that error.
        return new SingleMap<>(
                new SingleFlatMap<>(new SingleFromCallable<MultipartBody.Part>(partCallable),
                        part -> api.updatePetProfilePicture(id, part).flatMap(image -> getPet(id))),
                pet -> pet);
    }

    @Override
    @NonNull
    public SingleMap createPet(@NonNull Pet pet) {
        // The caller receives the pet from the response data, not the argument passed in.
        return new SingleMap<>(api.createPet(pet),
                response -> response.getData());
    }

    @Override
    @NonNull
    public Completable deletePet(@IntRange(from = 1) long petId) {
        // Checked before the API call, so a bad id throws here rather than yielding a failing
        // Completable.
        validateId(petId);
        return api.deletePet(petId);
    }

    @Override
    @NonNull
    public SingleMap getPet(@IntRange(from = 1) long petId) {
        validateId(petId);
        return new SingleMap<>(api.getPet(petId),
                response -> response.getData());
    }

    @Override
    @NonNull
    public SingleResumeNext getUserPets(@IntRange(from = 1) long userId) {
        validateId(userId);
        // Resumes with Single.error of the same throwable, so subscribers see the original error
        // from the fetch or the mapping.
        return new SingleResumeNext<>(
                new SingleMap<>(api.getUserPets(userId), response -> response.getData().getItems()),
                error -> Single.error(error));
    }

    @Override
    @NonNull
    public SingleMap updatePet(@IntRange(from = 1) long userId,
                                                        @NonNull UpdatePetRequest updatePetRequest) {
        // Same lower bound as validateId, checked inline with its own message.
        if (userId < 1) {
            throw new IllegalArgumentException("Pet id can't be less than 1");
        }
        return new SingleMap<>(api.updatePet(userId, updatePetRequest),
                response -> response.getData());
    }

    /**
     * Id precondition used by most methods here: ids start at 1. For example, validateId(0) and
     * validateId(-5) throw IllegalArgumentException, while validateId(1) returns normally.
     */
    public static void validateId(long id) {
        if (id < 1) {
            throw new IllegalArgumentException("Id can't be less than 1");
        }
    }
}
