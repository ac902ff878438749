/*
 * Supplies SequenceGenerator objects; provideSequenceGenerator constructs a new one on every call.
 */
package com.alnorel.android.util;

import com.alnorel.android.helpers.SequenceGenerator;

class PetcUtilityModule {
    static SequenceGenerator provideSequenceGenerator() {
        return new SequenceGenerator();
    }
}
