/*
 * After prepareAction, sets currentSize to fullSize and redraws only when currentText is
 * non-empty; with empty text the new size waits for a later redraw.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class FullScaleClickListener implements View.OnClickListener {
    public final bapp activity;

    public FullScaleClickListener(bapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.prepareAction();
        activity.currentSize = activity.fullSize;
        if (activity.currentText.length() > 0) {
            activity.redraw();
        }
    }
}
