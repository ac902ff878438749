/*
 * Displays one pet's profile and offers an edit action. In onViewCreated the fragment gives the
 * presenter the pet id from its arguments and then itself as the view; onStart asks the presenter
 * to load, and the presenter answers through showLoading, showContent, showError and showPet.
 * showPet fills the avatar, name and breed, and hides the optional gender, weight and age rows
 * when their data is missing. The edit menu item starts the edit activity for a result, and the
 * matching result code finishes the hosting activity.
 */
package com.alnorel.android.screens.pets.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.model.PetGenderModel;
import com.alnorel.android.model.PetModel;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.pets.edit.EditPetFlowActivity;

import java.util.Calendar;
import java.util.Date;

import kotlin.math.MathKt;

public class PetProfileFragment extends BaseLoadDataFragment implements PetProfileContact.View {

    /**
     * The request code tags the edit launch; onActivityResult finishes the activity only when this
     * request code comes back together with EDIT_PET_RESULT_CODE.
     */
    private static final int EDIT_PET_REQUEST_CODE = 11;
    private static final int EDIT_PET_RESULT_CODE = 12;
    /**
     * Grams per pound, used to show the stored gram weight as whole pounds.
     */
    private static final float GRAMS_IN_POUND = 453.59238F;

    /**
     * Assigned by initComponent from the Dagger component and used by the lifecycle callbacks
     * below; the view fields after it are bound in onCreateView.
     */
    public PetProfileContact.Presenter presenter;
    public ViewGroup contentLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView breedText;
    public ViewGroup genderLayout;
    public TextView genderText;
    public ViewGroup weightLayout;
    public TextView weightText;
    public ViewGroup birthdayLayout;
    public TextView birthdayText;

    @Override
    public void initComponent() {
        // Builds the profile component from the shared core and mapper components and takes its
        // presenter.
        PetProfileComponent.Factory factory = DaggerPetProfileComponent.factory();
        presenter = factory.create(getCoreComponent(), getMappersComponent()).presenter();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Loading and error states hide the content, so it is made visible again after the base
        // class switches state.
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMessage) {
        // Content is hidden first so that only the error is visible.
        contentLayout.setVisibility(View.INVISIBLE);
        super.showError(errorMessage);
    }

    @Override
    public void showLoading() {
        contentLayout.setVisibility(View.INVISIBLE);
        super.showLoading();
    }

    @Override
    public void showPet(@NonNull PetModel pet) {
        // Runtime guard, because the NonNull annotation is not enforced by itself.
        if (pet == null) {
            throw new IllegalArgumentException("PetModel can't be null");
        }

        String avatarUrl = pet.getAvatarUrl();
        // A null or empty URL shows the bundled default pet picture and no image request is made.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarImage.setImageResource(R.drawable.ic_default_profile_picture_pet);
        } else {
            AlnorelGlide.loadAvatarDrawable(getActivity(), avatarUrl).into(avatarImage);
        }
        nameText.setText(pet.getName());
        breedText.setText(pet.getBreed());

        PetGenderModel gender = pet.getGender();
        if (gender == null) {
            genderLayout.setVisibility(View.GONE);
        } else {
            genderLayout.setVisibility(View.VISIBLE);
            genderText.setText(gender.getGenderRes());
        }

        Integer weightInGram = pet.getWeightInGrams();
        // Zero or negative weights count as missing and hide the row.
        if (weightInGram == null || weightInGram <= 0) {
            weightLayout.setVisibility(View.GONE);
        } else {
            // The int is divided as a float and rounded to whole pounds: 4536 g / 453.59238 ≈
            // 10.0002 gives 10.
            int weightInLbs = MathKt.roundToInt(weightInGram / GRAMS_IN_POUND);
            weightLayout.setVisibility(View.VISIBLE);
            weightText.setText(getString(R.string.pet_profile_weight_template, weightInLbs));
        }

        Date birthday = pet.getBirthday();
        if (birthday == null) {
            birthdayLayout.setVisibility(View.GONE);
        } else {
            // getContext returns null when the fragment is not attached, and getBirthday then
            // throws.
            birthdayText.setText(getBirthday(getContext(), birthday.getTime()));
            birthdayLayout.setVisibility(View.VISIBLE);
        }
        // The content stays visible once it has been filled, even if showContent was not called
        // first.
        contentLayout.setVisibility(View.VISIBLE);
    }

    // Builds the pet's age text: full years, else months, else days (at least one day)
    private static String getBirthday(Context context, long birthdayMillis) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        Resources resources = context.getResources();
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthdayMillis);
        // Days are counted from the raw millisecond difference and truncated: 36 hours gives 1
        // day, and a birthday in the future gives a negative count.
        int days = (int) ((now.getTimeInMillis() - birth.getTimeInMillis()) / 1000L) / 60 / 60 / 24;
        int yearDiff = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Calendar months are compared without the day of month, and MONTH is zero-based: born in
        // November (10) and now January (0) of the next year gives 0 + 12 - 10 = 2.
        int months = now.get(Calendar.MONTH) + yearDiff * 12 - birth.get(Calendar.MONTH);
        // Integer division drops the remainder, so 23 months gives 1 year.
        int years = months / 12;
        if (years > 0) {
            return resources.getQuantityString(R.plurals.pet_age_years, years, years);
        } else if (months > 0) {
            return resources.getQuantityString(R.plurals.pet_age_months, months, months);
        } else if (days > 0) {
            return resources.getQuantityString(R.plurals.pet_age_days, days, days);
        } else {
            // A birthday today or in the future ends here and is shown as one day.
            return resources.getQuantityString(R.plurals.pet_age_days, 1, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_PET_REQUEST_CODE && resultCode == EDIT_PET_RESULT_CODE) {
            // A successful edit closes the whole profile screen instead of reloading it.
            requireActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not called and the edit item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.edit_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_pet_profile, container, false);
        contentLayout = view.findViewById(R.id.content_layout);
        avatarImage = view.findViewById(R.id.avatar);
        nameText = view.findViewById(R.id.name);
        breedText = view.findViewById(R.id.description);
        genderLayout = view.findViewById(R.id.gender_layout);
        genderText = view.findViewById(R.id.gender);
        weightLayout = view.findViewById(R.id.weight_layout);
        weightText = view.findViewById(R.id.weight);
        birthdayLayout = view.findViewById(R.id.birthday_layout);
        birthdayText = view.findViewById(R.id.birthday);
        return view;
    }

    @Override
    public void onDestroy() {
        // Disposes the use case through the presenter before the base teardown.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit_pet) {
            Intent intent = new Intent(getContext(), EditPetFlowActivity.class);
            // Uses the same extra key that onViewCreated reads from this fragment's arguments.
            intent.putExtra("EXTRA_PET_ID", presenter.getPetId());
            startActivityForResult(intent, EDIT_PET_REQUEST_CODE);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(R.string.pet_profile_screen_title);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, for example after returning from the edit screen
        // without the finishing result.
        presenter.loadPetProfile();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retry repeats the same load, which shows loading again and cancels any earlier request.
        setRetryClickListener(v -> presenter.loadPetProfile());
        // requireArguments throws when no arguments are set; a missing key reads as 0, which
        // setPetId rejects.
        presenter.setPetId(requireArguments().getLong("EXTRA_PET_ID"));
        // The id and view are set here, before onStart calls loadPetProfile.
        presenter.setView(this);
    }
}
