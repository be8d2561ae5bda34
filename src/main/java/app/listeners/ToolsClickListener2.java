package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

/**
 * Resets the tool panel to "ttools", filling from row after subRow is emptied.
 */
public final class ToolsClickListener2 implements View.OnClickListener {
    public final HorizontalScrollView scroller;
    public final LinearLayout subRow;
    public final LinearLayout row;

    public ToolsClickListener2(
            final HorizontalScrollView scroller,
            final LinearLayout subRow,
            final LinearLayout row,
            final eapptwo host
    ) {
        super();
        this.host = host;
        this.subRow = subRow;
        this.row = row;
        this.scroller = scroller;
    }

    @Override
    public final void onClick(View view) {
        // subRow is emptied first and is passed last, after row and scroller.
        subRow.removeAllViews();
        host.showToolPanel("ttools", row, scroller, subRow);
    }

    public final eapptwo host;
}
