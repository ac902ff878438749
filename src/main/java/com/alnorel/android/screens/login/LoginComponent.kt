/*
 * Login component scoped with PerActivity; its nested Factory declares no members.
 */
package com.alnorel.android.screens.login

import com.alnorel.android.di.PerActivity

@PerActivity
interface LoginComponent {

    interface Factory {
    }
}
