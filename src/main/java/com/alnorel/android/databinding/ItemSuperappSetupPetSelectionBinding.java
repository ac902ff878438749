package com.alnorel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code R.layout.item_superapp_setup_pet_selection} designed
 * for use with view binding.
 */
public final class ItemSuperappSetupPetSelectionBinding implements ViewBinding {
    /**
     * This binding declares no view fields; getRoot is its only member.
     */
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
