/*
 * Shows a bottom sheet that presents one like/dislike survey entry. newInstance stores the
 * EntryItem in the arguments bundle, and the item is read back lazily when the view is created.
 * onViewCreated then copies the item's title and subtitle, plus the listener passed to
 * setListener, into the likeDislike view. The listener is copied only once, so it must be set
 * before the view is created, and a fragment the system recreates starts with a null listener.
 */
package com.alnorel.android.screens.announcement.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.alnorel.android.databinding.DialogSurveyLikeDislikeBinding
import com.alnorel.android.libstyle.dialog.EdgeToEdgeBottomSheetDialogFragment
import com.alnorel.android.screens.survey.SurveyEntryLikeDislikeView

class LikeDislikeDialogFragment :
    EdgeToEdgeBottomSheetDialogFragment<DialogSurveyLikeDislikeBinding>() {

    /**
     * Reads the item from arguments on first access and throws if the fragment was built without
     * newInstance, because the argument is then absent.
     */
    private val entryItem by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), KEY_ENTRY_ITEM, EntryItem::class.java)
        )
    }

    private var listener: SurveyEntryLikeDislikeView.Listener? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogSurveyLikeDislikeBinding {
        return DialogSurveyLikeDislikeBinding.inflate(inflater, container, attachToRoot)
    }

    fun setListener(listener: SurveyEntryLikeDislikeView.Listener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view keeps whatever listener is set at this moment; a later setListener call does
        // not reach it.
        with(requireBinding().likeDislike) {
            title = entryItem.title
            description = entryItem.subtitle
            clickListener = listener
        }
    }

    companion object {
        private const val KEY_ENTRY_ITEM = "key_entry_item"

        @JvmStatic
        fun newInstance(entryItem: EntryItem): LikeDislikeDialogFragment {
            return LikeDislikeDialogFragment().apply {
                arguments = bundleOf(KEY_ENTRY_ITEM to entryItem)
            }
        }
    }
}
