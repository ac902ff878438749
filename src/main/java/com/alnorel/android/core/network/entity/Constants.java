/*
 * Converts between booleans and the "on"/"off" strings used in JSON fields.
 */
package com.alnorel.android.core.network.entity;

public class Constants {

    public static final String ON = "on";
    public static final String OFF = "off";

    public static String booleanAsOnOf(boolean value) {
        return value ? ON : OFF;
    }

    /**
     * A missing value stays missing: null maps to null rather than to OFF.
     */
    public static String booleanAsOnOfNullable(Boolean value) {
        if (value == null) {
            return null;
        }
        return value ? ON : OFF;
    }

    /**
     * Matching is exact and case-sensitive. Null or any other text, such as "On", throws
     * IllegalStateException instead of falling back to a default.
     */
    public static boolean onOffAsBoolean(String value) {
        if (ON.equals(value)) {
            return true;
        } else if (OFF.equals(value)) {
            return false;
        } else {
            throw new IllegalStateException("Can not parse [" + value + "] on or off required.");
        }
    }

}
