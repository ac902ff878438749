/*
 * Collects a pet's weight in pounds as one step of an edit flow and reports it to the host in
 * grams. The host must implement PetInfoFlow, which onAttach checks, and an optional
 * ARGUMENT_WEIGHT in grams prefills the field converted to pounds. Every text change goes through
 * the watcher, which sends a gram value or null to the flow and shows an error for invalid input.
 */
package com.alnorel.android.screens.pets.weight;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.alnorel.android.R;
import com.alnorel.android.helpers.KeyboardHelper;
import com.alnorel.android.helpers.SimpleTextWatcher;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.pets.PetInfoFlow;

import kotlin.math.MathKt;

public class PetWeightFragment extends BaseFragment {

    private static final float GRAMS_IN_POUND = 453.59238F;

    /**
     * Created once in the constructor, so onCreateView can remove and re-add the same instance and
     * listeners do not stack up when the view is recreated.
     */
    @NonNull public final TextWatcher textWatcher;
    public EditText weightEditText;
    public TextInputLayout weightLayout;
    public ImageButton clearButton;
    /**
     * Length bounds read from integer resources; the watcher only parses text whose length lies
     * within them.
     */
    public int minDigits;
    public int maxDigits;
    public PetInfoFlow flow;

    public PetWeightFragment() {
        this.textWatcher = new WeightChangeTextWatcher();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PetInfoFlow) {
            flow = (PetInfoFlow) context;
        } else {
            // Fails as soon as the fragment is attached to a host that is not a flow, instead of
            // failing later in the watcher.
            throw new IllegalArgumentException("Context have to implement PetInfoFlow");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pet_weight, container, false);
        Resources resources = getResources();
        minDigits = resources.getInteger(R.integer.pet_edit_weight_min_digits);
        maxDigits = resources.getInteger(R.integer.pet_edit_weight_max_digits);
        weightLayout = view.findViewById(R.id.wrapper_edit_text);
        weightEditText = view.findViewById(R.id.edit_text);
        // The listener is removed before it is added, so one EditText never holds the watcher
        // twice.
        weightEditText.removeTextChangedListener(textWatcher);
        weightEditText.addTextChangedListener(textWatcher);
        clearButton = view.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightEditText.setText("");
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitleRes(R.string.pet_edit_weight_screen_title);
    }

    @Override
    public void onStop() {
        // Hides the keyboard that onViewCreated opened when the step is no longer visible.
        KeyboardHelper.hideKeyboard(requireContext(), weightEditText);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args.containsKey("ARGUMENT_WEIGHT")) {
            int grams = args.getInt("ARGUMENT_WEIGHT", 0);
            // For example, 9072 g / 453.59238 ≈ 20.0002 rounds to 20, and setting the text also
            // triggers the watcher.
            int pounds = MathKt.roundToInt(grams / GRAMS_IN_POUND);
            weightEditText.setText(pounds + "");
        }
        weightEditText.requestFocus();
        KeyboardHelper.showKeyboard(requireContext(), weightEditText);
    }

    public class WeightChangeTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Clears the previous error first, so only the current text can set a new one.
            weightLayout.setError(null);
            int count = s.length();
            // The clear button is enabled only while there is text.
            clearButton.setEnabled(count > 0);
            // Lengths outside the range send null with no error, so an empty or too-short entry
            // simply clears the weight.
            if (count >= minDigits && count <= maxDigits) {
                String textString = weightEditText.getText().toString();
                // isDigitsOnly rejects signs and decimal points, so "-5" or "5.5" get the error.
                if (TextUtils.isDigitsOnly(textString)) {
                    try {
                        int pounds = Integer.parseInt(textString);
                        // Rounds up to whole grams: 1 lb gives ceil(453.59238) = 454 g, while 0 lb
                        // gives 0, which is rejected below.
                        int grams = (int) Math.ceil(pounds * GRAMS_IN_POUND);
                        // Accepts only 1 to 100,000,000 grams; anything else clears the weight and
                        // shows the error.
                        if (grams > 0 && grams <= 100_000_000) {
                            flow.setWeight(grams);
                        } else {
                            flow.setWeight(null);
                            weightLayout.setError(getString(R.string.pet_edit_weight_error_message));
                        }
                    } catch (Throwable e) {
                        flow.setWeight(null);
                        weightLayout.setError(getString(R.string.pet_edit_weight_error_message));
                    }
                } else {
                    flow.setWeight(null);
                    weightLayout.setError(getString(R.string.pet_edit_weight_error_message));
                }
            } else {
                flow.setWeight(null);
            }
        }
    }
}
