/*
 * Supplies gender presenters. A single shared factory instance lives in InstanceHolder, and each
 * get() creates a new PetGenderPresenter.
 */
package com.alnorel.android.screens.pets.gender;

import dagger.internal.Factory;

public final class PetGenderModule_ProvidePresenterFactory implements Factory {

    public static final class InstanceHolder {
        public static final PetGenderModule_ProvidePresenterFactory INSTANCE = new PetGenderModule_ProvidePresenterFactory();
    }

    @Override
    public Object get() {
        return new PetGenderPresenter();
    }
}
