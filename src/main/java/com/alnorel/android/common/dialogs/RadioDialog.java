/*
 * Shows a single-choice dialog built from a serialized list of value/label pairs and reports the
 * chosen value to the parent fragment or activity. createArguments packs the pairs, the
 * preselected value and the three titles into one DialogData bundle entry. onCreateDialog reads
 * that entry back, adds one radio button per pair, checks the button that matches the preselected
 * value and installs the listener. The listener keeps selectedIndex in step with taps, and the
 * positive button passes items.get(selectedIndex).first to the parent listener.
 */
package com.alnorel.android.common.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.alnorel.android.common.R;
import com.alnorel.android.common.SerializablePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RadioDialog<T extends Serializable> extends SettingsDialog<T> {

    /**
     * Position in items of the checked button; checkSelected sets it first, the listener updates
     * it later, and the positive button reads it.
     */
    public int selectedIndex;
    public RadioGroup radioGroup;

    public List<SerializablePair<T, String>> items;

    public RadioDialog() {
        new Intent();
    }

    /**
     * onCreateDialog reads the DialogData stored under ARGUMENTS_DATA, so this bundle must be set
     * as the fragment's arguments before the dialog is shown.
     */
    public static Bundle createArguments(final ArrayList<? extends SerializablePair<?, String>> items,
                                         final Serializable selected,
                                         final String title,
                                         final String positiveTitle,
                                         final String negativeTitle) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENTS_DATA, new DialogData(items, selected, title, positiveTitle, negativeTitle));
        return arguments;
    }

    public RadioGroup.OnCheckedChangeListener createCheckedChangeListener() {
        return new OnCheckedChangeListener();
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.radio_list, null);

        radioGroup = view.findViewById(R.id.radio_group_carrier_selecting);

        DialogData<T> data = (DialogData<T>) getArguments().getSerializable(ARGUMENTS_DATA);

        items = (List<SerializablePair<T, String>>)data.items;

        // Buttons must exist before checkSelected runs, because it takes child i of the group as
        // the button for pair i.
        insertItems(radioGroup);

        RadioGroup rg = checkSelected(radioGroup, data.selected);

        // The listener is attached after the initial check, so checkSelected sets selectedIndex
        // itself and the listener only tracks later changes.
        rg.setOnCheckedChangeListener(createCheckedChangeListener());

        // AlertDialog closes itself after either button is pressed. The positive handler first
        // passes the value at selectedIndex to the listener returned by getOnChangedListener.
        builder.setTitle(data.title).
                setView(view).
                setPositiveButton(data.positiveTitle, (dialog, id) ->
                        getOnChangedListener().onValueChanged(RadioDialog.this, items.get(selectedIndex).first)).
                setNegativeButton(data.negativeTitle, (dialog, id) -> dismiss());
        return builder.create();
    }

    /**
     * Matching uses equals, so the selected value need only be equal to a pair's first, not the
     * same instance. If several pairs match, the last one wins.
     */
    private RadioGroup checkSelected(RadioGroup radioGroup, T selectedItem) {
        RadioGroup rg = radioGroup;
        for (int i = 0; i<items.size(); i++) {
            // The == test also covers a null selected value, which matches a pair whose first is
            // null. When nothing matches, selectedIndex keeps its prior value and no button is
            // checked.
            if (items.get(i).first == selectedItem || (selectedItem != null && selectedItem.equals(items.get(i).first))) {
                selectedIndex = i;
                rg.check(rg.getChildAt(i).getId());
            }
        }
        return rg;
    }

    private RadioGroup insertItems(RadioGroup radioGroup) {
        RadioGroup rg = radioGroup;
        for (SerializablePair<T,String> pair: items) {
            AppCompatRadioButton rb = new AppCompatRadioButton(getActivity());
            rb.setText(pair.second);
            rg.addView(rb);
        }
        return rg;
    }

    /**
     * Carries all the dialog arguments as a single Bundle entry. The fixed serialVersionUID keeps
     * serialized instances readable while the fields stay unchanged.
     */
    public static class DialogData<T extends Serializable> implements Serializable {

        private static final long serialVersionUID = 7601866819862095585L;

        public final T selected;
        public final List<SerializablePair<T, String>> items;
        public final String title;
        public final String positiveTitle;
        public final String negativeTitle;

        public DialogData(final ArrayList<SerializablePair<T, String>> items,
                   final Serializable selected,
                   final String title,
                   final String positiveTitle,
                   final String negativeTitle) {
            this.items = items;
            this.selected = (T)selected;
            this.title = title;
            this.positiveTitle = positiveTitle;
            this.negativeTitle = negativeTitle;
        }
    }

    /**
     * Maps the checked button's id back to its position among the group's children. If no child
     * has checkedId, selectedIndex becomes -1.
     */
    public class OnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int index = -1;

            int count = radioGroup.getChildCount();
            for (int i = 0; i<count; i++) {
                View child = radioGroup.getChildAt(i);
                if (child.getId() == checkedId) {
                    index = i;
                    break;
                }
            }

            selectedIndex = index;
        }
    }
}
