/*
 * Lets the user type a custom pet kind. A text watcher enables the clear button whenever the field
 * is non-empty. It forwards the text to the host flow's setName only while its length lies within
 * a minimum and maximum read from integer resources. The host must implement PetInfoFlow, which
 * onAttach checks. onStart sets the title, shows the keyboard and focuses the field.
 */
package com.alnorel.android.screens.pets.kind;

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

public class CustomPetKindFragment extends BaseFragment {
    /**
     * The fragment keeps one watcher instance, so the remove-then-add below prevents it from being
     * registered twice on the same EditText.
     */
    public final TextWatcher textWatcher = new KindEditTextTextWatcher();

    public EditText editText;
    public ImageButton clearButton;
    public PetInfoFlow petInfoFlow;
    public int minLength;
    public int maxLength;

    @Override
    public final void initialize() {
    }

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
        View rootView = inflater.inflate(R.layout.fragment_pet_kind_custom, container, false);
        Resources resources = getResources();
        // Both bounds are inclusive. They are read here, before any typing can trigger the
        // watcher.
        minLength = resources.getInteger(R.integer.reg_custom_kind_min_length);
        maxLength = resources.getInteger(R.integer.reg_custom_kind_max_length);

        editText = rootView.findViewById(R.id.edit_text);
        EditText editText = this.editText;
        TextWatcher textWatcher = this.textWatcher;
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);

        clearButton = rootView.findViewById(R.id.clear_button);
        // Clearing the text triggers the watcher with length 0, which disables the button. A
        // length of 0 reaches setName only if the minimum is 0.
        clearButton.setOnClickListener(v -> this.editText.setText(""));

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        setTitleRes(R.string.reg_custom_kind_header);
        KeyboardHelper.showKeyboard(requireContext(), editText);
        editText.requestFocus();
    }


    public final class KindEditTextTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            int length = editable.length();
            clearButton.setEnabled(length > 0);
            // For example, with a minimum of 2 and a maximum of 20, "ab" is sent while "a" is not,
            // so the flow keeps the last in-range text.
            if (length >= minLength && length <= maxLength) {
                petInfoFlow.setName(editText.getText().toString());
            }
        }
    }
}
