/*
 * Shows a screen for a profile's offline camera, with the profile's username and avatar, and sends
 * back and secondary-action clicks to the inherited playInterface. The profile comes from the
 * arguments that newInstance sets and is read lazily the first time populateViews runs. The
 * binding is inflated in onCreateView, used in onViewCreated and cleared in onDestroyView.
 */
package com.alnorel.android.play.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.databinding.FragmentCameraOfflineBinding

internal class CameraOfflineFragment : PlayScreenFragment() {

    private var _binding: FragmentCameraOfflineBinding? = null

    /**
     * Throws if the arguments lack a UserProfile under EXTRA_USER_PROFILE.
     */
    private val profile: UserProfile by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), EXTRA_USER_PROFILE, UserProfile::class.java)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to touch the binding here because onCreateView has already inflated it.
        populateViews()
    }

    override fun onDestroyView() {
        // Cleared before super so the binding stops referencing the views as they are torn down.
        _binding = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCameraOfflineBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val binding: FragmentCameraOfflineBinding
        get() = requireNotNull(_binding)

    private fun populateViews() {
        binding.tertiaryText.text = profile.username

        binding.imageView.setOnClickListener(::onBackClick)
        binding.actionButton.setOnClickListener(::onSecondaryClick)

        // Glide loads the picture asynchronously and sets it on avatarImage when ready.
        Glide.with(requireContext())
            .load(profile.profilePicture)
            .into(binding.avatarImage)
    }

    private fun onBackClick(view: View) {
        playInterface.onBackClicked()
    }

    private fun onSecondaryClick(view: View) {
        playInterface.onSecondaryActionClicked()
    }

    companion object {
        private const val EXTRA_USER_PROFILE = "EXTRA_USER_PROFILE"

        @JvmStatic
        fun newInstance(userProfile: UserProfile): CameraOfflineFragment {
            val fragment = CameraOfflineFragment()
            val args = bundleOf(EXTRA_USER_PROFILE to userProfile)
            fragment.arguments = args
            return fragment
        }
    }
}
