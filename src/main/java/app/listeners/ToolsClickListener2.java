package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

/**
 * Resets the tool panel to "ttools", filling from rowTwo after rowOne is emptied.
 */
public final class ToolsClickListener2 implements View.OnClickListener {
    public final HorizontalScrollView scroller;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;

    public ToolsClickListener2(
            final HorizontalScrollView scroller,
            final LinearLayout rowOne,
            final LinearLayout rowTwo,
            final eapptwo host
    ) {
        super();
        this.host = host;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.scroller = scroller;
    }

    @Override
    public final void onClick(View view) {
        // rowOne is emptied first and is passed last, after rowTwo and scroller.
        rowOne.removeAllViews();
        host.showToolPanel("ttools", rowTwo, scroller, rowOne);
    }

    public final eapptwo host;
}
