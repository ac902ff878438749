/*
 * RecyclerView adapter that shows selectable dates from a list of CareDateModel, or ten
 * placeholder cells while that list is empty. Binding copies each model's enabled and selected
 * flags into its views and stores the adapter position as a view tag. One shared click listener
 * reads that tag back and moves the selection by flipping the selected flags on the models. It
 * then refreshes both affected cells and reports the pick to the listener. The adapter keeps the
 * list reference it was given, so those flag changes land in the caller's model objects.
 */
package com.alnorel.android.screens.care;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.screens.care.model.CareDateModel;

import java.util.Calendar;
import java.util.List;

public class CareCalendarAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private final Context context;
  private final List<CareDateModel> dateModels;
  private final CareCalendarListener listener;
  /**
   * Index of the currently selected date, or -1 while none is known. It is set during binding and
   * read by the click listener to clear the previous selection.
   */
  private int selectedPosition = -1;
  /**
   * A single listener instance serves every date cell and finds the clicked cell through the
   * adapter_position tag.
   */
  private View.OnClickListener dateClickListener = new OnDateClickListener();
  
  public CareCalendarAdapter(Context context, List<CareDateModel> dateModels, CareCalendarListener listener)
  {
    if (context == null) {
      throw new IllegalArgumentException("context shouldn't be null");
    }
    if (dateModels == null) {
      throw new IllegalArgumentException("careDateModelList shouldn't be null");
    }
    if (listener == null) {
      throw new IllegalArgumentException("listener shouldn't be null");
    }
    this.context = context;
    this.dateModels = dateModels;
    this.listener = listener;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // View types come from getItemViewType: 1 for placeholders and 2 for real dates.
    switch (viewType)
    {
    case 1: 
      return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.empty_calendar_item, parent, false));
    case 2: 
      return new DateViewHolder(LayoutInflater.from(this.context).inflate(R.layout.care_calendar_item, parent, false));
    default: 
      throw new IllegalArgumentException("Unexpected viewType value: " + viewType);
    }
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    // Placeholder holders need no binding, so only date cells are handled here.
    if ((viewHolder instanceof DateViewHolder))
    {
      DateViewHolder holder = (DateViewHolder)viewHolder;
      // The position tag lets the shared click listener map a view back to its model. It is
      // rewritten on every bind because holders are recycled across positions.
      holder.itemView.setTag(R.id.adapter_position, Integer.valueOf(position));
      holder.itemView.setOnClickListener(this.dateClickListener);
      CareDateModel model = this.dateModels.get(position);
      // Records the selected model's position so that a later click can deselect it. An unselected
      // model leaves the stored position untouched.
      if (model.selected) {
        this.selectedPosition = position;
      }
      holder.dateText.setEnabled(model.enabled);
      holder.dateText.setSelected(model.selected);
      holder.weekdayText.setEnabled(model.enabled);
      holder.weekdayText.setSelected(model.selected);
      holder.container.setSelected(model.selected);
      Calendar calendar = model.calendar;
      holder.dateText.setText(String.valueOf(calendar.get(5)));
      // Calendar day-of-week values run from 1 for Sunday to 7 for Saturday, and each maps to a
      // weekday string resource.
      int weekday = calendar.get(7);
      int weekdayRes;
      switch (weekday)
      {
      case 1: 
        weekdayRes = R.string.weekday_sun;
        break;
      case 2: 
        weekdayRes = R.string.weekday_mon;
        break;
      case 3: 
        weekdayRes = R.string.weekday_tue;
        break;
      case 4: 
        weekdayRes = R.string.weekday_wed;
        break;
      case 5: 
        weekdayRes = R.string.weekday_thu;
        break;
      case 6: 
        weekdayRes = R.string.weekday_fri;
        break;
      case 7: 
        weekdayRes = R.string.weekday_sat;
        break;
      default: 
        throw new IllegalArgumentException("Illegal week day value: " + weekday);
      }
      holder.weekdayText.setText(weekdayRes);
    }
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // The type depends only on whether the list is empty, so all items share one type at any time.
    if (this.dateModels.isEmpty()) {
      return 1;
    }
    return 2;
  }
  
  @Override
  public int getItemCount()
  {
    // Placeholder cells are shown while there are no dates
    if (this.dateModels.isEmpty()) {
      // These ten cells have no model behind them, so onBindViewHolder never reads the list for
      // them.
      return 10;
    }
    return this.dateModels.size();
  }
  
  private static class DateViewHolder
    extends RecyclerView.ViewHolder
  {
    final ViewGroup container;
    final TextView dateText;
    final TextView weekdayText;
    
    DateViewHolder(View view)
    {
      super(view);
      this.container = ((ViewGroup)view.findViewById(R.id.care_calendar_item_container));
      this.dateText = ((TextView)view.findViewById(R.id.care_calendar_item_date));
      this.weekdayText = ((TextView)view.findViewById(R.id.care_calendar_item_weekday));
    }
  }
  
  private static class EmptyViewHolder
    extends RecyclerView.ViewHolder
  {
    EmptyViewHolder(View view)
    {
      super(view);
    }
  }
  
  public static abstract interface CareCalendarListener
  {
    public abstract void onDateSelected(int position, CareDateModel model);
  }
  
  private class OnDateClickListener
    implements View.OnClickListener
  {
    private OnDateClickListener() {}
    
    @Override
    public void onClick(View view)
    {
      // Views without the tag are ignored.
      if (view.getTag(R.id.adapter_position) == null) {
        return;
      }
      int position = ((Integer)view.getTag(R.id.adapter_position)).intValue();
      CareDateModel model = CareCalendarAdapter.this.dateModels.get(position);
      // A disabled date cannot be selected, so the click is dropped and the current selection
      // stays as it is.
      if (!model.enabled) {
        return;
      }
      // Unflags and redraws the previously selected cell before flagging the new one. Clicking the
      // date that is already selected clears and then sets the same model, so it ends up selected.
      if (CareCalendarAdapter.this.selectedPosition != -1)
      {
        CareCalendarAdapter.this.dateModels.get(CareCalendarAdapter.this.selectedPosition).selected = false;
        CareCalendarAdapter.this.notifyItemChanged(CareCalendarAdapter.this.selectedPosition);
      }
      model.selected = true;
      // Redrawing the clicked cell runs onBindViewHolder again, which stores this position in
      // selectedPosition for the next click.
      CareCalendarAdapter.this.notifyItemChanged(position);
      if (CareCalendarAdapter.this.listener != null) {
        CareCalendarAdapter.this.listener.onDateSelected(position, model);
      }
    }
  }
}
