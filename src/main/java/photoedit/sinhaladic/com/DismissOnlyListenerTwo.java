/*
 * Click handler that only dismisses the dialog it was built with and calls nothing else.
 */
package photoedit.sinhaladic.com;

import android.app.Dialog;
import android.view.View;

public final class DismissOnlyListenerTwo implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOnlyListenerTwo(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();

    }
}
