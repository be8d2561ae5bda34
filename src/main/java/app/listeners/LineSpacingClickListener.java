/*
 * Holds the line-spacing layout, scroll view and row, and on click asks the activity to show the
 * Tlinespc tool panel with those three views.
 */
package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class LineSpacingClickListener implements View.OnClickListener {
    public final eapptwo activity;
    public final LinearLayout spacingLayout;
    public final HorizontalScrollView spacingScroll;
    public final LinearLayout spacingRow;

    /**
     * The constructor takes the scroll view first, but showToolPanel gets layout, scroll, row in that
     * order.
     */
    public LineSpacingClickListener(HorizontalScrollView spacingScroll,
                                     LinearLayout spacingLayout,
                                     LinearLayout spacingRow,
                                     eapptwo activity) {
        // The types catch a swapped scroll view at compile time, but spacingLayout and spacingRow
        // are both LinearLayout, so swapping them at a call site compiles without error.
        this.activity = activity;
        this.spacingLayout = spacingLayout;
        this.spacingScroll = spacingScroll;
        this.spacingRow = spacingRow;
    }

    @Override
    public final void onClick(View v) {
        activity.showToolPanel("Tlinespc", spacingLayout, spacingScroll, spacingRow);
    }
}
