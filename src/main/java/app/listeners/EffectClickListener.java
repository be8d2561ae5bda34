/*
 * On a thumbnail tap, shows a progress dialog on the host activity and starts a background thread
 * that renders the effect for this thumbnail's index.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

public final class EffectClickListener implements View.OnClickListener {
    public final ThumbnailGridBuilder grid;
    public final int index;

    public EffectClickListener(ThumbnailGridBuilder grid, int index) {
        this.grid = grid;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is kept on the host so that EffectDoneRunnable can dismiss it on the UI
        // thread once rendering ends.
        grid.task.host.progressDialog = ProgressDialog.show(
                grid.task.host,
                "Please Wait",
                "Rendering Image...",
                true
        );
        new Thread(new EffectRenderTask(this)).start();
    }
}
