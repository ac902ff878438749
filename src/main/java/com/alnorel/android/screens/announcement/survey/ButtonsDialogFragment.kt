/*
 * Bottom sheet that shows a survey entry with two buttons. newInstance puts the EntryItem into the
 * arguments bundle, and entryItem reads it back lazily. onViewCreated fills the buttons view with
 * the entry's texts and hands it the listener.
 */
package com.alnorel.android.screens.announcement.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.alnorel.android.databinding.DialogSurveyButtonsBinding
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.android.screens.survey.SurveyEntryButtonsView

class ButtonsDialogFragment : EdgeToEdgeBottomSheetDialogFragment<DialogSurveyButtonsBinding>() {

    /**
     * Set this before onViewCreated. It is copied to the view only once, so a later assignment
     * doesn't reach the view. It isn't stored in the arguments, so a recreated fragment has null
     * until it is set again.
     */
    var listener: SurveyEntryButtonsView.Listener? = null

    /**
     * Lazy with no locking. requireNotNull throws if the arguments hold no EntryItem under
     * KEY_ENTRY_ITEM.
     */
    private val entryItem by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), KEY_ENTRY_ITEM, EntryItem::class.java))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogSurveyButtonsBinding {
        return DialogSurveyButtonsBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttons.apply {
            // This cast throws if actions is UpOrDown, so only entries with Buttons actions may be
            // passed to this fragment.
            val buttons = (entryItem.actions as EntryItem.Actions.Buttons)
            setData(
                SurveyEntryButtonsView.Data(
                    title = entryItem.title,
                    description = entryItem.subtitle,
                    primaryButtonText = buttons.positiveButton.title,
                    secondaryButtonText = buttons.negativeButton.title
                )
            )
            clickListener = listener
        }
    }

    companion object {
        private const val KEY_ENTRY_ITEM = "key_entry_item"

        @JvmStatic
        fun newInstance(
            entryItem: EntryItem
        ): ButtonsDialogFragment {
            return ButtonsDialogFragment().apply {
                arguments = bundleOf(
                    KEY_ENTRY_ITEM to entryItem,
                )
            }
        }
    }
}
