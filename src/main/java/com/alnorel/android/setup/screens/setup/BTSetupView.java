/*
 * View type for the BT setup flow that adds nothing to SetupContract.View.
 */
package com.alnorel.android.setup.screens.setup;

interface BTSetupView extends SetupContract.View {
}
