/*
 * Sets bapp's line mode to singleline and closes the dialog. It redraws only when currentText is
 * not empty, so with no text the mode is just stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class SingleLineListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public SingleLineListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.lineMode = "singleline";
        dialog.dismiss();
        if (activity.currentText.length() > 0) {
            activity.redraw();
        }
    }
}
