/*
 * Fragment-scoped component that declares only an empty nested Factory interface.
 */
package com.alnorel.android.screens.announcement

import com.alnorel.android.di.PerFragment

@PerFragment
interface HomeAnnouncementComponent {

    interface Factory
}
