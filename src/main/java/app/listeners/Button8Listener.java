package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the options dialog, then opens the italic panel.
 */
public final class Button8Listener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public Button8Listener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        new ItalicClickListener(activity).onClick(v);
    }
}
