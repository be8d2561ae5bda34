/*
 * Forwards an options-menu click. The options dialog is dismissed first, then a new
 * ItalicClickListener for the same activity builds the italic panel from the same view.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the options dialog, then opens the italic panel.
 */
public final class ItalicButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public ItalicButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        new ItalicClickListener(activity).onClick(v);
    }
}
