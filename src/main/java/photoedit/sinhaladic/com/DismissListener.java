/*
 * Dialog button listener that simply dismisses the dialog it belongs to, whatever button was
 * pressed.
 */
package photoedit.sinhaladic.com;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
