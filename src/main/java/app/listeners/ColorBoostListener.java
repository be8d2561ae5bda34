/*
 * A thin options handler with no state of its own: it closes the dialog it was given, then calls
 * the static bapp.loadMode with its activity and the fixed mode name.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the options dialog, then opens blurdraw with the "CBoost" effect, as OldModeClickListener does for "OLD".
 */
public final class ColorBoostListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public ColorBoostListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        bapp.loadMode(activity, "CBoost");
    }
}
