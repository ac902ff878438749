/*
 * Runs one care-video action (download, share or delete) through a presenter and relays its
 * progress and outcome. onCreate reads the Arguments from the bundle, injects the presenter
 * through the Dagger component, and starts the action on first creation only. The presenter then
 * drives this view through showProgress and the other View callbacks. Every ending path, including
 * the Cancel button, errors and hideProgress, goes through finish. finish posts ActionFinished and
 * dismisses the dialog. Specific outcomes are posted separately through sendResult under the same
 * request key.
 */
package com.alnorel.android.screens.care.processing

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.core.os.BundleCompat
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.R
import com.alnorel.android.helpers.DownloadProgressListener
import kotlinx.parcelize.Parcelize

/**
 * Downloads, shares or deletes the care videos of its arguments, showing the progress, and reports
 * the outcome to the parent fragment manager under PROCESS_CARE_VIDEOS_REQUEST_KEY.
 */
class ProcessCareVideosDialogFragment : DialogFragment(), ProcessCareVideoContract.View, DownloadProgressListener {

    @JvmField
    var presenter: ProcessCareVideoContract.Presenter? = null

    /**
     * Assigned in onCreate. finish reads it, so a finish before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var processArguments: Arguments
    /**
     * Created in onCreateDialog. showProgress uses safe calls, so updates arriving before the
     * dialog exists are dropped.
     */
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null

    @Parcelize
    data class Arguments(
        val careVideoActionDetails: CareVideoActionDetails,
        val type: CareVideoActionDetails.Type
    ) : Parcelable

    /**
     * Sealed, so a receiver can match all three cases exhaustively. Each case is Parcelable so it
     * can travel in the result Bundle.
     */
    sealed class ProcessCareVideosResult : Parcelable {

        @Parcelize
        data class CareVideosDeleted(val cubeId: Long, val videoIds: List<Long>) : ProcessCareVideosResult()

        @Parcelize
        data class CareVideoDownloaded(val cubeId: Long, val careVideoId: Long) : ProcessCareVideosResult()

        @Parcelize
        data class ActionFinished(val processingType: CareVideoActionDetails.Type) : ProcessCareVideosResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull makes a missing or wrong-typed argument fail at creation. The fragment
        // therefore has to be built with newInstance, which stores the arguments under the same
        // key.
        processArguments = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), ARGUMENTS_KEY, Arguments::class.java)
        )
        val application = AlnorelApplication.getInstance()
        DaggerProcessCareVideoComponent.createFactory()
            .create(application.applicationComponent, application.mappersComponent, this)
            .inject(this)
        // The view is set before either start call, so the presenter can call back at once.
        presenter?.setView(this)
        // Only on first creation; a recreated dialog does not start the action again.
        if (savedInstanceState == null) {
            // DELETE first loads the action details, and the ids later come back through
            // showVideoIds. Download and share start processing right away.
            if (processArguments.type == CareVideoActionDetails.Type.DELETE) {
                presenter?.loadActionDetails(processArguments.careVideoActionDetails)
            } else {
                presenter?.startProcessing(processArguments.careVideoActionDetails, processArguments.type)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // A maximum of 100 matches progress values shown as percentages in showProgress.
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        val text = TextView(context)
        progressBar = bar
        progressText = text
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 24 dp to pixels. On a screen with density 2.0 this gives 48 px of padding
            // on each side.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(text)
            addView(bar)
        }
        // A non-cancelable DialogFragment ignores the back button and outside touches. The Cancel
        // button is then the only way for the user to stop the action.
        isCancelable = false
        return AlertDialog.Builder(context)
            .setView(content)
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .create()
    }

    override fun onDestroy() {
        // Called before super so the presenter can stop its work while the fragment is still being
        // torn down.
        presenter?.destroy()
        super.onDestroy()
    }

    override fun onProgress(writtenBytes: Long, contentLength: Long) {
        // Raw byte counts from the download listener go to the presenter, which turns them into
        // the ProgressData shown by showProgress.
        presenter?.onBytesRead(writtenBytes, contentLength)
    }

    override fun showProgress(progressData: ProcessCareVideoContract.ProgressData) {
        progressBar?.progress = progressData.progress
        // For example, Loading with currentNumber 2, total 5 and progress 40 reads "2/5  40%". Any
        // other ProgressData reads just "40%".
        progressText?.text = when (progressData) {
            is ProcessCareVideoContract.ProgressData.Loading ->
                "${progressData.currentNumber}/${progressData.total}  ${progressData.progress}%"
            else -> "${progressData.progress}%"
        }
    }

    override fun hideProgress() {
        // The end of progress is treated as the end of the action, so the dialog closes and
        // reports ActionFinished.
        finish()
    }

    override fun showError() {
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun showDownloadedVideos(uris: List<Uri>?) {
        // A chooser opens only for SHARE with at least one uri. Downloads, and shares with a null
        // or empty list, just finish.
        if (processArguments.type == CareVideoActionDetails.Type.SHARE && !uris.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("video/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, null))
        }
        finish()
    }

    override fun showVideoIds(cubeId: Long, videoIds: List<Long>) {
        // Posts the deleted ids without closing the dialog. Closing comes later through finish.
        sendResult(ProcessCareVideosResult.CareVideosDeleted(cubeId, videoIds))
    }

    override fun showCareVideoReady(cubeId: Long, careVideoId: Long) {
        sendResult(ProcessCareVideosResult.CareVideoDownloaded(cubeId, careVideoId))
    }

    private fun sendResult(result: ProcessCareVideosResult) {
        // parentFragmentManager throws once the fragment is detached, so results arriving after
        // that are dropped.
        if (!isAdded) return
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to result))
    }

    private fun finish() {
        // Every finish posts ActionFinished under the same key, after any specific result posted
        // earlier.
        sendResult(ProcessCareVideosResult.ActionFinished(processArguments.type))
        // The state-loss variant lets the dismiss go ahead even after the host's state was saved.
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        private const val ARGUMENTS_KEY = "ARGUMENTS_KEY"
        private const val REQUEST_KEY = "PROCESS_CARE_VIDEOS_REQUEST_KEY"
        private const val RESULT_KEY = "PROCESS_CARE_VIDEOS_RESULT_KEY"

        @JvmStatic
        @JvmName("create")
        fun newInstance(params: Arguments): ProcessCareVideosDialogFragment =
            ProcessCareVideosDialogFragment().apply {
                // Passing the arguments through the bundle lets a recreated dialog read them back
                // in onCreate.
                setArguments(bundleOf(ARGUMENTS_KEY to params))
            }
    }
}
