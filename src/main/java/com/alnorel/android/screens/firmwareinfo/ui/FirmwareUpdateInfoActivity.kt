/*
 * Hosts a Compose screen showing firmware update information for one software version. Callers
 * build the launching intent with createIntent, which stores an Arguments parcel under a private
 * extra key. During injection those arguments are read lazily, converted to init arguments and
 * handed to the Dagger component, which fills the view model provider. The viewModel delegate
 * reads that lateinit provider, so injection must have happened before viewModel is first
 * accessed. Closing the screen starts the optional exit intent and then finishes the activity.
 */
package com.alnorel.android.screens.firmwareinfo.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.core.content.IntentCompat
import javax.inject.Provider
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.firmwareinfo.di.DaggerFirmwareUpdateInfoComponent
import com.alnorel.android.screens.newsetup.DeviceType
import java.time.ZonedDateTime
import javax.inject.Inject

class FirmwareUpdateInfoActivity : BaseActivity() {

    override fun injectDependencies() {
        DaggerFirmwareUpdateInfoComponent.factory().create(
            getCoreComponent(),
            getMappersComponent(),
            arguments.toInitArguments(),
        ).inject(this)
    }

    @Inject
    lateinit var viewModelProvider: Provider<FirmwareUpdateInfoViewModel>

    /**
     * requireNotNull throws IllegalArgumentException when the extra is absent, so the intent must
     * carry an Arguments under the same key; NONE mode skips locking.
     */
    private val arguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(IntentCompat.getParcelableExtra(intent, EXTRA_FIRMWARE_UPDATE_INFO_ARGS, Arguments::class.java))
    }

    private val viewModel: FirmwareUpdateInfoViewModel by viewModelsFromProvider {
        viewModelProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AlnorelTheme {
                val vm = viewModel
                // Keyed on the activity so recompositions reuse one lambda instance instead of
                // handing the screen a fresh callback each time.
                val onClose = remember(this@FirmwareUpdateInfoActivity) {
                    {
                        val exitIntent = arguments.exitIntent
                        // With no exit intent the activity just finishes.
                        if (exitIntent != null) {
                            startActivity(exitIntent)
                        }
                        finish()
                    }
                }

                FirmwareUpdateInfoScreen(
                    vm,
                    onClose,
                )
            }
        }
    }

    data class Arguments(
        val cubeId: Long,
        val softVersion: String,
        val deviceType: DeviceType? = null,
        val releaseDate: ZonedDateTime? = null,
        // navigation
        val exitIntent: Intent? = null,
    ) : Parcelable {
        /**
         * Reads must follow writeToParcel's exact order; e.g. a null deviceType was written as a
         * lone 0, so the flag yields null and the name read is skipped. DeviceType.valueOf throws
         * IllegalArgumentException if a stored name no longer matches an enum constant.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt().takeIf { it != 0 }?.let { DeviceType.valueOf(parcel.readString()!!) },
            parcel.readSerializable() as ZonedDateTime?,
            parcel.readParcelable(Arguments::class.java.classLoader),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(cubeId)
            parcel.writeString(softVersion)
            // Presence flag: 1 followed by the enum name, or 0 with nothing after it.
            deviceType?.let {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            } ?: parcel.writeInt(0)
            // Null values are accepted here and read back as null by the matching read calls.
            parcel.writeSerializable(releaseDate)
            parcel.writeParcelable(exitIntent, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Leaves out exitIntent, which only navigation uses, and maps releaseDate onto createdAt.
         */
        fun toInitArguments(): FirmwareUpdateInfoInitArguments {
            return FirmwareUpdateInfoInitArguments(
                cubeId = cubeId,
                softVersion = softVersion,
                deviceType = deviceType,
                createdAt = releaseDate,
            )
        }

        /**
         * The Parcelable contract requires a static field named CREATOR, which this named
         * companion object provides.
         */
        companion object CREATOR : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                return Arguments(parcel)
            }

            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        private const val EXTRA_FIRMWARE_UPDATE_INFO_ARGS = "EXTRA_FIRMWARE_UPDATE_INFO_ARGUMENTS"

        /**
         * Exposes the method as a static on the activity class for Java callers.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            arguments: Arguments,
        ): Intent = Intent(context, FirmwareUpdateInfoActivity::class.java)
            .putExtra(EXTRA_FIRMWARE_UPDATE_INFO_ARGS, arguments)
    }
}
