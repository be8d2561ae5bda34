/*
 * Closes the dialog that delivered the button click and ignores the which argument.
 */
package photoedit.sinhaladic.com;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
