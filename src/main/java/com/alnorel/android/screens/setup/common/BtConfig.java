/*
 * Has no members, and its private constructor keeps it from being instantiated.
 */
package com.alnorel.android.screens.setup.common;

public final class BtConfig {

    private BtConfig() {}
}
