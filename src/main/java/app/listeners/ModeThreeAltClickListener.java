/*
 * Click handler that holds only the activity; each click calls openPanel with 3 and does nothing
 * else.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

/**
 * Opens panel 3 on the activity, as ModeThreeClickListener does.
 */
public final class ModeThreeAltClickListener implements View.OnClickListener {
    public final eapptwo activity;

    public ModeThreeAltClickListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openPanel(3);
    }
}
