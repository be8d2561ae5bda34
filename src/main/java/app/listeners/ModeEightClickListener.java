/*
 * Each click opens panel 8 on the stored eapptwo activity; the listener holds nothing else.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class ModeEightClickListener implements View.OnClickListener {
    public final eapptwo activity;

    public ModeEightClickListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openPanel(8);
    }
}
