/*
 * Hosts an InteractiveWebViewFragment under the shared toolbar layout and opens the Uri passed in
 * through buildIntent. The fragment is created only on first launch, and onAttachFragment keeps a
 * reference to it so that back presses reach the fragment first. When launched with the vet-chat
 * extra, the activity sets a shared-preferences flag while it is started and clears it when it
 * stops.
 */
package com.alnorel.android.helpers.web.interactivewebview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.databinding.ActivityCommonToolbarWithFragmentContainerBinding
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.screens.BaseActivity

class InteractiveWebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityCommonToolbarWithFragmentContainerBinding
    /**
     * Assigned only in onAttachFragment; onBackPressed reads it, so a back press before any
     * fragment attaches would throw.
     */
    private lateinit var webViewFragment: InteractiveWebViewFragment
    /**
     * buildIntent never sets this extra, so it stays false unless the caller adds
     * BrowserHelper.vetChatUrlKey to the intent.
     */
    private var openedFromVetChat = false

    private fun initToolbar() {
        setupToolbar()
    }

    override fun onNavigateBack() {
        onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? InteractiveWebViewFragment)?.let {
            webViewFragment = it
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragment gets the first chance; only when it reports the press as unhandled does the
        // activity close with RESULT_CANCELED.
        if (!webViewFragment.handleBackPressed()) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun buildIntent(context: Context, uri: Uri, finishOnSubscriptionSuccess: Boolean): Intent =
            Intent(context, InteractiveWebViewActivity::class.java)
                .apply {
                    putExtra("URI_KEY", uri)
                    putExtra(
                        "FINISH_ON_SUBSCRIPTION_SUCCESS",
                        finishOnSubscriptionSuccess
                    )
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityCommonToolbarWithFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        openedFromVetChat = intent?.getBooleanExtra(BrowserHelper.vetChatUrlKey, false) ?: false
        initToolbar()
        // After recreation the fragment manager restores the existing fragment and
        // onAttachFragment picks it up again, so adding one here every time would stack a second
        // copy.
        if (savedInstanceState == null) {
            // A missing URI extra opens Uri.EMPTY instead of failing.
            val fragment = InteractiveWebViewFragment.newInstance(
                IntentCompat.getParcelableExtra(intent, "URI_KEY", Uri::class.java) ?: Uri.EMPTY,
                true,
                true,
                intent.getBooleanExtra(
                    "FINISH_ON_SUBSCRIPTION_SUCCESS",
                    false
                )
            )
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, fragment)
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        if (openedFromVetChat) {
            // commit() writes synchronously, so the flag is stored before this call returns.
            AlnorelApplication.getInstance().coreComponent.sharedPreferences
                .edit().putBoolean("IS_VET_CHAT_OPENED", true).commit()
        }
    }

    override fun onStop() {
        // Resetting here each time the screen leaves view keeps the flag true only while this
        // activity is started.
        if (openedFromVetChat) {
            AlnorelApplication.getInstance().coreComponent.sharedPreferences
                .edit().putBoolean("IS_VET_CHAT_OPENED", false).commit()
        }
        super.onStop()
    }
}
