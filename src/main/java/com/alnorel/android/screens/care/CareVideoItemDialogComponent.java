package com.alnorel.android.screens.care;

import com.alnorel.android.di.PerActivity;

/**
 * Scoped per activity and used only to inject the actions dialog.
 */
@PerActivity
interface CareVideoItemDialogComponent {
    void inject(CareVideoActionsDialogFragment dialog);
}
