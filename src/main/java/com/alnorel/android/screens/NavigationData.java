/*
 * Holds a non-empty array of intents to navigate with.
 */
package com.alnorel.android.screens;

import android.content.Intent;

import androidx.annotation.NonNull;

public class NavigationData {
    public final Intent[] intents;

    public NavigationData(@NonNull Intent... intents) {
        // Rejects an empty array, so at least one intent is stored. A null array fails with
        // NullPointerException on length.
        if (intents.length <= 0){
            throw new IllegalArgumentException("intents#length can't be less than 0");
        }
        // Stores the array as given, so later changes to it are visible here.
        this.intents = intents;
    }

    @NonNull
    public static NavigationData of(@NonNull Intent... intents) {
        return new NavigationData(intents);
    }
}
