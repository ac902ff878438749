/*
 * Callback a page calls to ask its host dialog to close.
 */
package com.alnorel.android.screens.care.onboarding;

interface CareDismissListener {

    void onDismiss();

}
