/*
 * Exposes a SequenceGenerator; DaggerPetcUtilityComponent implements it by asking a factory on
 * each call.
 */
package com.alnorel.android.util;

import com.alnorel.android.helpers.SequenceGenerator;

public interface PetcUtilityComponent {
    SequenceGenerator getSequenceGenerator();
}
