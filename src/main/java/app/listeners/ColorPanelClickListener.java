/*
 * Click handler that asks the host to show its "thicolcol" tool panel, using the two rows and the
 * scroller it was built with.
 */
package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class ColorPanelClickListener implements View.OnClickListener {
    public final HorizontalScrollView scroller;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;

    public ColorPanelClickListener(
            final HorizontalScrollView scroller,
            final LinearLayout firstRow,
            final LinearLayout secondRow,
            final eapptwo host
    ) {
        super();
        this.host = host;
        this.firstRow = firstRow;
        this.scroller = scroller;
        this.secondRow = secondRow;
    }

    @Override
    public final void onClick(View view) {
        // The arguments go in a different order from the constructor: firstRow, then scroller,
        // with secondRow last. No views are removed before the call, unlike the font and tools
        // handlers.
        host.showToolPanel("thicolcol", firstRow, scroller, secondRow);
    }

    public final eapptwo     host;
}
