/*
 * Click handler that dismisses the options dialog, then starts fontchooser with the extra "type"
 * set to "si1".
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import photoedit.sinhaladic.com.bapp;
import photoedit.sinhaladic.com.fontchooser;

/**
 * Options button: closes the dialog and opens fontchooser's Sinhala font set ("si1"), whose files
 * bapp.applyFont loads.
 */
public final class SinhalaFontsButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public SinhalaFontsButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, fontchooser.class);
        // The set name matches the si1 folder that applyFont reads, where file N.sif.g belongs to
        // fontKeys entry N-1, so 1.sif.g belongs to "SINHALA".
        intent.putExtra("type", "si1");
        activity.startActivity(intent);
    }
}
