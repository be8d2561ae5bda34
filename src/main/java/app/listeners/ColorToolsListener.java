package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class ColorToolsListener implements View.OnClickListener {
    public final eapptwo activity;
    public final LinearLayout layout;
    public final HorizontalScrollView scrollView;
    public final LinearLayout contentLayout;

    /**
     * The contentLayout argument is stored in layout and the layout argument in contentLayout;
     * showToolPanel receives the fields in that order.
     */
    public ColorToolsListener(HorizontalScrollView scrollView, LinearLayout contentLayout, LinearLayout layout, eapptwo activity) {
        this.activity = activity;
        this.layout = contentLayout;
        this.scrollView = scrollView;
        this.contentLayout = layout;
    }

    @Override
    public final void onClick(View v) {
        activity.showToolPanel("ccolcol", layout, scrollView, contentLayout);
    }
}
