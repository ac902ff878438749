/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.alnorel.android.screens.care.utils;

public class CareDateHelper {
}
