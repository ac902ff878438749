/*
 * Hands out one SequenceGenerator, created on the first request.
 */
package com.alnorel.android.petc.api.di;

import com.alnorel.android.common.old.SequenceGenerator;

public class PetcUtilityModule {

    /**
     * The field is static, so the generator is shared by every module instance, and so by every
     * component built from one.
     */
    private static SequenceGenerator sequenceGenerator;

    SequenceGenerator provideSequenceGenerator() {
        if (sequenceGenerator == null) {
            sequenceGenerator = new SequenceGenerator();
        }
        return sequenceGenerator;
    }
}
