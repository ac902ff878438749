package com.alnorel.android.helpers.pickimage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alnorel.android.R

internal class QGalleryPhotoProvider(
    contextHost: ContextHost,
    requestCode: Int
) : BasePhotoProvider(
    contextHost,
    requestCode
) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val isErrorResult = requestCode != this.requestCode || resultCode != Activity.RESULT_OK
        if (isErrorResult) return false

        data?.let {
            it.data?.let { uri = it }
        }
        // Returns true only when an image URI came back. An OK result with no data leaves uri
        // unchanged and returns false.
        return data?.data != null
    }

    override fun createIntent(vararg uri: Uri): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        // If hostContext is null, the chooser gets a null title.
        return Intent.createChooser(intent, hostContext?.getString(R.string.choose_image_action))
    }

    override fun getMessageResId(): Int = R.string.message_image_masked
}
