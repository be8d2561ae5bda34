package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

/**
 * Hands the click to the static eapptwo.startAction with the held activity.
 */
public final class StartClickListener implements View.OnClickListener {
    public final eapptwo activity;

    public StartClickListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        eapptwo.startAction(activity);
    }
}
