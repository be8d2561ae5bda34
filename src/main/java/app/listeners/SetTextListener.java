/*
 * Replaces the contents of eapptwo's text input with the fixed string given at construction, then
 * closes the dialog it came from. Any existing text is overwritten rather than appended to.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class SetTextListener implements View.OnClickListener {
    public final eapptwo activity;
    public final String text;
    public final Dialog dialog;

    public SetTextListener(eapptwo activity, String text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.textInput.setText(text);
        dialog.dismiss();
    }
}
