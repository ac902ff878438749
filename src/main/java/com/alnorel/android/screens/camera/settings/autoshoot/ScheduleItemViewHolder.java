/*
 * Renders one auto-shoot schedule row and reports user edits back to the adapter's listener. bind
 * formats the item's localized time as the title, resets the swipe offset and restores the seven
 * day check boxes from the model's WeekDays. A single shared check-change listener maps each check
 * box id to a day index from 0 to 6 and forwards it with the row's current adapter position.
 * Restoring the boxes detaches that listener first and reattaches it afterwards, so only user
 * taps, not binding, reach onWeekDayChanged.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.model.AutoshootScheduleItemModel;
import com.alnorel.android.model.WeekDays;
import com.alnorel.android.widgets.SwipeLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ScheduleItemViewHolder extends ScheduleAdapter.ItemViewHolder {

    private final ScheduleAdapter.Listener listener;
    private final SwipeLayout swipeLayout;
    /**
     * Box n shows WeekDays.isDayChecked(n) and is reported as day n, so the seven fields and the
     * day_toggle_button_0 to _6 ids must stay in the same order.
     */
    private final CheckBox dayCheckBox0;
    private final CheckBox dayCheckBox1;
    private final CheckBox dayCheckBox2;
    private final CheckBox dayCheckBox3;
    private final CheckBox dayCheckBox4;
    private final CheckBox dayCheckBox5;
    private final CheckBox dayCheckBox6;
    /**
     * The pattern "hh:mm a" gives 12-hour time with an AM/PM marker, so 14:05 shows as "02:05 PM"
     * in an English locale; the locale is read once, when the holder is created.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

    /**
     * One instance is kept so bindWeekDays can detach it and then reattach the very same listener.
     */
    private final CompoundButton.OnCheckedChangeListener weekDayListener;

    ScheduleItemViewHolder(@NonNull View itemView, @NonNull ScheduleAdapter.Listener listener) {
        // 1 is the view type of a schedule item
        super(itemView, 1, listener);

        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        this.listener = listener;
        // This must be created before setWeekDayListener runs at the end of the constructor, or
        // the boxes would get a null listener.
        this.weekDayListener = new OnWeekDayCheckedChangeListener();

        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);

        ImageButton moreButton = (ImageButton) itemView.findViewById(R.id.more_button);
        dayCheckBox0 = (CheckBox) itemView.findViewById(R.id.day_toggle_button_0);
        dayCheckBox1 = (CheckBox) itemView.findViewById(R.id.day_toggle_button_1);
        dayCheckBox2 = (CheckBox) itemView.findViewById(R.id.day_toggle_button_2);
        dayCheckBox3 = (CheckBox) itemView.findViewById(R.id.day_toggle_button_3);
        dayCheckBox4 = (CheckBox) itemView.findViewById(R.id.day_toggle_button_4);
        dayCheckBox5 = (CheckBox) itemView.findViewById(R.id.day_toggle_button_5);
        dayCheckBox6 = (CheckBox) itemView.findViewById(R.id.day_toggle_button_6);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at click time, not bind time, so it follows the row if
                // items move after binding.
                listener.onItemClicked(getAdapterPosition());
            }
        });

        setWeekDayListener(weekDayListener);
    }

    void bind(@NonNull AutoshootScheduleItemModel scheduleItemModel) {
        if (scheduleItemModel == null) {
            throw new IllegalArgumentException("scheduleItemModel can't be empty or null");
        }

        // The swipe offset goes back to 0 on every bind, so the row shows unswiped whatever state
        // the view held before.
        swipeLayout.setOffset(0);
        String time;
        // SimpleDateFormat keeps mutable state while formatting, so calls on the shared instance
        // are serialized by locking on it.
        synchronized (dateFormat) {
            time = dateFormat.format(scheduleItemModel.getLocalizedTime());
        }
        setTitle(time);

        bindWeekDays(scheduleItemModel.getWeekDays());
    }

    void bindWeekDays(@NonNull WeekDays weekDays) {
        if (weekDays == null) {
            throw new IllegalArgumentException("weekDays can't be null");
        }

        // Detach the listener so that restoring the state does not report changes
        setWeekDayListener(null);

        dayCheckBox0.setChecked(weekDays.isDayChecked(0));
        dayCheckBox1.setChecked(weekDays.isDayChecked(1));
        dayCheckBox2.setChecked(weekDays.isDayChecked(2));
        dayCheckBox3.setChecked(weekDays.isDayChecked(3));
        dayCheckBox4.setChecked(weekDays.isDayChecked(4));
        dayCheckBox5.setChecked(weekDays.isDayChecked(5));
        dayCheckBox6.setChecked(weekDays.isDayChecked(6));

        // Reattaching is what lets later user taps reach onWeekDayChanged; skipping this line
        // would silently drop every day edit on this row.
        setWeekDayListener(weekDayListener);
    }

    /**
     * Passing null clears all seven boxes at once; the same instance is applied to every box
     * because onCheckedChanged tells them apart by view id.
     */
    private void setWeekDayListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        dayCheckBox0.setOnCheckedChangeListener(listener);
        dayCheckBox1.setOnCheckedChangeListener(listener);
        dayCheckBox2.setOnCheckedChangeListener(listener);
        dayCheckBox3.setOnCheckedChangeListener(listener);
        dayCheckBox4.setOnCheckedChangeListener(listener);
        dayCheckBox5.setOnCheckedChangeListener(listener);
        dayCheckBox6.setOnCheckedChangeListener(listener);
    }

    private final class OnWeekDayCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position is read when the box changes, so a tap on the row now at position 4
            // reports 4 even if it was bound at another position.
            final int adapterPosition = getAdapterPosition();
            // For example, checking day_toggle_button_3 calls onWeekDayChanged(position, 3, true);
            // an id outside the seven cases falls through and reports nothing.
            switch (buttonView.getId()) {
                case R.id.day_toggle_button_0:
                    listener.onWeekDayChanged(
                            adapterPosition,
                            0,
                            isChecked
                    );
                    break;

                case R.id.day_toggle_button_1:
                    listener.onWeekDayChanged(adapterPosition, 1, isChecked);
                    break;

                case R.id.day_toggle_button_2:
                    listener.onWeekDayChanged(adapterPosition, 2, isChecked);
                    break;

                case R.id.day_toggle_button_3:
                    listener.onWeekDayChanged(adapterPosition, 3, isChecked);
                    break;

                case R.id.day_toggle_button_4:
                    listener.onWeekDayChanged(adapterPosition, 4, isChecked);
                    break;

                case R.id.day_toggle_button_5:
                    listener.onWeekDayChanged(adapterPosition, 5, isChecked);
                    break;

                case R.id.day_toggle_button_6:
                    listener.onWeekDayChanged(adapterPosition, 6, isChecked);
                    break;
            }
        }
    }
}
