package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class RawFrameClickListener implements View.OnClickListener {
    public final eapptwo activity;

    public RawFrameClickListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The frame mode must be set before loadFrame reads it; a redraw follows.
        activity.frameName = "rawmframe";
        activity.loadFrame();
        activity.redraw();
    }
}
