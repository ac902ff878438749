/*
 * Setup view for the BT screens, adding no members.
 */
package com.alnorel.android.screens.setup.setup_process;

interface BTSetupView extends SetupContract.View {
}
