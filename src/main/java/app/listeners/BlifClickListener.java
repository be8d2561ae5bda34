/*
 * Closes the dialog it was built with, then passes BLIF to the activity's applyOption, so the
 * dialog is gone before the option is applied.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import photoedit.sinhaladic.com.eapptwo;

public final class BlifClickListener implements View.OnClickListener {
    public final eapptwo activity;
    public final Dialog dialog;

    public BlifClickListener(eapptwo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.applyOption("BLIF");
    }
}
