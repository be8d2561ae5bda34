package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class SetScaleClickListener implements View.OnClickListener {
    public final eapptwo activity;

    public SetScaleClickListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Resets the size to canvasSize and always redraws.
        activity.currentSize = activity.canvasSize;
        activity.redraw();
    }
}
