/*
 * Entry screen for support. It reads Arguments from its intent and asks SupportChatConfigFlag
 * whether chat is on for the screen type. It then either launches ChatLauncher or opens the
 * support page in a browser. createIntent and getExtra share the EXTRA_ARGUMENTS key, so the
 * intent must be built with createIntent. firebaseRemoteConfig is filled through
 * SupportChatComponent in injectDependencies.
 */
package com.alnorel.android.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.setup.faq.SupportLauncher
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class SupportChatActivity : BaseActivity() {

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    /**
     * Read once, on first access; a missing extra throws from requireNotNull.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) { intent.getExtra(Arguments::class.java) }

    override fun injectDependencies() {
        DaggerSupportChatComponent.factory().create(alnorelApplicationComponent)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on the first creation, so re-creation with a saved state does not open chat or
        // the browser again.
        if (savedInstanceState == null) {
            launchSupportChat()
        }
    }

    private fun launchSupportChat() {
        // Chat and browser are alternatives, so only one of them opens per launch.
        if (SupportChatConfigFlag.isEnabled(firebaseRemoteConfig, arguments.screenType)) {
            ChatLauncher().launch(
                context = this,
                arguments.errorCode,
                deviceType = arguments.deviceType,
            )
        } else {
            startActivity(
                BrowserHelper.createBrowserIntent(
                    this,
                    SupportLauncher.SUPPORT_URL,
                ),
            )
        }
    }

    /**
     * Parcelable, so all arguments travel in a single intent extra; deviceType may be null, which
     * ChatLauncher handles.
     */
    @Parcelize
    data class Arguments(
        val errorCode: FAQConstants.ErrorCode,
        val screenType: SupportScreenType,
        val deviceType: DeviceType? = null,
    ) : Parcelable

    companion object {
        private const val EXTRA_ARGUMENTS = "EXTRA_ARGUMENTS"

        fun createIntent(context: Context, arguments: Arguments): Intent =
            Intent(
                context,
                SupportChatActivity::class.java,
            ).putExtra(EXTRA_ARGUMENTS, arguments)

        private fun Intent.getExtra(cls: Class<Arguments>): Arguments {
            return requireNotNull(IntentCompat.getParcelableExtra(this, EXTRA_ARGUMENTS, cls))
        }
    }
}
