/*
 * Click handler for a thumbnail built by ImageLoadTask; each click starts a new thread, so loading
 * the effect does not block the click.
 */
package photoedit.sinhaladic.com;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {

    ImageClickListener(ImageLoadTask task) {
        this.task = task;
    }

    final ImageLoadTask task;

    @Override
    public final void onClick(View v) {
        task.owner.runOnUiThread(new Thread(new EmptyUiTask()));
        new Thread(new ApplyFilterTask(this)).start();
    }
}
