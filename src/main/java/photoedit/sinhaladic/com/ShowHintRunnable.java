/*
 * Runs on the UI thread when TextConvertTask sees empty input. It centres the message view, picks
 * one of two fixed messages based on activity.usageCount, and reveals the preview panel and
 * message once.
 */
package photoedit.sinhaladic.com;

import android.view.Gravity;
import android.view.View;

public final class ShowHintRunnable implements Runnable {
    public final TextConvertTask task;

    public ShowHintRunnable(TextConvertTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.step = 16;
        task.messageView.setGravity(Gravity.CENTER);

        // Counts below 15 get the longer text; 15 and above get the shorter one.
        if (task.activity.usageCount < 15) {
            task.messageView.setText("0mdn tu2p` krn`n. en`ps1 0s`\u00f8 p5@V\u00f8 obn`n.");
        } else {
            task.messageView.setText("0mdn tu2p` krn`n.");
        }

        // previewShown prevents repeat reveals until TextConvertTask clears it.
        if (!task.activity.previewShown) {
            task.activity.previewPanel.setVisibility(View.VISIBLE);
            task.messageView.setVisibility(View.VISIBLE);
            task.activity.previewShown = true;
        }

        task.activity.step = 17;
    }
}
