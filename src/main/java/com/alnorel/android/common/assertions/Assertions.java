/*
 * Declares a final class that has no members and cannot be subclassed.
 */
package com.alnorel.android.common.assertions;

public final class Assertions {
}
