/*
 * Click handler: closes the dialog, then passes the stored position and the lower-case key "dsun"
 * to the host's applyStyle.
 */
package photoedit.sinhaladic.com;

import android.app.Dialog;
import android.view.View;

public final class ChooseDsunListener implements View.OnClickListener {
    public final eapptwo host;
    public final Dialog dialog;
    public final int position;

    public ChooseDsunListener(int position, Dialog dialog, eapptwo host) {
        this.host = host;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal comes first; the key is passed exactly as written, case included.
        this.dialog.dismiss();
        this.host.applyStyle(this.position, "dsun");

    }
}
