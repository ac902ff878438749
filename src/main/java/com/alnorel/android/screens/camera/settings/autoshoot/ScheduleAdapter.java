/*
 * Shows schedule items from a ScheduleItemTreeSet in a RecyclerView, followed by one trailing "add
 * new" row. Positions below the set size map to items in the set's sorted order through getItemAt,
 * and the position equal to the size is the add row. The adapter keeps the set it was given, so
 * later changes to that set appear when rows are bound again. Binds with a WeekDays payload update
 * only the week days of a schedule row. Clicks are forwarded to the Listener.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.common.old.recycler.BaseViewHolder;
import com.alnorel.android.model.AutoshootScheduleItemModel;
import com.alnorel.android.model.WeekDays;

import java.util.List;

class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ItemViewHolder> {

    private final LayoutInflater inflater;
    private final ScheduleItemTreeSet scheduleItems;
    private final Listener listener;

    ScheduleAdapter(
            @NonNull Context context,
            @NonNull ScheduleItemTreeSet scheduleItems,
            @NonNull Listener listener) {
        // These null checks run at run time because @NonNull is not enforced.
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }

        if (scheduleItems == null) {
            throw new IllegalArgumentException("scheduleItems can't be null");
        }

        if (listener == null) {
            throw new IllegalArgumentException("listener can't be null");
        }

        this.inflater = LayoutInflater.from(context);
        this.scheduleItems = scheduleItems;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the "add new" item
        return scheduleItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, positions 0 to 2 are schedule rows and position 3 is the add row,
        // for a count of 4. An empty set gives a single add row at position 0.
        if (position == scheduleItems.size()) {
            return ModelType.ADD_NEW;
        } else {
            return ModelType.SCHEDULE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final int modelType = getItemViewType(position);
        //noinspection SwitchIntDef
        switch (modelType) {
            case ModelType.SCHEDULE_ITEM:
                // getItemAt walks the set from its start, so the cost of binding grows with the
                // position.
                final AutoshootScheduleItemModel scheduleItem = scheduleItems.getItemAt(position);
                final ScheduleItemViewHolder scheduleItemViewHolder = (ScheduleItemViewHolder) holder;
                scheduleItemViewHolder.bind(scheduleItem);
                break;
            // The add row needs no binding; its title is set once in its constructor.
            default:
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // Without payloads the call falls back to the full bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        for (Object payload : payloads) {
            // Only WeekDays payloads on schedule rows are applied; any other payload is skipped
            // without rebinding.
            if (payload instanceof WeekDays
                    && holder.getIndex() == ModelType.SCHEDULE_ITEM) {
                ScheduleItemViewHolder scheduleItemVH = (ScheduleItemViewHolder) holder;
                WeekDays weekDays = (WeekDays) payload;
                scheduleItemVH.bindWeekDays(weekDays);
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemViewHolder holder;
        View itemView;
        switch (viewType) {
            case ModelType.SCHEDULE_ITEM:
                itemView = inflater.inflate(R.layout.vh_schedule_item, parent, false);
                holder = new ScheduleItemViewHolder(itemView, listener);
                break;

            case ModelType.ADD_NEW:
                itemView = inflater.inflate(R.layout.vh_schedule_add_item, parent, false);
                holder = new AddNewItemViewHolder(itemView, listener);
                break;

            default:
                // Only the two ModelType values are valid view types.
                throw new IllegalArgumentException("Unsupported viewType: " + viewType);
        }

        return holder;
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    interface ModelType {
        int SCHEDULE_ITEM = 1;
        int ADD_NEW = 2;
    }

    interface Listener {
        void onItemClicked(int index);

        void onWeekDayChanged(int itemIndex, int weekDay, boolean checked);

        void onAddNewClicked();
    }

    /**
     * Both row layouts must contain the autoshoot_schedule_item_title view, because every holder
     * looks it up.
     */
    static class ItemViewHolder extends BaseViewHolder {
        private final TextView titleView;

        ItemViewHolder(View itemView, int modelType, @NonNull Listener listener) {
            super(itemView, modelType);
            if (listener == null) {
                throw new IllegalArgumentException("listener can't be null");
            }

            titleView = (TextView) itemView.findViewById(R.id.autoshoot_schedule_item_title);
        }

        void setTitle(@NonNull String title) {
            titleView.setText(title);
        }
    }

    private static final class AddNewItemViewHolder extends ItemViewHolder {

        AddNewItemViewHolder(View itemView, @NonNull final Listener listener) {
            super(itemView, ModelType.ADD_NEW, listener);

            // A click anywhere on the row asks the listener to add a new item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddNewClicked();
                }
            });
            setTitle(itemView.getContext().getString(R.string.camera_settings_autoshoot_schedule_add_item_title));
        }
    }
}
