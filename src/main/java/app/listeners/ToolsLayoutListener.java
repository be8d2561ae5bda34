/*
 * Click handler that rebuilds eapptwo's ttools panel from the row, scroll view and sub row it
 * holds.
 */
package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class ToolsLayoutListener implements View.OnClickListener {

    public final LinearLayout subRow;
    public final HorizontalScrollView scrollView;
    public final LinearLayout row;
    public final eapptwo activity;

    /**
     * Argument order here is scroll view, sub row, row, while showToolPanel takes row, scroll
     * view, sub row. Swapping the two LinearLayouts at a call site would compile but would give
     * each panel the wrong container.
     */
    public ToolsLayoutListener(HorizontalScrollView scrollView, LinearLayout subRow,
                        LinearLayout row, eapptwo activity) {
        this.activity = activity;
        this.subRow = subRow;
        this.row = row;
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(View v) {
        // subRow is emptied before showToolPanel runs, which receives it as its last argument.
        subRow.removeAllViews();
        activity.showToolPanel("ttools", row, scrollView, subRow);
    }
}
