/*
 * Click handler that asks the host to show its "thicoltx" tool panel with the row, scroller and
 * second row given at construction.
 */
package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class TextColorClickListener implements View.OnClickListener {
    public final HorizontalScrollView scroller;
    public final LinearLayout row;
    public final LinearLayout secondRow;

    public TextColorClickListener(
            final HorizontalScrollView scroller,
            final LinearLayout row,
            final LinearLayout secondRow,
            final eapptwo host
    ) {
        super();
        this.host = host;
        this.row = row;
        this.scroller = scroller;
        this.secondRow = secondRow;
    }

    @Override
    public final void onClick(View view) {
        // The order matches the color panel handler: row, then scroller, then secondRow. No views
        // are removed before the call.
        host.showToolPanel("thicoltx", row, scroller, secondRow);
    }

    public final eapptwo     host;
}
