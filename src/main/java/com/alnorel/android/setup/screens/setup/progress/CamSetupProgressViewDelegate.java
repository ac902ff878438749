/*
 * Empty subclass of SetupProgressViewDelegate that adds no members of its own.
 */
package com.alnorel.android.setup.screens.setup.progress;

class CamSetupProgressViewDelegate extends SetupProgressViewDelegate {

}
