/*
 * Shows one row per entry of soundResIds and labels it from soundNames at the same index. Taps on
 * a row's main layout or on its play image go to a listener along with the adapter position. Both
 * arrays are indexed by position, so soundNames must be at least as long as soundResIds. The
 * listener is read when a tap happens, so it can be set or replaced after the rows exist.
 */
package app.alarm.adapters.sound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivonor.alarm.R;

import app.alarm.OnItemClickListener;

/**
 * Lists the alarm sounds by name, each with a play button. Taps on the row (pick) and on the play
 * button (preview) reach the OnItemClickListener with the sound's index; the listener plays the
 * sound and swaps the button's icon.
 */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {
    public final LayoutInflater inflater;
    public final int[] soundResIds;
    public final String[] soundNames;
    public OnItemClickListener onItemClickListener;

    public SoundAdapter(Context context, int[] soundResIds, String[] soundNames) {
        this.inflater = LayoutInflater.from(context);
        this.soundResIds = soundResIds;
        this.soundNames = soundNames;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_sound, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(soundNames[position]);
        // A recycled row may still show the pause icon of the sound it held before.
        holder.imgPlay.setImageResource(R.drawable.ic_play);
    }

    @Override
    public int getItemCount() {
        // The count comes from soundResIds alone. With 5 ids and 4 names, binding position 4 reads
        // soundNames[4], which is past the end of that array.
        return soundResIds.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView txtName;
        public final ImageView imgPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtSoundName);
            imgPlay = itemView.findViewById(R.id.imgPlay);
            itemView.findViewById(R.id.llMain).setOnClickListener(this);
            imgPlay.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() gives the row's current place in the data, which is NO_POSITION
            // while the row is being removed or before a pending layout catches up.
            int position = getAdapterPosition();
            // Such taps are dropped, and so is every tap made while no listener is set.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                // The view passed on is the one tapped, either llMain or imgPlay, so the listener
                // can tell a pick from a preview.
                onItemClickListener.onItemClick(view, position);
            }
        }
    }
}
