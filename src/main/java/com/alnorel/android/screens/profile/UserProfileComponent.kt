/*
 * Interface marked @PerActivity, declaring only an empty nested Factory interface.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.di.PerActivity

@PerActivity
interface UserProfileComponent {

    interface Factory
}
