/*
 * Shows one startup announcement as an edge-to-edge bottom sheet. newInstance puts the model into
 * the fragment arguments, and onViewCreated reads it back lazily and binds it into the layout. The
 * close view only dismisses the sheet. The action button opens the announcement's URL in a browser
 * and then dismisses.
 */
package com.alnorel.android.screens.announcement.startupannouncement

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.databinding.DialogStartupAnnouncementBinding
import com.alnorel.android.helpers.loadUrl
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment

class StartupAnnouncementDialogFragment : EdgeToEdgeBottomSheetDialogFragment<DialogStartupAnnouncementBinding>() {

    override fun isEdgeToEdgeEnabled(): Boolean = true

    /**
     * Read only on first use, from onViewCreated on the main thread, so no lock is needed.
     * requireArguments throws if the arguments were never set, and requireNotNull throws if they
     * hold no model, so instances must come from newInstance.
     */
    private val announcementModel by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                KEY_START_UP_ANNOUNCEMENT,
                StartupAnnouncementModel::class.java
            )
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogStartupAnnouncementBinding {
        // Always inflates detached and ignores attachToParent.
        return DialogStartupAnnouncementBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindContent(announcementModel)

        // Pads the close view by the system bar insets so that it stays clear of the status and
        // navigation bars while the sheet draws edge to edge.
        val attacher = Insetter.builder().padding(WindowInsetsCompat.Type.systemBars())

        attacher.applyToView(binding.secondaryImage)
    }

    private fun bindContent(startupAnnouncementModel: StartupAnnouncementModel) {
        with(binding) {
            secondaryImage.setOnClickListener(::onCloseClicked)
            image.loadUrl(startupAnnouncementModel.imageUrl)
            animation.setAnimationFromUrl(startupAnnouncementModel.lottieAnimationUrl)
            text.text = startupAnnouncementModel.title

            button.text = startupAnnouncementModel.action.text
            button.setOnClickListener {
                onActionClicked(startupAnnouncementModel, it)
            }

            // A new adapter is created on each bind, and the bullet list is submitted to it once.
            list.adapter = StartupAnnouncementBulletAdapter().also {
                it.submitList(startupAnnouncementModel.bullets)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Starts the browser before dismissing, while the fragment still has a context for
     * requireContext.
     */
    private fun onActionClicked(it: StartupAnnouncementModel, view: View) {
        openLink(it.action.url)
        dismiss()
    }

    private fun openLink(url: String) {
        startActivity(BrowserHelper.createBrowserIntent(requireContext(), Uri.parse(url)))
    }

    companion object {

        /**
         * The same key is used by newInstance to write the model and by announcementModel to read
         * it.
         */
        private const val KEY_START_UP_ANNOUNCEMENT = "START_UP_ANNOUNCEMENT_KEY"

        fun newInstance(announcementModel: StartupAnnouncementModel) =
            StartupAnnouncementDialogFragment().apply {
                arguments = bundleOf(KEY_START_UP_ANNOUNCEMENT to announcementModel)
            }
    }
}
