/*
 * Runs on the UI thread after EffectRenderTask finishes without error. It dismisses the progress
 * dialog and passes the host's resultBitmap, the grid's scroll view and effectName to
 * eapptwo.showResult.
 */
package app.listeners;

import photoedit.sinhaladic.com.eapptwo;

public final class EffectDoneRunnable implements Runnable {
    public final EffectRenderTask renderTask;

    public EffectDoneRunnable(EffectRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public final void run() {
        renderTask.listener.grid.task.host.progressDialog.dismiss();
        eapptwo host = renderTask.listener.grid.task.host;
        eapptwo.showResult(
                host,
                host.resultBitmap,
                renderTask.listener.grid.task.scroller,
                host.effectName
        );
    }
}
