/*
 * Holds a kind model and a mutable selected flag. Both fields start as null and false and are set
 * by callers.
 */
package com.alnorel.android.screens.pets.kind;

import com.alnorel.android.model.KindModel;

class KindModelWrapper {
    public KindModel kindModel;
    public boolean selected;

    public KindModelWrapper() {
    }
}
