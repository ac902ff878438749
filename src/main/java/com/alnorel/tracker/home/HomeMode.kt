/*
 * Lists the modes the home screen can enter; walk start is the only one.
 */
package com.alnorel.tracker.home

internal sealed interface HomeMode {
    data object StartWalkMode : HomeMode
}
