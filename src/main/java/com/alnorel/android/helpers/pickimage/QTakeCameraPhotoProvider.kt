/*
 * Takes a new photo with the camera on API 29 and later, once the CAMERA permission is granted.
 * Before launch, createIntent inserts an image row into the MediaStore under the DCIM relative
 * path. It stores that row's URI in uri and passes it as the capture output. Because the camera
 * writes straight into that URI, onActivityResult only needs a matching request code and
 * RESULT_OK, and it ignores the returned intent.
 */
package com.alnorel.android.helpers.pickimage

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.alnorel.android.R
import com.alnorel.android.helpers.MediaFileUtils

internal class QTakeCameraPhotoProvider(
    contextHost: ContextHost,
    requestCode: Int
) : BasePhotoProvider(
    contextHost,
    requestCode
) {

    override fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        listener: PickImageHelper.PermissionResultListener
    ): Boolean {
        val isPermissionResult = requestCode == this.requestCode
        // Only the first grant result is checked, which matches the single CAMERA permission;
        // an empty array counts as denied.
        val isGranted = isPermissionResult && grantResults.isNotEmpty() &&
            grantResults.first() != PERMISSION_DENIED
        // A denial is reported to the listener only for this provider's own request code. Results
        // for any other code just return false.
        if (!isGranted && isPermissionResult) {
            listener.onCameraPermissionDenied()
        }

        return isPermissionResult && isGranted
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return requestCode == this.requestCode && resultCode == Activity.RESULT_OK
    }

    @RequiresApi(29)
    override fun createIntent(vararg uri: Uri): Intent {
        // If hostContext or its content resolver is null, or the insert returns null, photoUri is
        // null. In that case uri is cleared and the capture intent carries a null output extra.
        val photoUri = hostContext?.contentResolver?.run {
            val collection =
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val values = ContentValues(3).apply {
                put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaFileUtils.createFileName(MediaFileUtils.Extension.JPEG)
                )
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    MediaFileUtils.getRelativePath(MediaFileUtils.ContentType.DCIM)
                )
            }
            insert(collection, values)
        }
        // The location is stored now because the result intent is never read, so this is the only
        // record of where the photo goes.
        this.uri = photoUri
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
    }

    override fun getMessageResId(): Int = R.string.account_profile_msg_take_photo

    override fun getRequiredPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)
}
