/*
 * Click handler that asks eapptwo to open panel number 4. It holds no state besides the activity.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class Mode4Listener implements View.OnClickListener {

    public final eapptwo activity;

    public Mode4Listener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openPanel(4);
    }
}
