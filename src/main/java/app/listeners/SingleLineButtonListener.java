/*
 * Click handler that hands each click to a fresh SingleLineListener built from the same activity
 * and dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: switches to single-line text through SingleLineListener, which closes the dialog.
 */
public final class SingleLineButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public SingleLineButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is kept between clicks; the clicked view is passed straight through.
        new SingleLineListener(activity, dialog).onClick(v);
    }
}
