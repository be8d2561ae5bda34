/*
 * Closes the given dialog first and only then asks eapptwo to apply the BLLL option, so the option
 * is applied after the dialog is dismissed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class DismissAndSendBlllListener implements View.OnClickListener {

    public final eapptwo activity;
    public final Dialog dialog;

    public DismissAndSendBlllListener(eapptwo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.applyOption("BLLL");
    }
}
