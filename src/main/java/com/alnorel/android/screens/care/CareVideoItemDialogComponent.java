package com.alnorel.android.screens.care;

import com.alnorel.android.di.PerActivity;

/**
 * Scoped per activity and used to inject the actions dialog and the item dialog.
 */
@PerActivity
interface CareVideoItemDialogComponent {
    void inject(CareVideoActionsDialogFragment dialog);

    void inject(CareVideoItemDialog dialog);
}
