/*
 * Forwards a view click to a ClickHandler together with a fixed source id, so one handler can
 * serve several views.
 */
package app.alarm.generated.callback;

import android.view.View;

/**
 * A binding's click listener: hands the click to the binding's handleClick with the id that tells
 * which bound view was clicked.
 */
public final class ClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    /**
     * Fixed at construction; each view gets its own listener with its own id.
     */
    private final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(sourceId, view);
    }

    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }
}
