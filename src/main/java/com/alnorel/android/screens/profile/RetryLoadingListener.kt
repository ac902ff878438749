package com.alnorel.android.screens.profile

import android.view.View

/**
 * The retry button of the camera list's error: loads the tab's cameras again.
 */
class RetryLoadingListener(private val fragment: UserCameraFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.presenter?.reloadCameras()
    }
}
