/*
 * Selects the built-in clip art pack. It sets cvvsim.ttf as bapp's clip art font, shows the clip
 * arts, and then closes the pack dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class DefaultFontListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public DefaultFontListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.clipartFont = "cvvsim.ttf";
        activity.showCliparts();
        dialog.dismiss();
    }
}
