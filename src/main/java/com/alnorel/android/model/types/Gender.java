/*
 * Three fixed gender values, with no data or behavior attached.
 */
package com.alnorel.android.model.types;

public enum Gender {

    MALE,
    FEMALE,
    UNDEFINED

}
