/*
 * Reserves space above each section-start row in getItemOffsets, then paints headers into that
 * space in onDrawOver. One inflated header view is reused for every header: it gets new text, is
 * measured and laid out at the origin, and is drawn through a translated canvas. Section starts
 * and titles come from SectionCallback, queried by adapter position. onDrawOver walks the visible
 * children in layout order and draws a header wherever the title changes or a section begins.
 */
package app.core.alarm.data;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a section header, inflated from headerLayout, above each row that starts a section. With
 * sticky set, the header of the section at the top of the list stays pinned there while it scrolls.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }

    /**
     * Used both as the top gap reserved in getItemOffsets and as the exact height the header view
     * is measured to, so the drawn header fits the gap.
     */
    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    private final int headerLayout;
    /**
     * Inflated lazily on the first draw, because the parent's context is needed; it stays null
     * until then.
     */
    private View headerView;
    private TextView headerText;

    public HeaderItemDecoration(int headerHeight, boolean sticky, SectionCallback sectionCallback, int headerLayout) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
        this.headerLayout = headerLayout;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Rows not yet bound to an adapter position get no extra space. A section-start row gets a
        // gap of headerHeight above it, which is where its header is drawn.
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (headerView == null) {
            // Inflated with attachToRoot false, so the view never joins the list's hierarchy; it
            // is only ever drawn by hand onto the canvas.
            headerView = LayoutInflater.from(parent.getContext()).inflate(headerLayout, parent, false);
            headerText = findTextView(headerView);
        }
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            CharSequence title = sectionCallback.getSectionHeader(position);
            // The first visible row always gets its section's header, which is what pins it.
            if (!TextUtils.equals(previousHeader, title) || sectionCallback.isSection(position)) {
                headerText.setText(title);
                layoutHeader(parent);
                // Saving and restoring the canvas undoes the translation, so each header is placed
                // from the canvas origin.
                canvas.save();
                // After layoutHeader the header's height equals headerHeight, so this puts the
                // header right above the row. For example, a row at top 200 with a 40 px header
                // draws it at 160, inside the gap from getItemOffsets.
                int top = child.getTop() - headerView.getHeight();
                // With sticky set, a header whose row has scrolled up is held at 0. For example, a
                // row at top -30 with a 40 px header gives -70, which is drawn at 0. Without
                // sticky it would be drawn off-screen at -70. A later section's header is drawn
                // after it, on top.
                canvas.translate(0, sticky ? Math.max(0, top) : top);
                headerView.draw(canvas);
                canvas.restore();
                previousHeader = title;
            }
        }
    }

    private void layoutHeader(ViewGroup parent) {
        // Both specs are EXACTLY, forcing the header to the list's full width and to headerHeight
        // whatever its layout asks for. It is laid out at 0,0 and positioned only by the canvas
        // translation.
        headerView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    /**
     * Searches depth-first, children in index order, and returns the first TextView found; the
     * header's text goes there. It returns null when the layout holds none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
