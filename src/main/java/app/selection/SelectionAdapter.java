/*
 * Adds multi-selection to a RecyclerView adapter by keeping an ACTIVE or INACTIVE state for each
 * adapter position in states. A long press selects the first item, after which hasSelection makes
 * every tap toggle an item; selectionMode gives that tap behaviour without a long press. Every
 * change goes through applySelection, which recounts, informs the count listener, updates
 * hasSelection and redraws the whole list. Subclasses may override isItemSelectable, setItemDimmed
 * and createClickListener.
 */
package app.selection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Selectable
{
    /**
     * Insertion-ordered, so getSelectedPositions lists positions in the order they were first
     * recorded; entries are created at attach and on first bind.
     */
    public Map<Integer, SelectionState> states=new LinkedHashMap<>();
    public boolean selectionMode;
    public RecyclerView recyclerView;
    public boolean hasSelection;

    public SelectionCountListener countListener;
    public static interface SelectionListener
    {
        void onSelected(int position, int count, int total);
        void onDeselected(int position, int count, int total);
    }

    public enum SelectionState{ACTIVE, INACTIVE}
    public enum SelectionAction{SELECT, DESELECT}

    public SelectionListener selectionListener=null;

    public boolean isItemSelectable(int position)
    {
        return true;
    }
    public void setItemDimmed(View itemView, boolean dimmed)
    {
        // Selected items are the ones dimmed to a quarter opacity, because updateItemAppearance
        // passes true for ACTIVE.
        itemView.setAlpha(dimmed? 0.25f:1.0f);
    }
    
    // Binds an item: while selecting, a tap toggles it; a long press starts the selection
    @Override
    public void onBindViewHolder(final VH holder, int position) 
    {
        View itemView=holder.itemView;
        OnClickListener listener=null;
        if ((hasSelection || selectionMode) && isItemSelectable(position)) 
        {
            // The adapter position is read at click time, not the bound position, so the toggle
            // follows the holder's current position.
            listener=new OnClickListener() {public void onClick(View view) {handleItemClick(holder.getAdapterPosition());}};
        }
        else if (createClickListener(holder, position)!=null) 
        {
            listener=createClickListener(holder, position);
        }
        if (listener!=null) itemView.setOnClickListener(listener);
        // Set on every bind; selectOnLongPress ignores it once a selection exists or in
        // selectionMode.
        itemView.setOnLongClickListener(new OnLongClickListener() {public boolean onLongClick(View view) {selectOnLongPress(holder.getAdapterPosition());return true;}});
        updateItemAppearance(itemView, holder.getAdapterPosition());
    }
    
    public OnClickListener createClickListener(VH holder, int position)
    {
        return null;
    }

    public void handleItemClick(int position)
    {
        if (!hasSelection && !selectionMode) return;
        toggleItem(position);
    }

    public final void updateItemAppearance(View itemView, int position)
    {
        // An unseen position gets an INACTIVE entry and the method calls itself once to apply it.
        if (states.containsKey(position)) { setItemDimmed(itemView, states.get(position).equals(SelectionState.ACTIVE)); }
        else { states.put(position, SelectionState.INACTIVE); updateItemAppearance(itemView, position); }
    }
    
    public final void selectOnLongPress(final int position) 
    {
        if (hasSelection || selectionMode || !isItemSelectable(position)) return;
        toggleItem(position);
    }
    
    public List<Integer> getSelectedPositions()
    {
        List<Integer> result=new ArrayList<>();
        for (Map.Entry<Integer, SelectionState> entry : states.entrySet()) {if (entry.getValue().equals(SelectionState.ACTIVE)) result.add(entry.getKey());}
        return result;
    }
    
    public final void toggleItem(final int position) 
    {
        if (!states.containsKey(position)) return;
        applySelection(states.get(position).equals(SelectionState.ACTIVE)? SelectionAction.DESELECT:SelectionAction.SELECT, position, true, true);
    }
    
    public final void vibrateFeedback()
    {
        // Checked before applySelection changes anything, so only the selection that starts from
        // nothing vibrates, for 10 ms, and only when the VIBRATE permission is granted.
        if (hasSelection || selectionMode || recyclerView==null) return;
        if (ContextCompat.checkSelfPermission(recyclerView.getContext(), "android.permission.VIBRATE") != PackageManager.PERMISSION_GRANTED) return;
        ((Vibrator) recyclerView.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
    }

    public final void applySelection(final SelectionAction action, int position, boolean notifyListener, boolean vibrate)
    {
        if (vibrate) vibrateFeedback();
        states.put(position, action==SelectionAction.SELECT ? SelectionState.ACTIVE : SelectionState.INACTIVE);
        // Example: five items attached and position 2 selected gives a count of 1, hasSelection
        // turns true, and the listener gets onSelected(2, 1, 5), the total being the number of
        // recorded positions.
        int count=getSelectedPositions().size();
        notifyCountChanged(count);
        updateHasSelection(count);
        refreshIfAttached();
        if (selectionListener != null && notifyListener)
        {
            if (action==SelectionAction.SELECT) selectionListener.onSelected(position, count, states.size());
            else selectionListener.onDeselected(position, count, states.size());
        }
    }

    public final void notifyCountChanged(int count)
    {
        // Runs before updateHasSelection, so deselecting the last item still reports 0 while
        // hasSelection is true; with no prior selection and no selectionMode, a 0 count is not
        // reported.
        if (hasSelection || selectionMode || count>0) if (countListener != null) countListener.onCountChanged(count);
    }
    
    public final void updateHasSelection(int count)
    {
        boolean newState = count > 0;
        // Flipping it redraws all items so onBindViewHolder swaps between tap-to-toggle and the
        // subclass's click listener.
        if (hasSelection != newState) { hasSelection = newState; refreshIfAttached(); }
    }
    
    public final void refreshIfAttached() 
    {
        // Skipped until onAttachedToRecyclerView sets recyclerView.
        if (recyclerView != null) notifyDataSetChanged();
    }

    // Remembers the list and marks every current item as unselected
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) 
    {
        this.recyclerView = recyclerView;
        // Seeds an INACTIVE entry for every index below getItemCount(), so toggleItem accepts them.
        for (int i=0;i<getItemCount();i++)
        {
            states.put(i,SelectionState.INACTIVE);
        }
        super.onAttachedToRecyclerView(recyclerView);
    }
}
