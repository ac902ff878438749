/*
 * Declares an interface with no methods, so any class can implement it.
 */
package com.alnorel.android.common.assertions;

public interface ExceptionFactory {
}
