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
    public final LinearLayout layout;
    public final HorizontalScrollView scrollView;
    public final LinearLayout layout1;

    /**
     * The layout1 argument is stored in layout and the layout argument in layout1.
     */
    public EditToolsListener(HorizontalScrollView scrollView, LinearLayout layout1,
                      LinearLayout layout, eapptwo activity) {
        this.activity = activity;
        this.layout = layout1;
        this.scrollView = scrollView;
        this.layout1 = layout;
    }

    @Override
    public final void onClick(View v) {
        // showToolPanel gets the etools key with layout first and layout1 last.
        activity.showToolPanel("etools", layout, scrollView, layout1);
    }
}
