/*
 * Dependency component scoped per activity; its only job is to inject the treat replenishment
 * dialog.
 */
package com.alnorel.android.screens.drs.order;

import com.alnorel.android.di.PerActivity;

@PerActivity
public interface TreatReplenishmentComponent {
    void inject(TreatReplenishmentDialog treatReplenishmentDialog);
}
