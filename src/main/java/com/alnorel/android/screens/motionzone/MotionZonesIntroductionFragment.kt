/*
 * Shows the motion zones introduction screen through a view binding, blanking the activity title
 * while the view exists and restoring the motion zone title when the view is destroyed.
 */
package com.alnorel.android.screens.motionzone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alnorel.android.R
import com.alnorel.android.databinding.FragmentMotionZonesIntroductionBinding
import com.alnorel.android.screens.BaseFragment

class MotionZonesIntroductionFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the requireNotNull calls throw outside
     * that span.
     */
    private var binding: FragmentMotionZonesIntroductionBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMotionZonesIntroductionBinding.inflate(inflater, container, false)
        activity?.title = ""
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        // Runs before the binding is cleared and before super is called, so the title reverts
        // whenever the view goes away.
        activity?.title = getString(R.string.motion_zone_title)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireNotNull(binding).bottomButtons.setPositiveActionClickListener {
        }
    }
}
