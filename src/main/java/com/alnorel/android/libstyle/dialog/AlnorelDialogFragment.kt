/*
 * Gives dialog fragments a view binding that lives only as long as the view: onCreateView builds
 * it through the subclass's createBinding, and onDestroyView drops it, after which reading binding
 * throws.
 */
package com.alnorel.android.libstyle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class AlnorelDialogFragment<B : ViewBinding> : DialogFragment(), FragmentViewBinder<B> {

  private var _binding: B? = null

  /**
   * Доступен только между [onCreateView] и [onDestroyView].
   */
  protected val binding: B
    get() = requireNotNull(_binding)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // attachToRoot is false because the fragment attaches the returned root to its container
    // itself.
    _binding = createBinding(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
