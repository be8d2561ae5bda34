/*
 * Click handler: closes the dialog, then passes the stored position and the key "red lines" to the
 * host's applyStyle.
 */
package photoedit.sinhaladic.com;

import android.app.Dialog;
import android.view.View;

public final class ChooseRedLinesListener implements View.OnClickListener {
    public final eapptwo host;
    public final Dialog dialog;
    public final int position;

    public ChooseRedLinesListener(int position, Dialog dialog, eapptwo host) {
        this.host = host;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first; the key contains a space and is passed exactly as written.
        this.dialog.dismiss();
        this.host.applyStyle(this.position, "red lines");

    }
}
