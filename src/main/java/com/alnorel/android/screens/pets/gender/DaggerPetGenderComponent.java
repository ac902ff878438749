/*
 * Wires the pet-gender presenter. Each PetGenderComponentImpl wraps the shared factory in
 * DoubleCheck, so its provider builds one presenter on the first get() and returns that same
 * instance afterwards.
 */
package com.alnorel.android.screens.pets.gender;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerPetGenderComponent {

    public static final class Builder {}

    public static final class PetGenderComponentImpl implements PetGenderComponent {
        public final Provider<PetGenderContact.Presenter> presenterProvider;

        public PetGenderComponentImpl() {
            this.presenterProvider = DoubleCheck.provider(PetGenderModule_ProvidePresenterFactory.InstanceHolder.INSTANCE);
        }
    }
}
