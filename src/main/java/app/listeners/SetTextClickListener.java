package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class SetTextClickListener implements View.OnClickListener {
    public final eapptwo activity;
    public final String text;

    public SetTextClickListener(eapptwo activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // selectedPath is cleared and the given text stored before the redraw.
        activity.selectedPath = "";
        activity.selectedText = text;
        activity.redraw();
    }
}
