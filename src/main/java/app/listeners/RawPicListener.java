/*
 * Picks the kotuframerawmpic frame on click. The name is stored before loadFrame runs, and the
 * canvas is redrawn afterwards with that frame.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class RawPicListener implements View.OnClickListener {
    public final eapptwo activity;

    public RawPicListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.frameName = "kotuframerawmpic";
        activity.loadFrame();
        activity.redraw();
    }
}
