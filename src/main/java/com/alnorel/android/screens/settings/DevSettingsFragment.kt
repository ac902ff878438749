/*
 * Builds a developer settings screen in code with three groups: an audio switch, one switch per
 * call test sequence, and streaming toggles. The switch keys match those read by
 * AudioEffectsHelper and DefaultGameEffectsHelper. The sequence switches act like radio buttons: a
 * click unchecks the others and stores the chosen sequence as JSON under
 * "key_test_call_config_value", or removes it when unchecked. sequencePreferences links each
 * switch's order to its switch and sequence, and it is rebuilt whenever the screen is built.
 */
package com.alnorel.android.screens.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.TwoStatePreference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alnorel.android.BuildConfig
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.screens.settings.config.CallTestSequenceConfigFlag
import com.alnorel.android.screens.settings.config.CallTestingConfig
import com.alnorel.android.screens.settings.di.DaggerDevSettingsComponent
import com.alnorel.android.screens.settings.views.LongSummaryPreferenceCategory
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DevSettingsFragment: PreferenceFragmentCompat() {

    @Inject
    lateinit var callTestSequenceConfigFlag: CallTestSequenceConfigFlag
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var appSharedPreferences: SharedPreferences
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    @Inject
    lateinit var audioEffectsHelper: AudioEffectsHelper

    /**
     * The key is Preference.order, which the click listener uses to find the toggled sequence.
     */
    private val sequencePreferences = mutableMapOf<Int, Pair<TwoStatePreference, CallTestingConfig.Sequence>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate, because PreferenceFragmentCompat calls
        // onCreatePreferences from there and that uses the injected fields.
        DaggerDevSettingsComponent.factory().create(
            AlnorelApplication.getInstance().getCoreComponent(),
        ).inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(requireContext())

        addAudioPreferences(screen)
        addCallTestSequencePreferences(screen)
        addStreamingPreferences(screen)

        preferenceScreen = screen
    }

    private fun addAudioPreferences(screen: PreferenceScreen) {
        // On devices without an echo canceler, the audio category is omitted entirely.
        if (audioEffectsHelper.isEchoCancelerAvailable()) {
            val category = PreferenceCategory(requireContext()).apply {
                key = "category_audio"
                title = "Audio"
                isIconSpaceReserved = false
            }
            screen.addPreference(category)

            if (audioEffectsHelper.isEchoCancelerAvailable()) {
                category.addPreference(
                    SwitchPreferenceCompat(requireContext()).apply {
                        // This is the same key AudioEffectsHelper checks in debug builds, where it
                        // defaults to off.
                        key = "acoustic_key"
                        title = "AcousticEchoCanceler"
                        isIconSpaceReserved = false
                    }
                )
            }
        }
    }

    private fun addCallTestSequencePreferences(screen: PreferenceScreen) {
        sequencePreferences.clear()
        // With no user profile the list is empty, and the whole sequence category is skipped.
        val userProfile = accountManager.userProfile
        val testSequences = userProfile?.let {
            callTestSequenceConfigFlag.getSequences(it.id)
        }.orEmpty()

        if (testSequences.isNotEmpty()) {
            val testCallCategory = PreferenceCategory(requireContext()).apply {
                key = "category_test_sequences"
                title = "Call Test Sequences"
                isIconSpaceReserved = false
            }
            screen.addPreference(testCallCategory)
            val settings = buildSettings(testSequences)

            // If no sequence switch is stored as on, any leftover saved sequence is removed, so
            // callTestSequence reads null rather than a sequence whose switch is off.
            if (settings.none { appSharedPreferences.getBoolean(it.key, false) }) {
                appSharedPreferences.edit()
                    .remove("key_test_call_config_value")
                    .apply()
            }

            settings.forEach {
                val preference = SwitchPreferenceCompat(requireContext()).apply {
                    key = it.key
                    title = it.sequence.name
                    isIconSpaceReserved = false
                    // Here `it` is the clicked preference, not the setting. The switch toggles
                    // before this listener runs, so isChecked is already its new state.
                    onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        uncheckOtherSequences(it.order)
                        saveSelectedSequence(it.order, (it as? TwoStatePreference)?.isChecked ?: false)
                        false
                    }
                }
                testCallCategory.addPreference(preference)
                // This must stay after addPreference, because the group assigns the order when the
                // preference is added.
                sequencePreferences[preference.order] = preference to it.sequence
            }
        }
    }

    private fun addStreamingPreferences(screen: PreferenceScreen) {
        LongSummaryPreferenceCategory(requireContext()).apply {
            key = "category_streaming"
            title = "Streaming"
            summary = "Default priority logic applies according to the device capabilities. In this category, you can enable or disable a certain streaming type for the entire app."
            isIconSpaceReserved = false
        }.let { category ->
            screen.addPreference(category)

            // The switch state is inverted from this flag. For example, PRODUCTION_ENABLED true
            // gives an unchecked, disabled switch with the summary below, while false gives a
            // checked, enabled switch.
            val shangYungEnabled = BuildConfig.PRODUCTION_ENABLED
            SwitchPreferenceCompat(requireContext()).apply {
                key = "key_enable_shang_yung"
                title = "ShangYung Streaming"
                isChecked = !shangYungEnabled
                isEnabled = !shangYungEnabled
                isIconSpaceReserved = false
                if (shangYungEnabled) {
                    summary = "ShangYung streaming is not available in the staging environment now."
                }
            }.let { category.addPreference(it) }

            // The remote flag gates the local switch. If remote is false, the switch shows
            // unchecked and disabled with an explanation. If remote is true, it shows the stored
            // local value, which defaults to true.
            val ngRemoteEnabled = firebaseRemoteConfig.getBoolean("streaming_ng_streaming_enabled")
            val ngLocallyEnabled = appSharedPreferences.getBoolean("key_enable_ng_streaming", true)
            SwitchPreferenceCompat(requireContext()).apply {
                key = "key_enable_ng_streaming"
                title = "NG Streaming"
                isChecked = ngRemoteEnabled && ngLocallyEnabled
                isEnabled = ngRemoteEnabled
                isIconSpaceReserved = false
                if (!ngRemoteEnabled) {
                    summary = "This setting is disabled in the remote config, enable it there first."
                }
            }.let { category.addPreference(it) }
        }
    }

    /**
     * Unchecking every other entry keeps at most one sequence switch on.
     */
    private fun uncheckOtherSequences(order: Int) {
        sequencePreferences.forEach {
            if (it.key != order) it.value.first.isChecked = false
        }
    }

    /**
     * getValue throws if order has no entry in sequencePreferences.
     */
    private fun saveSelectedSequence(order: Int, isChecked: Boolean) {
        if (isChecked) {
            appSharedPreferences.edit().putString(
                "key_test_call_config_value",
                gson.toJson(sequencePreferences.getValue(order).second)
            ).apply()
        } else {
            appSharedPreferences.edit()
                .remove("key_test_call_config_value")
                .apply()
        }
    }

    /**
     * Each key is built from the sequence name. Runs of non-alphanumerics become "_" and the
     * result is lowercased, so "Call A/B" gives "key_test_call_config_setting_call_a_b". Names
     * differing only in case or punctuation share a key, and a null name throws.
     */
    private fun buildSettings(sequences: List<CallTestingConfig.Sequence>): List<CallTestingConfigSetting> {
        val settings = mutableListOf<CallTestingConfigSetting>()
        sequences.forEach { sequence ->
            settings.add(
                CallTestingConfigSetting(
                    key = "key_test_call_config_setting_" + sequence.name!!.replace("[^A-Za-z0-9]+".toRegex(), "_")
                        .lowercase(),
                    sequence = sequence
                )
            )
        }
        return settings
    }

    /**
     * This pairs a sequence with the preference key derived for it.
     */
    data class CallTestingConfigSetting(
        val key: String,
        val sequence: CallTestingConfig.Sequence
    )

    companion object
}
