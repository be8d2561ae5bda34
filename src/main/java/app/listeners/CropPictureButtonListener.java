/*
 * Forwards an options-menu click. The dialog is dismissed first, then a new CropLaunchListener for
 * the same activity receives the same view.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the options dialog, then opens the crop screen.
 */
public final class CropPictureButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public CropPictureButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        new CropLaunchListener(activity).onClick(v);
    }
}
