/*
 * Dagger subcomponent in the per-activity scope that injects SmartFiltersSelectionActivity with
 * bindings from SmartFiltersModule.
 */
package com.alnorel.android.screens.preview.filters

import com.alnorel.android.di.PerActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = [SmartFiltersModule::class])
interface SmartFiltersComponent {

    fun inject(fragment: SmartFiltersSelectionActivity)

}
