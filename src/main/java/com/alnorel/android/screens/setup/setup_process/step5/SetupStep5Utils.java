/*
 * Declares an empty public class with no fields or methods.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

public class SetupStep5Utils {
}
