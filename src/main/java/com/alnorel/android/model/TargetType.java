/*
 * Two target kinds with no attached data. Ordinals follow declaration order, so user is 0.
 */
package com.alnorel.android.model;

public enum TargetType {
    user,
    alnorel
}
