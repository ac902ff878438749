package com.alnorel.android.screens.pets.gender;

import com.hl.symetec.hy5;
import com.hl.symetec.y42;

public final class DaggerPetGenderComponent {

    public static final class Builder {}

    public static final class PetGenderComponentImpl implements PetGenderComponent {
        public final hy5<PetGenderContact.Presenter> presenterProvider;

        public PetGenderComponentImpl() {
            // Every instance takes its presenter provider from the single shared factory in
            // InstanceHolder.
            this.presenterProvider = y42.c(PetGenderModule_ProvidePresenterFactory.InstanceHolder.INSTANCE);
        }
    }
}
