/*
 * Declares no members; it is only a public class in the step 5 package.
 */
package com.alnorel.android.setup.screens.setup.step5;

public class SetupStep5Utils {
}
