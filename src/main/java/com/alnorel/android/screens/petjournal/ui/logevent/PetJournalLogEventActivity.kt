/*
 * Shows a Compose screen bound to a view model for one pet journal entry, started through an
 * Intent built by createIntent. The Intent carries an Arguments parcel under a single extra key.
 * The activity reads that parcel back lazily, validates it, and passes it with the application
 * component to a Dagger factory that injects the view model provider. The screen then draws inside
 * AlnorelTheme.
 */
package com.alnorel.android.screens.petjournal.ui.logevent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import javax.inject.Provider
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.petjournal.di.DaggerPetJournalLogEventComponent
import com.alnorel.android.screens.petjournal.domain.event.PetJournalManualEvent
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class PetJournalLogEventActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<PetJournalLogEventViewModel>
    private val viewModel: PetJournalLogEventViewModel by viewModelsFromProvider { viewModelProvider }
    /**
     * The intent is read on first access, which happens in injectDependencies; NONE skips locking,
     * so access is assumed to stay on one thread.
     */
    private val arguments by lazy(LazyThreadSafetyMode.NONE) { readArguments() }

    override fun injectDependencies() {
        // Reading arguments here runs readArguments, so a missing or invalid extra fails during
        // injection.
        DaggerPetJournalLogEventComponent.factory()
            .create(alnorelApplicationComponent, arguments)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AlnorelTheme {
                PetJournalLogActivityScreen(viewModel)
            }
        }
    }

    private fun readArguments(): Arguments {
        val arguments = IntentCompat.getParcelableExtra(
            intent,
            PET_JOURNAL_LOG_EVENT_ARGUMENTS_KEY,
            Arguments::class.java
        )
        requireNotNull(arguments)
        // A userId of -1 or lower is rejected, e.g. -1 throws "Invalid userId=-1"; 0 passes.
        require(arguments.userId > -1) {
            "Invalid userId=${arguments.userId}"
        }
        return arguments
    }

    companion object {
        private const val PET_JOURNAL_LOG_EVENT_ARGUMENTS_KEY = "PET_JOURNAL_LOG_EVENT_ARGUMENTS_KEY"

        fun createIntent(context: Context, arguments: Arguments): Intent =
            Intent(context, PetJournalLogEventActivity::class.java).apply {
                putExtra(PET_JOURNAL_LOG_EVENT_ARGUMENTS_KEY, arguments)
            }
    }

    @Parcelize
    data class Arguments(
        val userId: Long,
        val eventId: String?,
        val createdAt: ZonedDateTime?,
        val manualLogEvent: PetJournalManualEvent?
    ) : Parcelable
}
