/*
 * Per-activity scoped component for the device preview screen: Factory.create builds it from the
 * application and mapper components, then inject fills DevicePreviewActivity.
 */
package com.alnorel.android.screens.preview

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.MappersComponent

@PerActivity
interface DevicePreviewComponent {

    interface Factory {
        fun create(
            alnorelApplicationComponent: AlnorelApplicationComponent,
            mappersComponent: MappersComponent
        ): DevicePreviewComponent
    }

    fun inject(activity: DevicePreviewActivity)
}
