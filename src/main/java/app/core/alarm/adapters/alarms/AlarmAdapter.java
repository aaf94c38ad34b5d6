/*
 * Shows alarm results in a RecyclerView, with one row layout per alarm type. getItemViewType picks
 * the layout and onCreateViewHolder inflates it through data binding. onBindViewHolder hands the
 * alarm to whichever binding class the row has and binds at once. The change listener on the
 * results is registered only while the adapter is attached, and updateData moves it to the new
 * results; any change redraws the whole list. ViewHolder routes clicks from each row's Edit,
 * Delete and switch to the item listener.
 */
package app.core.alarm.adapters.alarms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivonor.alarm.R;
import com.brivonor.alarm.models.responses.AlarmData;

import app.alarm.OnItemClickListener;
import app.alarm.binding.ItemHabitAlarmBinding;
import app.alarm.binding.ItemGeneralAlarmBinding;
import app.alarm.binding.ItemMemoryBinding;
import app.ui.AlarmType;
import app.ui2.BaseActivity;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

/**
 * Lists alarms, one row per alarm in the row layout of its type (general, habit, sunrise/sunset,
 * memory). Taps on a row's Edit, Delete and on/off switch reach the OnItemClickListener with the
 * row's position. While attached, the rows follow every change of the results they show.
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {
    public final LayoutInflater inflater;
    public RealmResults<AlarmData> alarms;
    public OnItemClickListener onItemClickListener;
    public RecyclerView recyclerView;
    /**
     * Any change to the results, whatever its range, redraws every row.
     */
    public final OrderedRealmCollectionChangeListener<RealmResults<AlarmData>> changeListener =
            (results, changeSet) -> notifyDataSetChanged();

    public AlarmAdapter(Context context, RealmResults<AlarmData> alarms) {
        this.inflater = LayoutInflater.from(context);
        this.alarms = alarms;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows other results in place of the current ones, such as a search's.
     */
    public void updateData(RealmResults<AlarmData> alarms) {
        // A listener exists to move only while the adapter is attached. Otherwise
        // onAttachedToRecyclerView adds it to whichever results are current at that time.
        if (recyclerView != null) {
            // Removed from the old results before the field is replaced, so the old set stops
            // triggering redraws.
            this.alarms.removeChangeListener(changeListener);
            alarms.addChangeListener(changeListener);
        }
        this.alarms = alarms;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Listening starts here and stops in onDetachedFromRecyclerView, so a detached adapter
        // keeps no listener on the results.
        alarms.addChangeListener(changeListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        alarms.removeChangeListener(changeListener);
        this.recyclerView = null;
    }

    /**
     * The view type is the row layout of the alarm's type.
     */
    @Override
    public int getItemViewType(int position) {
        // Types are tested in this order, and any type that matches none of them gets the general
        // row. A Memory-coded alarm, for example, gets R.layout.item_memory.
        String type = alarms.get(position).getAlarmType();
        if (AlarmType.Habit.matchesCode(type)) {
            return R.layout.item_habit_alarm;
        } else if (AlarmType.Sunrise.matchesCode(type)) {
            return R.layout.item_sunrise_alarm;
        } else if (AlarmType.Memory.matchesCode(type)) {
            return R.layout.item_memory;
        }
        return R.layout.item_general_alarm;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout id, so it is inflated directly.
        return new ViewHolder(DataBindingUtil.inflate(inflater, viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AlarmData alarm = alarms.get(position);
        // The binding class decides which setter runs. A binding that matches none of the branches
        // gets no alarm but still has its pending bindings executed.
        if (holder.binding instanceof ItemGeneralAlarmBinding) {
            ((ItemGeneralAlarmBinding) holder.binding).setAlarmData(alarm);
        } else if (holder.binding instanceof ItemHabitAlarmBinding) {
            ((ItemHabitAlarmBinding) holder.binding).setAlarmData(alarm);
        } else if (holder.binding instanceof ItemMemoryBinding) {
            ItemMemoryBinding memoryBinding = (ItemMemoryBinding) holder.binding;
            memoryBinding.setAlarm(alarm);
            // A memory without a photo shows the placeholder.
            BaseActivity.loadImage(memoryBinding.imageProfile, alarm.getMemory() != null ? alarm.getMemory().getAlarmMemoryImageURL() : null);
        }
        // Applies the pending values now rather than on the next frame, so a recycled row does not
        // briefly show the previous alarm.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Every row layout must contain views with these three ids, because the lookups are
            // used without a null check.
            itemView.findViewById(R.id.btnEdit).setOnClickListener(this);
            itemView.findViewById(R.id.btnDelete).setOnClickListener(this);
            itemView.findViewById(R.id.switchOnOff).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the row is being removed or its place is not yet
            // known; such clicks are dropped.
            int position = getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                // The clicked view is passed along so the listener can tell Edit, Delete and the
                // switch apart.
                onItemClickListener.onItemClick(view, position);
            }
        }
    }
}
