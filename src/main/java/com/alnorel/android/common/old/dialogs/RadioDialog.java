/*
 * Shows a single-choice list of radio buttons, one per option pair, with the second element as the
 * label and the first as the value returned. newInstance packs options, initial value, title and
 * button texts into one serializable argument. onCreateDialog unpacks it, builds the buttons,
 * checks the initial value and tracks later checks in selectedIndex. The positive button passes
 * the first element of the selected option to the listener that SettingsDialog finds.
 */
package com.alnorel.android.common.old.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.util.Pair;

import com.alnorel.android.common.old.R;
import com.alnorel.android.common.old.SerializablePair;

import java.io.Serializable;
import java.util.List;

public class RadioDialog<T extends Serializable> extends SettingsDialog<T> {

    /**
     * Always passed empty as the optional intent on confirm. Subclasses can fill it.
     */
    protected final Intent resultIntent = new Intent();
    protected RadioGroup radioGroup;
    protected List<SerializablePair<T, String>> options;
    /**
     * Index into options, kept equal to the position of the checked child in the radio group.
     */
    protected int selectedIndex;

    private void populateOptions(RadioGroup group, List<SerializablePair<T, String>> options) {
        // Buttons are added in list order, so child index i stands for option i. selectOption and
        // findChildIndexById both rely on this. RadioGroup gives a generated id to each child
        // added without one, which is what group.check needs.
        for (Pair<T, String> pair : options) {
            RadioButton button = new AppCompatRadioButton(getActivity());
            button.setText(pair.second);
            group.addView(button);
        }

    }

    public static <L extends Serializable> RadioDialog<L> newInstance(
            @Nullable List<SerializablePair<L, String>> optionsList,
            @Nullable L value, @NonNull String title,
            @NonNull String positiveText, @NonNull String negativeText
    ) {
        RadioDialog<L> dialog = new RadioDialog<>();
        // createArguments is an instance method, so it is called on the new dialog to build its
        // own bundle.
        dialog.setArguments(dialog.createArguments(optionsList, value, title, positiveText, negativeText));

        return dialog;
    }

    protected Bundle createArguments(
            @Nullable List<SerializablePair<T, String>> options,
            @Nullable T value, @NonNull String title,
            @NonNull String positiveText, @NonNull String negativeText
    ) {
        Bundle arguments = new Bundle();
        DialogData<T> dialogData = new DialogData<T>(
                options, value, title, positiveText, negativeText
        );
        // Everything is stored as a single serializable entry under one key, which onCreateDialog
        // reads back.
        arguments.putSerializable("ARGUMENTS_DATA", dialogData);
        return arguments;
    }

    protected RadioGroup.OnCheckedChangeListener createCheckedChangeListener() {
        return new OnCheckedChangeListener();
    }

    protected void selectOption(RadioGroup group, T value) {
        for (int i = 0; i < options.size(); i++) {
            // Matching is by equals, so the value need not be the same instance as an option's
            // first. With several matches the last one wins. With no match, nothing is
            // checked and selectedIndex keeps its previous value, 0 on first creation.
            T first = options.get(i).first;
            if (value == null ? first == null : value.equals(first)) {
                selectedIndex = i;
                group.check(group.getChildAt(i).getId());
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_radio, null);

        this.radioGroup = view.findViewById(R.id.radio_group);

        // The cast is unchecked, so the stored type parameter is not verified at runtime.
        DialogData<T> dialogData = (DialogData) getArguments().getSerializable("ARGUMENTS_DATA");
        this.options = dialogData.getOptions();

        T value = dialogData.getValue();

        // Buttons must exist before selectOption looks them up by index.
        populateOptions(radioGroup, options);
        selectOption(radioGroup, value);
        // The listener is attached after the initial check, so that check does not pass through
        // it. selectOption has already set selectedIndex itself.
        radioGroup.setOnCheckedChangeListener(createCheckedChangeListener());

        builder.setTitle(dialogData.getTitle())
                .setView(view)
                .setPositiveButton(dialogData.getPositiveText(), createConfirmListener())
                .setNegativeButton(dialogData.getNegativeText(), createCancelListener());

        return builder.create();
    }

    private DialogInterface.OnClickListener createCancelListener() {
        return (dialog, which) -> dismissDialog(dialog, which);
    }

    private DialogInterface.OnClickListener createConfirmListener() {
        return (dialog, which) -> confirmSelection(dialog, which);
    }

    public class OnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An id that matches no child gives -1.
            selectedIndex = findChildIndexById(checkedId);
        }
    }

    private void confirmSelection(DialogInterface dialog, int which) {
        // Reads the option at selectedIndex. AlertDialog closes itself after a positive click.
        getChangeListener().onChanged(this, options.get(selectedIndex).first, resultIntent);
    }

    private void dismissDialog(DialogInterface dialog, int which) {
        dismiss();
    }

    private int findChildIndexById(int id) {
        int size = radioGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            if (radioGroup.getChildAt(i).getId() == id) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Carries all constructor inputs as one Serializable so they can sit in the fragment
     * arguments. The options and value must be serializable for this to work.
     */
    private static class DialogData<T extends Serializable> implements Serializable {

        /**
         * A fixed serialVersionUID keeps stored data readable as long as the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 7601866819862095585L;

        private final List<SerializablePair<T, String>> options;
        private final T value;
        private final String title;
        private final String positiveText;
        private final String negativeText;

        public DialogData(@Nullable List<SerializablePair<T, String>> options, @Nullable T value,
                          @NonNull String title, @NonNull String positiveText, @NonNull String negativeText) {
            this.options = options;
            this.value = value;
            this.title = title;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
        }

        private List<SerializablePair<T, String>> getOptions() {
            return options;
        }

        private T getValue() {
            return value;
        }

        private String getTitle() {
            return title;
        }

        private String getPositiveText() {
            return positiveText;
        }

        private String getNegativeText() {
            return negativeText;
        }
    }
}
