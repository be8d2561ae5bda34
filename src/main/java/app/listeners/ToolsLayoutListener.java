package app.listeners;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoedit.sinhaladic.com.eapptwo;

public final class ToolsLayoutListener implements View.OnClickListener {

    public final LinearLayout layout;
    public final HorizontalScrollView scrollView;
    public final LinearLayout layout1;
    public final eapptwo activity;

    /**
     * The layout1 argument is stored in layout and the layout argument in layout1.
     */
    public ToolsLayoutListener(HorizontalScrollView scrollView, LinearLayout layout1,
                        LinearLayout layout, eapptwo activity) {
        this.activity = activity;
        this.layout = layout1;
        this.layout1 = layout;
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(View v) {
        // layout is emptied before showToolPanel runs, which receives it as its last argument.
        layout.removeAllViews();
        activity.showToolPanel("ttools", layout1, scrollView, layout);
    }
}
