/*
 * Holds the tools layout, scroll view and row, and on click asks the activity to show the ttools
 * tool panel with those three views.
 */
package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class ToolsClickListener implements View.OnClickListener {
    public final eapptwo activity;
    public final LinearLayout toolsLayout;
    public final HorizontalScrollView toolsScroll;
    public final LinearLayout toolsRow;

    /**
     * The constructor takes the scroll view first, but showToolPanel gets layout, scroll, row in that
     * order.
     */
    public ToolsClickListener(HorizontalScrollView toolsScroll,
                               LinearLayout toolsLayout,
                               LinearLayout toolsRow,
                               eapptwo activity) {
        // The types catch a swapped scroll view at compile time, but toolsLayout and toolsRow are
        // both LinearLayout, so swapping them at a call site compiles without error.
        this.activity = activity;
        this.toolsLayout = toolsLayout;
        this.toolsScroll = toolsScroll;
        this.toolsRow = toolsRow;
    }

    @Override
    public final void onClick(View v) {
        activity.showToolPanel("ttools", toolsLayout, toolsScroll, toolsRow);
    }
}
