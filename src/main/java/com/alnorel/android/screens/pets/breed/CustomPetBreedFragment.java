/*
 * Lets the user type a custom breed name and passes it to the hosting PetInfoFlow, which onAttach
 * requires the context to implement. A TextWatcher enables the confirm button for any non-empty
 * text. It calls setBreed only while the length lies within the breed_limit_min and
 * breed_limit_max resource values. The keyboard is shown when the fragment starts and hidden when
 * it stops. A confirm click hides the keyboard and does nothing else.
 */
package com.alnorel.android.screens.pets.breed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.helpers.KeyboardHelper;
import com.alnorel.android.helpers.SimpleTextWatcher;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.pets.PetInfoFlow;

public class CustomPetBreedFragment extends BaseFragment {

    public PetInfoFlow petInfoFlow;

    // Views
    public ImageButton confirmButton;
    public EditText breedEditText;
    public final TextWatcher textWatcher = new BreedChangesTextWatcher();

    // Data
    public int minLength;
    public int maxLength;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PetInfoFlow) {
            petInfoFlow = (PetInfoFlow) context;
        } else {
            throw new IllegalArgumentException("Context have to implement PetInfoFlow");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_pet_breed, container, false);

        Resources resources = getResources();
        // The limits are read before the watcher is attached, so afterTextChanged never compares
        // against the fields' zero defaults.
        minLength = resources.getInteger(R.integer.breed_limit_min);
        maxLength = resources.getInteger(R.integer.breed_limit_max);

        View progressTitle = view.findViewById(R.id.progress_text);
        // Both progress views in this layout are hidden on this screen.
        progressTitle.setVisibility(View.GONE);
        View progressLabel = view.findViewById(R.id.progress_label);
        progressLabel.setVisibility(View.GONE);

        breedEditText = (EditText) view.findViewById(R.id.breed);
        // Removing first keeps textWatcher attached at most once to this EditText.
        breedEditText.removeTextChangedListener(textWatcher);
        breedEditText.addTextChangedListener(textWatcher);

        confirmButton = (ImageButton) view.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(v -> KeyboardHelper.hideKeyboard(requireContext(), breedEditText));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleRes(R.string.other_breed);
    }

    @Override
    public void onStart() {
        super.onStart();
        breedEditText.requestFocus();
        KeyboardHelper.showKeyboard(requireContext(), breedEditText);
    }

    @Override
    public void onStop() {
        KeyboardHelper.hideKeyboard(requireContext(), breedEditText);
        super.onStop();
    }

    public void onRetry() {
        // do nothing
    }

    public class BreedChangesTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            final int length = s.length();
            // Any non-empty text enables confirm, even text that the length limits below reject.
            confirmButton.setEnabled(length > 0);
            // The bounds are inclusive. If the limits were 2 and 30, a one-letter entry enables
            // confirm but sends nothing, and the flow keeps whatever breed it last received;
            // clearing the field does not clear that breed either.
            if (length >= minLength && length <= maxLength) {
                petInfoFlow.setBreed(breedEditText.getText().toString());
            }
        }
    }

}
