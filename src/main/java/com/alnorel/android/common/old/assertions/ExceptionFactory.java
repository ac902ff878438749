/*
 * Creates the unchecked exception an Assertions guard throws; it is called only after a check has
 * failed.
 */
package com.alnorel.android.common.old.assertions;

public interface ExceptionFactory {
    RuntimeException create();
}
