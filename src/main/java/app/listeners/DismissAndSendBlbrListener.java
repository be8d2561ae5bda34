/*
 * Closes the given dialog first and only then asks eapptwo to apply the BLBR option, so the option
 * is applied after the dialog is dismissed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class DismissAndSendBlbrListener implements View.OnClickListener {

    public final eapptwo activity;
    public final Dialog dialog;

    public DismissAndSendBlbrListener(eapptwo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.applyOption("BLBR");
    }
}
