/*
 * Shows a single-choice list of labelled values and reports the confirmed value to the host
 * listener. The items, preselected value and title travel through the arguments as one serialized
 * DialogData; onCreateDialog adds one radio button per item, so button index equals item index,
 * and the change listener keeps selectedIndex in step with the checked button until OK reads the
 * matching item.
 */
package com.alnorel.android.dialogs.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnorel.android.R;
import com.alnorel.android.helpers.SerializablePair;

import java.io.Serializable;
import java.util.List;

public class RadioDialog<T extends Serializable> extends SettingsDialog<T> {

    protected List<SerializablePair<T, String>> items;
    protected Intent intent = new Intent();
    protected RadioGroup radioGroup;
    /**
     * Index into items of the checked button, -1 when no button matches the checked id.
     */
    protected int selectedIndex;

    public static <L extends Serializable> RadioDialog<L> newInstance(
            List<SerializablePair<L, String>> items,
            L value,
            String title) {

        final Bundle args = createArguments(items, value, title);

        final RadioDialog<L> dialog = new RadioDialog<L>();
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Accepts a raw list and any Serializable value; the whole DialogData goes into the Bundle by
     * Java serialization, so items, value and title must all serialize.
     */
    protected static Bundle createArguments(
            List items,
            Serializable value,
            String title) {

        final Bundle args = new Bundle();
        args.putSerializable("ARGUMENTS_DATA", new DialogData(items, value, title));

        return args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_change_radiolist, null);

        radioGroup = (RadioGroup) dialogView.findViewById(R.id.dialog_radiogroup);
        final Serializable settingId = (((DialogData) getArguments().getSerializable("ARGUMENTS_DATA")));
        final DialogData dialogData = (DialogData) settingId;
        final List<SerializablePair<T, String>> items = this.items = dialogData.items;
        final Serializable checkedValue = dialogData.value;

        // Buttons are added in list order and RadioGroup gives each one an id, which check and the
        // listener rely on.
        for(SerializablePair<T, String> item : items){
            final RadioButton radioButton = new AppCompatRadioButton(getActivity());
            radioButton.setText(item.second);
            radioGroup.addView(radioButton);
        }

        // Equality is null-safe: a null value selects an item whose value is null. The loop
        // doesn't stop at a match, so with duplicates the last one wins, e.g. value A over items
        // A, B, A selects index 2.
        for(int i = 0; i < items.size(); i++){
            if (checkedValue == null ? items.get(i).first == null : checkedValue.equals(items.get(i).first)) {
                selectedIndex = i;
                radioGroup.check(radioGroup.getChildAt(selectedIndex).getId());
            }
        }

        // Attached after the initial check, so preselection sets selectedIndex directly rather
        // than through the listener.
        radioGroup.setOnCheckedChangeListener(createCheckedChangeListener());

        builder.setTitle(dialogData.title)
                .setView(dialogView)
                .setPositiveButton(R.string.user_profile_edit_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        SettingsDialog.OnChangedListener<T> onChangedListener =
                                getOnChangedListener();

                        // Reports the item at the index last recorded by the change listener or
                        // the preselection loop.
                        onChangedListener.onChanged(
                                RadioDialog.this,
                                RadioDialog.this.items.get(selectedIndex).first);
                    }
                })
                .setNegativeButton(R.string.user_profile_edit_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        RadioDialog.this.dismiss();
                    }
                });

        return builder.create();
    }

    /**
     * Public hook returning the listener installed on the group; an override must still keep
     * selectedIndex current for OK to report the right item.
     */
    public RadioGroup.OnCheckedChangeListener createCheckedChangeListener(){
        return new OnCheckedChangeListener();
    }

    public class OnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Scans children for the checked id and stores -1 when none matches, as when the check
            // is cleared.
            int selectedIndex = -1;
            int childrenCount = radioGroup.getChildCount();
            for(int i = 0; i < childrenCount; i++){
                if (radioGroup.getChildAt(i).getId() == checkedId) {
                    selectedIndex = i;
                    break;
                }
            }

            RadioDialog.this.selectedIndex = selectedIndex;
        }
    }


    private static class DialogData<T extends Serializable>
            implements Serializable {

        private final List<SerializablePair<T, String>> items;
        private final T value;
        private final String title;

        public DialogData(
                List<SerializablePair<T, String>> items,
                T value,
                String title) {

            this.items = items;
            this.value = value;
            this.title = title;
        }
    }
}
