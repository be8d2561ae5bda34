package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

/**
 * Shows the edit tools in {@link eapptwo}.
 */
public final class EditToolsListener implements View.OnClickListener {
    public final eapptwo activity;
    public final LinearLayout row;
    public final HorizontalScrollView scrollView;
    public final LinearLayout subRow;

    public EditToolsListener(HorizontalScrollView scrollView, LinearLayout row,
                      LinearLayout subRow, eapptwo activity) {
        this.activity = activity;
        this.row = row;
        this.scrollView = scrollView;
        this.subRow = subRow;
    }

    @Override
    public final void onClick(View v) {
        // showToolPanel gets the etools key with row first and subRow last.
        activity.showToolPanel("etools", row, scrollView, subRow);
    }
}
