/*
 * Runs on the UI thread when TextConvertTask finds an unlisted font. It records step 14, then
 * hides the message view and the preview panel.
 */
package photoedit.sinhaladic.com;

import android.view.View;

public final class HideViewsRunnable implements Runnable {
    public final TextConvertTask task;

    public HideViewsRunnable(TextConvertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.step = 14;
        task.messageView.setVisibility(View.GONE);
        task.activity.previewPanel.setVisibility(View.GONE);
    }
}
