/*
 * Forwards an options-menu click. The options dialog is dismissed first, then a new
 * OldModeClickListener for the same activity handles the same view.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the options dialog, then applies the "OLD" effect.
 */
public final class OldPhotoButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public OldPhotoButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        new OldModeClickListener(activity).onClick(v);
    }
}
