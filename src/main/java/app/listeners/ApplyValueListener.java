package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class ApplyValueListener implements View.OnClickListener {
    public final eapptwo activity;
    public final String value;

    public ApplyValueListener(eapptwo activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        // Marks the line spacing as changed, stores the parsed string, then redraws; parsing runs on
        // every click.
        activity.lineSpacingChanged = Boolean.TRUE;
        activity.lineSpacing = eapptwo.parseValue(value);
        activity.redraw();
    }
}
