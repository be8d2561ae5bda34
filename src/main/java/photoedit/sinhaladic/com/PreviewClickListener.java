/*
 * Click handler for a preview thumbnail; each click starts a new thread running ApplyPreviewTask
 * to load the effect.
 */
package photoedit.sinhaladic.com;

import android.view.View;

final class PreviewClickListener implements View.OnClickListener {

    PreviewClickListener(PreviewImageTask task) {
        this.task = task;
    }

    final PreviewImageTask task;

    @Override
    public final void onClick(View v) {
        new Thread(new ApplyPreviewTask(this)).start();
    }
}
