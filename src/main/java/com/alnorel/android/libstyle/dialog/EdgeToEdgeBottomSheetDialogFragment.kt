package com.alnorel.android.libstyle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose content comes from a [ViewBinding]. Subclasses choose whether the sheet opens
 * expanded, fills the screen, can be dismissed by the user, and draws behind the system bars.
 */
abstract class EdgeToEdgeBottomSheetDialogFragment<B : ViewBinding> : BottomSheetDialogFragment(), FragmentViewBinder<B> {

    private var _binding: B? = null

    /**
     * Only available between [onCreateView] and [onDestroyView].
     */
    protected val binding: B
        get() = requireBinding()

    /**
     * Opens the sheet fully expanded, skipping the collapsed state.
     */
    protected open val expandedOnStart: Boolean = false

    /**
     * Stretches the sheet to the full height of the screen; implies [expandedOnStart].
     */
    protected open val fullScreen: Boolean = false

    /**
     * Lets the user close the sheet by dragging it down, tapping outside or pressing back.
     */
    protected open val dismissible: Boolean = true

    /**
     * Lets the sheet draw behind the status and navigation bars.
     */
    protected open fun isEdgeToEdgeEnabled(): Boolean = false

    protected fun requireBinding(): B =
        checkNotNull(_binding) { "The binding is only available while the view exists" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The fragment adds the returned view itself, so the binding must not attach it.
        _binding = createBinding(inflater, container, false)
        return requireBinding().root
    }

    override fun onStart() {
        super.onStart()
        isCancelable = dismissible
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.window?.let { window ->
            if (isEdgeToEdgeEnabled()) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }
        val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        if (fullScreen) {
            sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.isDraggable = dismissible
        if (expandedOnStart || fullScreen) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
