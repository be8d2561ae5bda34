/*
 * One handler per pack button. Its fields are fixed at construction, so each button carries its
 * own file name. The order set, show, close means the clip arts are already showing when the pack
 * dialog goes.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class ClipartPackListener implements View.OnClickListener {
    public final bapp activity;
    public final String fontFile;
    public final Dialog dialog;

    public ClipartPackListener(bapp activity, String fontFile, Dialog dialog) {
        this.activity = activity;
        this.fontFile = fontFile;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Switches clip art to the downloaded pack file, shows the clip arts, then closes the pack
        // dialog, as DefaultFontListener does for cvvsim.ttf.
        activity.clipartFont = fontFile;
        activity.showCliparts();
        dialog.dismiss();
    }
}
