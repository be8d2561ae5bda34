/*
 * Forwards an options-menu click. The options dialog is dismissed first, then a new
 * ClipArtPackDialogListener for the same activity handles the same view, so the options dialog is
 * gone before the chooser opens.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the options dialog, then opens the clip-art pack chooser.
 */
public final class ClipArtPacksButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public ClipArtPacksButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        new ClipArtPackDialogListener(activity).onClick(v);
    }
}
