/*
 * Callback through which the host is asked to show the sharing screen for a SharingType.
 */
package com.alnorel.android.screens.sharing;

interface CubeSharingContentHandler {
    void onSharingTypeSelected(SharingType sharingType);
}
