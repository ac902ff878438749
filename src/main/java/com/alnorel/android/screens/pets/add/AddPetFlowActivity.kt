/*
 * Runs a six-step wizard for adding a pet, where each step is shown as a fragment replacing the
 * content of one container. The current index into the steps list chooses the fragment to show.
 * Fragments hand their values back through the PetInfoFlow setters, which store them in the
 * presenter and refresh the toolbar "next" button. Pressing that button moves the index forward.
 * Moving past the last step asks the presenter to add the pet, and a success callback then
 * finishes the activity with RESULT_OK. A Parcelable Config, passed in the launch intent, decides
 * which fields are required and which extra choices the kind and gender screens offer. The
 * presenter state and the step index are both saved to the instance state bundle.
 */
package com.alnorel.android.screens.pets.add

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.IntentCompat
import dagger.internal.DoubleCheck
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.R
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.model.MappersComponent
import com.alnorel.android.model.PetGenderModel
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.pets.PetInfoFlow
import com.alnorel.android.screens.pets.PetModule_GetPetRepositoryFactory
import com.alnorel.android.screens.pets.add.AddPetFlowContract.RequiredField
import com.alnorel.android.screens.pets.birthday.PetBirthdayFragment
import com.alnorel.android.screens.pets.breed.CustomPetBreedFragment
import com.alnorel.android.screens.pets.breed.PetBreedFragment
import com.alnorel.android.screens.pets.gender.PetGenderFragment
import com.alnorel.android.screens.pets.kind.CustomPetKindFragment
import com.alnorel.android.screens.pets.kind.PetKindFragment
import com.alnorel.android.screens.pets.name.PetNameAndAvatarFragment
import com.alnorel.android.screens.pets.weight.PetWeightFragment
import java.util.Date

/**
 * Acts as the presenter's view and as the callback target for the step fragments. The presenter
 * must be assigned before onCreate calls setView.
 */
class AddPetFlowActivity :
    BaseActivity(),
    AddPetFlowContract.View,
    PetInfoFlow {

    /**
     * Holds every value entered so far. updateMenuState reads the values back through the
     * presenter's getters to decide the button state.
     */
    lateinit var presenter: AddPetFlowContract.Presenter
    private lateinit var vgAddPet: View

    /**
     * Read by showNextStep and updateMenuState, so it must be assigned in onCreate before either
     * of them runs.
     */
    private lateinit var config: Config

    /**
     * Null whenever no dialog is showing. Both show methods leave an existing dialog in place, so
     * only one dialog is up at a time.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Stays null until the options menu is created. Until then, updateMenuState's safe calls leave
     * the button untouched.
     */
    private var nextMenuItem: MenuItem? = null

    /**
     * A value of -1 means no step has been shown yet. Valid steps run from 0 to 5, and 6 is only
     * reached briefly inside showNextStep.
     */
    private var currentStepIndex: Int = -1
    /**
     * The order of this list is the order of the wizard, and currentStepIndex indexes into it.
     */
    private val steps: List<AddPetFlowContract.Step> = listOf(
        AddPetFlowContract.Step.NAME_AND_AVATAR,
        AddPetFlowContract.Step.KIND,
        AddPetFlowContract.Step.BREED,
        AddPetFlowContract.Step.GENDER,
        AddPetFlowContract.Step.WEIGHT,
        AddPetFlowContract.Step.BIRTHDAY
    )

    /**
     * Returns null for -1 or for any index past the end, instead of throwing.
     */
    private val currentStep: AddPetFlowContract.Step?
        get() = steps.getOrNull(currentStepIndex)

    // Builds the screen's provider graph by hand and takes the presenter from it
    override fun injectDependencies() {
        val component: AlnorelApplicationComponent =
            AlnorelApplication.getInstance().applicationComponent
        val mappersComponent: MappersComponent =
            AlnorelApplication.getInstance().mappersComponent

        val componentImpl = DaggerAddPetFlowComponent.AddPetFlowComponentImpl()
        val appContextProvider =
            DaggerAddPetFlowComponent.AddPetFlowComponentImpl.GetAppContextProvider(component)
        componentImpl.appContextProvider = appContextProvider
        val privateApiProvider =
            DaggerAddPetFlowComponent.AddPetFlowComponentImpl.GetPrivateApiProvider(component)
        // DoubleCheck caches the repository, so the add-pet and add-photo use cases share one
        // instance.
        val petRepositoryProvider = DoubleCheck.provider<_>(
            PetModule_GetPetRepositoryFactory(appContextProvider, privateApiProvider)
        )
        componentImpl.petRepositoryProvider = petRepositoryProvider
        val onboardingTrackerActionInteractorProvider =
            DaggerAddPetFlowComponent.AddPetFlowComponentImpl.GetOnboardingTrackerActionInteractorProvider(component)
        val petModelMapperProvider =
            DaggerAddPetFlowComponent.AddPetFlowComponentImpl.GetPetModelMapperProvider(mappersComponent)
        componentImpl.addPetUseCaseProvider = DoubleCheck.provider<_>(
            AddPetFlowModule_GetAddPetUseCaseFactory(
                petRepositoryProvider,
                onboardingTrackerActionInteractorProvider,
                petModelMapperProvider
            )
        )
        componentImpl.addPetPhotoUseCaseProvider = DoubleCheck.provider<_>(
            AddPetFlowModule_GetAddPetPhotoUseCaseFactory(componentImpl.petRepositoryProvider)
        )
        val gsonProvider =
            DaggerAddPetFlowComponent.AddPetFlowComponentImpl.GetGsonProvider(component)
        val errorHandlerProvider = DoubleCheck.provider<_>(
            AddPetFlowModule_GetErrorHandlerFactory(gsonProvider, componentImpl.appContextProvider)
        )
        // The presenter provider is local and is read once here, so each call to this method
        // builds a new presenter.
        presenter = DoubleCheck.provider<_>(
            AddPetFlowModule_GetPresenterFactory(
                errorHandlerProvider,
                componentImpl.addPetUseCaseProvider,
                componentImpl.addPetPhotoUseCaseProvider
            )
        ).get() as AddPetFlowContract.Presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sheet)
        setupToolbar()
        vgAddPet = findViewById(R.id.fl_sheet_container)

        // Throws IllegalArgumentException if the intent has no Config. Build the intent with
        // createIntent to avoid this.
        val args = requireNotNull(
            IntentCompat.getParcelableExtra(intent, EXTRA_CONFIG, Config::class.java)
        )

        config = args

        // The view is attached before restoring state or showing a step, so presenter callbacks
        // have a target.
        presenter.setView(this)

        presenter.restoreState(savedInstanceState)

        // On a fresh start the index goes from -1 to 0 and the name screen is shown. After
        // recreation the fragment manager restores the shown fragment itself, so only the index is
        // read back. Calling showNextStep here would skip a step.
        if (savedInstanceState == null) {
            showNextStep()
        } else {
            currentStepIndex = savedInstanceState.getInt(STATE_CURRENT_STEP_INDEX)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_pet_menu, menu)
        // The menu can be created after values were restored or set, so the button state is
        // recomputed right away.
        nextMenuItem = menu.findItem(R.id.next)
        updateMenuState(currentStep)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The presenter is destroyed before the activity's own teardown.
        presenter.destroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super pops the fragment back stack first. The index is then lowered to stay in line with
        // the fragment now shown. At step 0 the flow ends as cancelled. Leaving the custom kind
        // screen keeps the index, since showing it did not change the index.
        val customKindShown =
            supportFragmentManager.findFragmentById(R.id.fl_sheet_container) is CustomPetKindFragment
        super.onBackPressed()

        if (customKindShown) {
            updateMenuState(currentStep)
        } else if (currentStepIndex == 0) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            currentStepIndex--
            updateMenuState(currentStep)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the "next" item is handled here. The home button and other items fall through to
        // super.
        return if (nextMenuItem?.itemId == item.itemId) {
            showNextStep()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.saveState(outState)
        // The index is stored together with the presenter's state so that onCreate can realign it
        // with the restored fragment.
        outState.putSerializable(STATE_CURRENT_STEP_INDEX, currentStepIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each setter follows the same pattern: store the value in the presenter, then refresh the
     * button, because the new value can change whether the current step's required fields are
     * filled.
     */
    override fun setBirthday(birthday: Date) {
        presenter.setBirthday(birthday)
        updateMenuState(currentStep)
    }

    override fun setBreed(breed: String?) {
        presenter.setBreed(breed)
        updateMenuState(currentStep)
    }

    override fun setGender(gender: PetGenderModel?) {
        presenter.setGender(gender)
        updateMenuState(currentStep)
    }

    override fun setKind(kind: String?) {
        presenter.setKind(kind)
        updateMenuState(currentStep)
    }

    override fun setName(name: String?) {
        presenter.setName(name)
        updateMenuState(currentStep)
    }

    override fun setPhotoUri(uri: Uri) {
        presenter.setPhotoUri(uri)
        updateMenuState(currentStep)
    }

    override fun setWeight(weight: Int?) {
        presenter.setWeight(weight)
        updateMenuState(currentStep)
    }

    /**
     * The snackbar is anchored to the fragment container.
     */
    override fun showMessage(message: String) {
        SnackbarHelper.show(vgAddPet, message)
    }

    override fun showLoading() {
        val activityTitle: String = getString(R.string.loading_indicator_message)

        // If a dialog is already up, nothing happens, even when that dialog shows a different
        // message.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setMessage(activityTitle)
                setCancelable(false)
                show()
            }
        }
    }

    override fun showSavingProgress() {
        val message: String = getString(R.string.add_pet_flow_wait_title)

        // This uses the same guard as showLoading. If the loading dialog is still open, the saving
        // message never appears.
        progressDialog ?: run {
            progressDialog = ProgressDialog(this).apply {
                setMessage(message)
                setCancelable(false)
                show()
            }
        }
    }

    override fun hideProgress() {
        // Clearing the reference lets the next show call create a new dialog.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onCancelled() {
    }

    /**
     * Back requests from fragments go through the same index handling as the system back key.
     */
    override fun onBackRequested() {
        onBackPressed()
    }

    /**
     * Reports success to the caller through RESULT_OK before closing.
     */
    override fun onPetAdded() {
        Toast.makeText(
            this,
            getString(R.string.add_pet_flow_message_success),
            Toast.LENGTH_SHORT
        ).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Pushes the custom kind screen on top of the current fragment without moving the index.
     * onBackPressed relies on this when it leaves the index alone for that screen.
     */
    override fun onDone() {
        val bundle = Bundle()
        val petBreedFragment = CustomPetKindFragment().apply {
            arguments = bundle
        }
        showFragment(petBreedFragment)
    }

    /**
     * The index starts at -1, so the first call shows NAME_AND_AVATAR. Moving past the last step
     * submits the pet instead of showing a fragment, and the index stays on the last step.
     */
    private fun showNextStep() {
        // Example: from index 2 (BREED), the index becomes 3 and the gender screen is shown.
        currentStepIndex++
        val nextStep = currentStep

        if (nextStep == null) {
            // From index 5 the index becomes 6, and getOrNull returns null. The index is set back
            // to 5, so a failed save leaves the user on the birthday step.
            currentStepIndex--
            presenter.addPet()
        } else {
            when (nextStep) {
                AddPetFlowContract.Step.NAME_AND_AVATAR -> {
                    // Refreshing before the fragment commits sets the title and enabled state for
                    // the new step using values already held by the presenter.
                    updateMenuState(AddPetFlowContract.Step.NAME_AND_AVATAR)
                    val petAvatar = PetNameAndAvatarFragment().apply {
                        arguments = Bundle()
                    }
                    showFragment(petAvatar)
                }

                AddPetFlowContract.Step.KIND -> {
                    updateMenuState(AddPetFlowContract.Step.KIND)
                    val allowCustomKind = config.allowCustomKind
                    val bundle = Bundle().apply {
                        // The Config flag is passed to the fragment under this literal key.
                        putBoolean("ARGUMENT_ALLOW_CUSTOM_KIND", allowCustomKind)
                    }
                    val petKindFragment = PetKindFragment().apply {
                        arguments = bundle
                    }
                    showFragment(petKindFragment)
                }

                AddPetFlowContract.Step.BREED -> {
                    updateMenuState(AddPetFlowContract.Step.BREED)

                    // A null kind leads to the custom breed screen instead of the breed list.
                    val kind = presenter.getKind()
                    if (kind != null) {
                        // A non-null but empty kind throws IllegalArgumentException here.
                        require(!TextUtils.isEmpty(kind)) { "Kind can't be null" }

                        val bundle = Bundle().apply {
                            putString("ARGUMENT_KIND", kind)
                        }
                        val petBreedFragment = PetBreedFragment().apply {
                            arguments = bundle
                        }
                        showFragment(petBreedFragment)
                    } else {
                        val bundle = Bundle()
                        val petBreedFragment = CustomPetBreedFragment().apply {
                            arguments = bundle
                        }
                        showFragment(petBreedFragment)
                    }
                }

                AddPetFlowContract.Step.GENDER -> {
                    updateMenuState(AddPetFlowContract.Step.GENDER)
                    val allowOtherGender = config.allowOtherGender
                    val bundle = Bundle().apply {
                        putBoolean("ARGUMENT_ALLOW_OTHER_GENDER", allowOtherGender)
                    }
                    val petGenderFragment = PetGenderFragment().apply {
                        arguments = bundle
                    }
                    showFragment(petGenderFragment)
                }

                AddPetFlowContract.Step.WEIGHT -> {
                    updateMenuState(AddPetFlowContract.Step.WEIGHT)
                    val bundle = Bundle()
                    val petWeightFragment = PetWeightFragment().apply {
                        arguments = bundle
                    }
                    showFragment(petWeightFragment)
                }

                AddPetFlowContract.Step.BIRTHDAY -> {
                    updateMenuState(AddPetFlowContract.Step.BIRTHDAY)
                    val bundle = Bundle()
                    val petBirthdayFragment = PetBirthdayFragment().apply {
                        arguments = bundle
                    }
                    showFragment(petBirthdayFragment)
                }
            }
        }
    }

    // Enables the next button only when required fields are filled; the title is "skip"
    // for a step that is neither required nor filled
    private fun updateMenuState(currentStep: AddPetFlowContract.Step?) {
        // Starts as enabled, so a step whose field is not required always keeps the button
        // enabled.
        var requiredFilled = true
        var optionalFilled = false

        // A null step, before the first step or after the last, counts as not required and leaves
        // both flags at their defaults.
        val isRequired = when (currentStep) {
            null -> false
            AddPetFlowContract.Step.NAME_AND_AVATAR -> {
                val requiredNameOrAvatar =
                    config.requiredFields?.contains(RequiredField.NAME) == true ||
                        config.requiredFields?.contains(RequiredField.AVATAR) == true

                // Only the name counts toward optionalFilled. A photo alone does not change the
                // title from "skip".
                optionalFilled = presenter.getName() != null

                val requiredField = config.requiredFields?.contains(RequiredField.NAME) ?: false
                if (requiredField) {
                    // With the default Config and a name of "   ", isNotBlank is false, so the
                    // button is disabled.
                    requiredFilled = presenter.getName()?.isNotBlank() ?: false
                }

                val requiredAvatar =
                    config.requiredFields?.contains(RequiredField.AVATAR) ?: false

                // A required avatar with no photo disables the button even when the name is
                // filled.
                if (requiredAvatar && presenter.getPhotoUri() == null) {
                    requiredFilled = false
                }
                requiredNameOrAvatar
            }

            AddPetFlowContract.Step.KIND -> {
                // optionalFilled only checks for non-null, while a required kind must also be
                // non-blank. An empty kind therefore counts as filled but does not satisfy the
                // requirement.
                optionalFilled = presenter.getKind() != null

                val requiredField = config.requiredFields
                    ?.contains(RequiredField.KIND) ?: false

                if (requiredField) {
                    requiredFilled = presenter.getKind()?.isNotBlank() ?: false
                }
                config.requiredFields?.contains(RequiredField.KIND) ?: false
            }

            AddPetFlowContract.Step.BREED -> {
                optionalFilled = presenter.getBreed() != null

                val requiredField = config.requiredFields
                    ?.contains(RequiredField.BREED) ?: false

                if (requiredField) {
                    requiredFilled = presenter.getBreed()?.isNotBlank() ?: false
                }
                config.requiredFields?.contains(RequiredField.BREED) ?: false
            }

            AddPetFlowContract.Step.GENDER -> {
                optionalFilled = presenter.getGender() != null

                val requiredField = config.requiredFields
                    ?.contains(RequiredField.GENDER) ?: false

                if (requiredField) {
                    // Gender, weight and birthday have no text form, so only null counts as
                    // missing.
                    requiredFilled = presenter.getGender() != null
                }
                config.requiredFields?.contains(RequiredField.GENDER) ?: false
            }

            AddPetFlowContract.Step.WEIGHT -> {
                optionalFilled = presenter.getWeight() != null

                val requiredField = config.requiredFields
                    ?.contains(RequiredField.WEIGHT) ?: false

                if (requiredField) {
                    requiredFilled = presenter.getWeight() != null
                }
                config.requiredFields?.contains(RequiredField.WEIGHT) ?: false
            }

            AddPetFlowContract.Step.BIRTHDAY -> {
                optionalFilled = presenter.getBirthday() != null

                val requiredField = config.requiredFields
                    ?.contains(RequiredField.BIRTHDAY) ?: false

                if (requiredField) {
                    requiredFilled = presenter.getBirthday() != null
                }
                config.requiredFields?.contains(RequiredField.BIRTHDAY) ?: false
            }
        }

        // Example: under the default Config, WEIGHT with no value is neither required nor filled,
        // so the title is "skip" and the button is enabled. BIRTHDAY at index 5 always shows
        // "done".
        val nextStepButtonTitleRes = if (currentStepIndex == steps.lastIndex) {
            R.string.done
        } else {
            if (!isRequired && !optionalFilled) {
                R.string.skip_text
            } else {
                R.string.next_step
            }
        }

        // Only the required check decides the enabled state. The title never affects it.
        nextMenuItem?.isEnabled = requiredFilled
        nextMenuItem?.setTitle(nextStepButtonTitleRes)
    }

    private fun showFragment(fragment: BaseFragment) {
        // The class name serves as both the fragment tag and the back-stack entry name.
        val fragmentClassName = fragment.javaClass.name
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fl_sheet_container, fragment, fragmentClassName)

        // The list is read before this commit runs, so only the very first fragment is kept off
        // the back stack. Pressing back on the first step therefore has no entry to pop.
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            transaction.addToBackStack(fragmentClassName)
        }

        transaction.commit()
    }

    /**
     * The wizard's settings. A null requiredFields makes every step optional.
     */
    data class Config(
        val requiredFields: List<AddPetFlowContract.RequiredField>?,
        val allowCustomKind: Boolean,
        val allowOtherGender: Boolean
    ) : Parcelable {
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Config?> = object : Parcelable.Creator<Config?> {
                override fun createFromParcel(parcel: Parcel): Config? {
                    // Read order must match writeToParcel: a 0/1 null flag, then the count and the
                    // enum names, then the two booleans as ints.
                    val unparcelRequiredFields = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Fields are stored by enum name. valueOf throws IllegalArgumentException
                        // for a name the enum does not contain.
                        List(size) { RequiredField.valueOf(parcel.readString()!!) }
                    }

                    return Config(
                        requiredFields = unparcelRequiredFields,
                        allowCustomKind = parcel.readInt() != 0,
                        allowOtherGender = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Config?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Requires name, kind and breed, and allows both custom kinds and the other gender.
             */
            @JvmField
            val DEFAULT = Config(
                requiredFields = listOf(
                    AddPetFlowContract.RequiredField.NAME,
                    AddPetFlowContract.RequiredField.KIND,
                    AddPetFlowContract.RequiredField.BREED
                ),
                allowCustomKind = true,
                allowOtherGender = true
            )
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The leading int lets the reader tell a null list apart from an empty one.
            requiredFields.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(it.size)
                    for (field in it) {
                        dest.writeString(field.name)
                    }
                }
            }
            dest.writeInt(if (allowCustomKind) 1 else 0)
            dest.writeInt(if (allowOtherGender) 1 else 0)
        }
    }

    companion object {
        /**
         * Intent and state keys. They are private, so callers must go through createIntent.
         */
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"
        private const val STATE_CURRENT_STEP_INDEX = "STATE_CURRENT_STEP_INDEX"

        /**
         * The only shown way to attach the Config that onCreate requires.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            config: Config
        ): Intent = Intent(context, AddPetFlowActivity::class.java)
            .putExtra(EXTRA_CONFIG, config)
    }
}
