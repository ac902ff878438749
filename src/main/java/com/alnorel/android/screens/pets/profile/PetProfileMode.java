/*
 * Source-only marker annotation with no members; it is discarded on compilation.
 */
package com.alnorel.android.screens.pets.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PetProfileMode {
}
