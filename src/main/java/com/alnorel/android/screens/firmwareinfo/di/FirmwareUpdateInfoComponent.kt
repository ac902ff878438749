/*
 * Describes the per-activity Dagger graph for the firmware info screen, which injects
 * FirmwareUpdateInfoActivity. Its Factory builds it from the CoreComponent, the MappersComponent
 * and the screen's init arguments, so all three must exist before the activity is injected.
 */
package com.alnorel.android.screens.firmwareinfo.di

import com.alnorel.android.core.CoreComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoActivity
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoInitArguments

@PerActivity
interface FirmwareUpdateInfoComponent {

    fun inject(activity: FirmwareUpdateInfoActivity)

    interface Factory {
        fun create(
            coreComponent: CoreComponent,
            mappersComponent: MappersComponent,
            initArguments: FirmwareUpdateInfoInitArguments,
        ): FirmwareUpdateInfoComponent
    }
}
