/*
 * Annotated @PerActivity, with no members beyond an empty nested Factory interface.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.di.PerActivity

@PerActivity
interface UserCameraComponent {
    interface Factory
}
