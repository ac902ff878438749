/*
 * Empty marker annotation; SOURCE retention means the compiler drops it from class files.
 */
package com.alnorel.android.model.entity.pet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PetGender {
}
