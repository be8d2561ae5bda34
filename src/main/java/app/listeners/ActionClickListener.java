/*
 * Each click forwards the stored eapptwo activity to the static eapptwo.runAction; the listener
 * holds no other state.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class ActionClickListener implements View.OnClickListener {
    public final eapptwo activity;

    public ActionClickListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        eapptwo.runAction(activity);
    }
}
