/*
 * Hosts the daily diary highlights screen. A caller builds Arguments and passes them to
 * createIntent, which checks the ids and stores the Arguments as a Parcelable extra. Inside the
 * activity the extra is read back lazily and given to the Dagger component along with the
 * application component. The component then injects the provider that builds the ViewModel, and
 * onCreate renders DailyDiaryHighlightsScreen inside AlnorelTheme.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy
import javax.inject.Provider
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.care.processing.CareVideoActionDetails
import com.alnorel.android.screens.preview.timeline.highlights.di.DaggerDailyDiaryHighlightsComponent
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.parcelize.parcelableCreator

class DailyDiaryHighlightsActivity : BaseActivity() {

    /**
     * Holds everything the screen needs and is parcelled by hand, so writeToParcel and
     * createFromParcel must keep the same field order.
     */
    data class Arguments(
        val highlights: List<DailyDiaryHighlightUiModel>,
        val cubeId: Long,
        val recordId: Long,
        val startDateTime: LocalDateTime,
        val videoUrl: String,
        val isCareProPlan: Boolean,
        val arePetActionsEnabled: Boolean,
        val careVideoActionDetails: CareVideoActionDetails,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // The list is written as a count followed by each highlight's fields, with no
                // class name. createFromParcel therefore reads the count and calls the creator
                // directly that many times; for two highlights it reads 2 and then two highlight
                // payloads.
                writeInt(highlights.size)
                highlights.forEach { highlight -> highlight.writeToParcel(dest, flags) }
                writeLong(cubeId)
                writeLong(recordId)
                writeSerializable(startDateTime)
                writeString(videoUrl)
                // Booleans are written as the ints 1 or 0 and read back as readInt() != 0.
                writeInt(if (isCareProPlan) 1 else 0)
                writeInt(if (arePetActionsEnabled) 1 else 0)
                careVideoActionDetails.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = object : Parcelable.Creator<Arguments> {

                override fun createFromParcel(source: Parcel) =
                    with(source) {
                        Arguments(
                            highlights = List(size = readInt()) {
                                parcelableCreator<DailyDiaryHighlightUiModel>().createFromParcel(source)
                            },
                            cubeId = readLong(),
                            recordId = readLong(),
                            startDateTime = readSerializable() as LocalDateTime,
                            videoUrl = readString()!!,
                            isCareProPlan = readInt() != 0,
                            arePetActionsEnabled = readInt() != 0,
                            careVideoActionDetails = CareVideoActionDetails.CREATOR.createFromParcel(source),
                        )
                    }

                override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val INVALID_CUBE_ID = -1L
        private const val INVALID_RECORD_ID = -1L
        private const val ARGUMENTS_KEY = "DAILY_DIARY_HIGHLIGHTS_ARGUMENTS_KEY"

        fun createIntent(context: Context, arguments: Arguments): Intent {
            // Against the -1 sentinels, a cubeId of 0 passes, while -1 or any other negative value
            // throws IllegalArgumentException before an Intent is built; recordId is checked the
            // same way.
            require(arguments.cubeId > INVALID_CUBE_ID) {
                "Invalid cubeId=${arguments.cubeId}"
            }
            require(arguments.recordId > INVALID_RECORD_ID) {
                "Invalid recordId=${arguments.recordId}"
            }

            return Intent(context, DailyDiaryHighlightsActivity::class.java).apply {
                putExtra(ARGUMENTS_KEY, arguments)
            }
        }
    }

    @Inject
    lateinit var viewModelProvider: Provider<DailyDiaryHighlightsViewModel>

    /**
     * The factory lambda reads viewModelProvider only when viewModel is first accessed, so
     * injectDependencies must have run by then, or the lateinit access throws.
     */
    private val viewModel: DailyDiaryHighlightsViewModel by ViewModelLazy(
        DailyDiaryHighlightsViewModel::class,
        { viewModelStore },
        { createSavedStateFactory(null) { viewModelProvider } },
        { defaultViewModelCreationExtras },
    )

    /**
     * The extra is parsed once, on first use and without locking. requireNotNull throws
     * IllegalArgumentException if the Intent has no extra under ARGUMENTS_KEY.
     */
    private val arguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(IntentCompat.getParcelableExtra(intent, ARGUMENTS_KEY, Arguments::class.java))
    }

    /**
     * Accessing arguments here parses the extra and passes it to the component factory together
     * with the application component; the component then injects viewModelProvider into this
     * activity.
     */
    override fun injectDependencies() {
        DaggerDailyDiaryHighlightsComponent.newFactory()
            .create(getAlnorelApplicationComponent(), arguments)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AlnorelTheme {
                // Composition first touches the viewModel delegate here, which creates the
                // ViewModel or fetches it from viewModelStore.
                DailyDiaryHighlightsScreen(viewModel)
            }
        }
    }
}
