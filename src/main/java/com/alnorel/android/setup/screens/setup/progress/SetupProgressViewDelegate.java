/*
 * Abstract base with no members, extended by the progress view delegates in this package.
 */
package com.alnorel.android.setup.screens.setup.progress;

public abstract class SetupProgressViewDelegate {
}
