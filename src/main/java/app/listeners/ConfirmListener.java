/*
 * Dialog button handler that calls eapptwo.confirm and then dismisses the dialog, so confirm runs
 * while the dialog is still showing.
 */
package app.listeners;

import android.content.DialogInterface;

import photoedit.sinhaladic.com.eapptwo;

public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final eapptwo activity;

    public ConfirmListener(eapptwo activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.confirm();
        dialog.dismiss();
    }
}
