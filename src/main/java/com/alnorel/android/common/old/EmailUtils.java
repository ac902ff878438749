/*
 * Declares a class with no members and no behaviour.
 */
package com.alnorel.android.common.old;

public class EmailUtils {
}
