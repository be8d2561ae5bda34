/*
 * Dialog button handler that only dismisses the dialog it is called for, whichever button was
 * pressed.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
