/*
 * Checks SelectionAdapter's long-press selection with a three-row subclass in which row 1 is not
 * selectable. A long press on that row leaves the selection empty, and one on row 2 selects just
 * that row.
 */
package app.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectionAdapterTest {

    /** Three rows, of which the middle one can't be selected. */
    static class Rows extends SelectionAdapter<RecyclerView.ViewHolder> {
        @Override
        public boolean isItemSelectable(int position) {
            // Positions 0 and 2 are selectable; only 1 refuses.
            return position != 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The test checks only positions, so each row is an empty View.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }

    @Test
    public void longPressStartsASelectionOnlyOnASelectableRow() {
        Rows rows = new Rows();
        // The adapter is attached to a RecyclerView, as in the app, before any selection is made.
        new RecyclerView(RuntimeEnvironment.getApplication()).setAdapter(rows);

        rows.selectOnLongPress(1);
        assertTrue(rows.getSelectedPositions().isEmpty());

        rows.selectOnLongPress(2);
        assertEquals(Arrays.asList(2), rows.getSelectedPositions());
    }
}
