/*
 * Opens eapptwo's ccolcol tool panel on click, passing the row, scroll view and sub row this
 * listener was built with.
 */
package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class ColorToolsListener implements View.OnClickListener {
    public final eapptwo activity;
    public final LinearLayout row;
    public final HorizontalScrollView scrollView;
    public final LinearLayout subRow;

    /**
     * The constructor takes the scroll view first, while showToolPanel expects the row first. Both
     * row arguments are LinearLayouts, so mixing them up would still compile.
     */
    public ColorToolsListener(HorizontalScrollView scrollView, LinearLayout row, LinearLayout subRow, eapptwo activity) {
        this.activity = activity;
        this.row = row;
        this.scrollView = scrollView;
        this.subRow = subRow;
    }

    @Override
    public final void onClick(View v) {
        activity.showToolPanel("ccolcol", row, scrollView, subRow);
    }
}
