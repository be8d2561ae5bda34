/*
 * Clears the current selection and its active flag, redraws without them, and only then switches
 * eapptwo back to normal mode.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class ResetModeListener implements View.OnClickListener {

    public final eapptwo activity;

    public ResetModeListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selection = null;
        activity.selectionActive = false;
        activity.redraw();
        activity.setMode("normal");
    }
}
