/*
 * Click handler that cancels the dialog given to its constructor; Dialog.cancel also runs any
 * cancel listener before dismissing.
 */
package photoedit.sinhaladic.com;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.cancel();
    }
}
