/*
 * Click handler: closes the dialog, then calls the host's resetColor with the stored position.
 */
package photoedit.sinhaladic.com;

import android.app.Dialog;
import android.view.View;

public final class ResetColorListener implements View.OnClickListener {
    public final eapptwo host;
    public final Dialog dialog;
    public final int position;

    public ResetColorListener(int position, Dialog dialog, eapptwo host) {
        this.host = host;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first, so the dialog is already closed even if resetColor throws.
        this.dialog.dismiss();
        this.host.resetColor(this.position);

    }
}
