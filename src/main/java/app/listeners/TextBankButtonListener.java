/*
 * Click handler that passes each click to a new TextBankDialogClickListener made with the same
 * activity and dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: opens the text bank through TextBankDialogClickListener, which closes the dialog.
 */
public final class TextBankButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;
    public final TextView textView;

    public TextBankButtonListener(bapp activity, Dialog dialog, TextView textView) {
        this.activity = activity;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // The listener is rebuilt for each click, so no state carries from one click to the next.
        new TextBankDialogClickListener(activity, dialog).onClick(v);
    }
}
