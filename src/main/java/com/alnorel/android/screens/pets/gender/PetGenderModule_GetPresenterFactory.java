/*
 * Dagger factory that supplies a PetGenderContact.Presenter from PetGenderModule's static
 * getPresenter, taking no dependencies.
 */
package com.alnorel.android.screens.pets.gender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PetGenderModule_GetPresenterFactory implements Factory<PetGenderContact.Presenter> {
    private final PetGenderModule module;

    private PetGenderModule_GetPresenterFactory(PetGenderModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<PetGenderContact.Presenter> create(PetGenderModule module) {
        return new PetGenderModule_GetPresenterFactory(module);
    }

    @Override
    public final PetGenderContact.Presenter get() {
        // checkNotNull turns a null presenter into a NullPointerException with this message, so
        // get() never returns null.
        return (PetGenderContact.Presenter) Preconditions.checkNotNull(PetGenderModule.getPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
