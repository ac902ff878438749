/*
 * Declares a class with no fields, methods or explicit constructors.
 */
package com.alnorel.android.setup.helpers;

public class WifiSignalImageResolver {
}
