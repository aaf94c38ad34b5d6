/*
 * Keeps the whole scroll state in one pixel offset, scrollOffset, which onDraw, onTouchEvent and
 * computeScroll all read and write. Dragging changes the offset directly. On release, an
 * OverScroller animates it to the nearest row, and computeScroll copies the scroller's position
 * back each frame. The selection changes only through select, which sets currentPosition and calls
 * the listener at once, before any snap animation has finished. Items are turned into text by the
 * optional Format.
 */
package com.brivonor.base.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the row in the middle is the selection. Dragging or flinging scrolls
 * the wheel; when it comes to rest on a row, that row is selected and reported to the listener.
 */
public class WheelPicker<T> extends View {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    /**
     * The measured height is five rows plus padding, so two rows show above and two below the
     * middle one.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<T> dataList = new ArrayList<>();
    private Format dataFormat;
    private String itemMaximumWidthText;
    private OnWheelChangeListener<T> listener;
    /**
     * Index into dataList of the selected row. It is 0 when the list is empty.
     */
    private int currentPosition;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Fixed in the constructor from the text size, so later text-size changes would not resize
     * rows.
     */
    private final int itemHeight;
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture and recycled and nulled on UP or CANCEL.
     */
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /** Scroll distance in pixels: row p sits in the middle when it is p * itemHeight. */
    private int scrollOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(0xBD, 0xBD, 0xBD));
        // Example: 20 sp at density 2 is 40 px of text, and 40 × 2.2 rounds to 88 px per row.
        itemHeight = Math.round(textPaint.getTextSize() * 2.2f);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    /** Replaces the items; the selected position stays, moved back inside the new list. */
    public void setDataList(List<T> list) {
        dataList.clear();
        dataList.addAll(list);
        // Example: position 7 with a new list of 5 becomes 4. An empty list gives max(0, -1),
        // which is 0. The listener is not called here.
        currentPosition = Math.max(0, Math.min(currentPosition, dataList.size() - 1));
        scroller.forceFinished(true);
        // The running animation is stopped first, so computeScroll cannot overwrite this offset
        // afterwards.
        scrollOffset = currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataFormat(Format dataFormat) {
        this.dataFormat = dataFormat;
        requestLayout();
        invalidate();
    }

    /** The text the wheel must be wide enough to show, e.g. "00" for two-digit numbers. */
    public void setItemMaximumWidthText(String text) {
        itemMaximumWidthText = text;
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Selects the row at position and reports it. A position outside the list (such as -1 for
     * "none") changes nothing.
     */
    public void setCurrentPosition(int position, boolean animated) {
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        int target = position * itemHeight;
        // A previous scroll is cut off so two animations do not fight over scrollOffset.
        scroller.forceFinished(true);
        if (animated) {
            // Animates from the current offset to the target over 250 ms. computeScroll copies
            // each step into scrollOffset.
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 250);
        } else {
            scrollOffset = target;
        }
        // The listener hears of the new position straight away, even while the animation is still
        // running.
        select(position);
        invalidate();
    }

    private void select(int position) {
        currentPosition = position;
        if (listener != null) {
            listener.onWheelSelected(dataList.get(position), position);
        }
    }

    private String textOf(T item) {
        // Without a Format, String.valueOf is used, which turns a null item into the text "null".
        return dataFormat != null ? dataFormat.format(item) : String.valueOf(item);
    }

    private int maxScroll() {
        // Example: 10 rows of 88 px give 792. An empty list gives 0.
        return Math.max(0, dataList.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width hint is measured alongside every item's text, and the widest of them wins.
        float textWidth = itemMaximumWidthText != null ? textPaint.measureText(itemMaximumWidthText) : 0;
        for (T item : dataList) {
            textWidth = Math.max(textWidth, textPaint.measureText(textOf(item)));
        }
        // One extra itemHeight is added as side room. Example: 60 px of text with 88 px rows and
        // no padding measures 148 px wide.
        int width = (int) Math.ceil(textWidth) + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Ascent is negative and descent positive, so subtracting their midpoint from a row's
        // center gives a baseline that centers the text vertically.
        float textCenter = (textPaint.descent() + textPaint.ascent()) / 2f;
        // The row nearest the middle gets the selected color. Example: offset 200 with 88 px rows
        // rounds 2.27 down to row 2.
        int nearest = Math.round(scrollOffset / (float) itemHeight);
        for (int i = 0; i < dataList.size(); i++) {
            // Row i sits at its distance from the top of the list minus the scroll. Example: an
            // offset of 176 with 88 px rows puts row 2 exactly at centerY.
            float y = centerY + i * itemHeight - scrollOffset;
            // Rows more than one row beyond either edge are skipped. Rows just outside still draw,
            // so their text can slide in.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Rows fade with their distance from the middle; the middle row is dark.
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            textPaint.setColor(i == nearest ? Color.rgb(0x21, 0x21, 0x21) : Color.rgb(0x75, 0x75, 0x75));
            // Example: the middle row gets alpha 255, a row half the view's half-height away gets
            // 165, and rows at the edge or beyond get 76.
            textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(textOf(dataList.get(i)), centerX, y - textCenter, textPaint);
        }
        // The two lines are half a row above and below the center, framing the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views when there is nothing to scroll or the
        // view is disabled.
        if (dataList.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops the wheel where its animation has got to.
                if (!scroller.isFinished()) {
                    scroller.computeScrollOffset();
                    scrollOffset = scroller.getCurrY();
                    scroller.forceFinished(true);
                }
                lastTouchY = event.getY();
                // Stops a parent such as a ScrollView from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers y, which raises the offset and brings later rows
                // into the middle.
                scrollOffset += Math.round(lastTouchY - event.getY());
                // Allows half a row of overscroll at each end. Example: 10 rows of 88 px clamp to
                // -44 through 836.
                scrollOffset = Math.max(-itemHeight / 2, Math.min(scrollOffset, maxScroll() + itemHeight / 2));
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Computes velocity in pixels per second, capped at the system maximum fling
                // speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int end = scrollOffset;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The fling is used only to find where momentum would stop. The velocity is
                    // negated because a downward finger lowers the offset. The fling is then
                    // cancelled, so only the snap animation below runs.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxScroll());
                    end = scroller.getFinalY();
                    scroller.forceFinished(true);
                }
                // Come to rest on the nearest row and report it.
                int position = Math.max(0, Math.min(Math.round(end / (float) itemHeight), dataList.size() - 1));
                // Example: an end of 300 with 88 px rows rounds 3.41 to row 3, which snaps to 264
                // over 300 ms.
                scroller.startScroll(0, scrollOffset, 0, position * itemHeight - scrollOffset, 300);
                select(position);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing. While the scroller is running, it copies the
        // scroller's position into scrollOffset and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}
