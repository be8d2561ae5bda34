/*
 * Renders the full-size effect for a tapped thumbnail on a background thread. The index picks one
 * of 26 effects. The task sets the host's effectName and effectValue, writes host.resultBitmap
 * from sourceBitmap, and then posts EffectDoneRunnable to the UI thread. Hue is split into
 * horizontal bands, and each band is rendered by a SliceRenderTask on its own thread. The other
 * effects run in a single call.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import photoedit.sinhaladic.com.eapptwo;

public final class EffectRenderTask implements Runnable {
    /**
     * The listener that started this task. Through listener.grid.task.host the task reaches the
     * activity whose bitmaps and effect fields it reads and writes.
     */
    public final EffectClickListener listener;

    public EffectRenderTask(EffectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // Index ranges match the slots ThumbnailBuildTask fills, so the full render uses the
            // same effect and value as the tapped preview.
            int effectIndex = listener.index;

            // Hue effects (indices 0–9)
            if (effectIndex < 10) {
                listener.grid.task.host.effectName = "hue";
                // This is set before the slice threads start because SliceRenderTask reads the hue
                // amount from effectValue. For example, index 3 gives 75.
                listener.grid.task.host.effectValue = effectIndex * 25;

                // The thread count follows the CPU count, with a minimum of 1. Counts above 20
                // drop to 8, while counts from 9 to 20 are kept unchanged.
                int core = Runtime.getRuntime().availableProcessors();
                if (core < 1) core = 1;
                if (core > 20) core = 8;

                // One slot per thread; each SliceRenderTask writes only its own index.
                Bitmap[] slices = new Bitmap[core];
                int height = listener.grid.task.host.sourceBitmap.getHeight();
                // Integer division, with the remainder going to the last slice. 1003 rows over 8
                // cores gives seven slices of 125 and a last one of 128. With fewer rows than
                // cores, rowHeight is 0 and createBitmap rejects a zero height; the outer catch
                // logs that and closes the progress dialog.
                int rowHeight = height / core;

                Thread[] threads = new Thread[core];
                for (int t = 0; t < core; t++) {
                    SliceRenderTask sliceTask = new SliceRenderTask(
                            this, t, rowHeight, core, height, slices
                    );
                    threads[t] = new Thread(sliceTask);
                }
                // All threads are created first, then all started, then all joined, so every band
                // runs in parallel and is finished before stitching.
                for (Thread th : threads) th.start();
                for (Thread t : threads) {
                    try {
                        t.join();
                    } catch (InterruptedException e) {
                        // An interrupted join is logged and the loop goes on to the next thread;
                        // the stitch below still runs.
                        e.printStackTrace();
                        listener.grid.task.host.logError("intrup2", e.getMessage());
                    }
                }

                // The fresh bitmap has the source's size. Each slice is drawn at i * rowHeight,
                // the same offset SliceRenderTask cut it from, so the taller last slice covers the
                // leftover rows.
                listener.grid.task.host.resultBitmap = Bitmap.createBitmap(
                        listener.grid.task.host.sourceBitmap.getWidth(),
                        listener.grid.task.host.sourceBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888
                );
                Canvas canvas = new Canvas(listener.grid.task.host.resultBitmap);
                for (int i = 0; i < core; i++) {
                    canvas.drawBitmap(slices[i], 0, i * rowHeight, new Paint(Paint.ANTI_ALIAS_FLAG));
                }
            }

            // Sketch effects (indices 10–12)
            if (effectIndex > 9 && effectIndex < 13) {
                // level starts at 4 for index 10 and 1 otherwise, and indices 11 and 12 then
                // override it. Indices 10, 11 and 12 give 4, 8 and 14.
                int level = (effectIndex == 10) ? 4 : 1;
                if (effectIndex == 11) level = 8;
                if (effectIndex == 12) level = 14;
                listener.grid.task.host.resultBitmap = eapptwo.applySketch(listener.grid.task.host, listener.grid.task.host.sourceBitmap, level);
                listener.grid.task.host.effectName = "sketch";
                listener.grid.task.host.effectValue = level;
            }

            // Black & White (index 13)
            if (effectIndex == 13) {
                listener.grid.task.host.resultBitmap = eapptwo.applyBlackWhite(listener.grid.task.host, listener.grid.task.host.sourceBitmap);
                listener.grid.task.host.effectName = "bandw";
                listener.grid.task.host.effectValue = 1.0f;
            }

            // Color boost (indices 14–16)
            if (effectIndex > 13 && effectIndex < 17) {
                // Indices 14, 15 and 16 give boosts 3, 4 and 5; the trailing 1 is never chosen
                // inside this range.
                int boost = (effectIndex == 14) ? 3
                        : (effectIndex == 15) ? 4
                        : (effectIndex == 16) ? 5
                        : 1;
                listener.grid.task.host.resultBitmap = eapptwo.applyColorBoost(listener.grid.task.host, listener.grid.task.host.sourceBitmap, boost);
                listener.grid.task.host.effectName = "cboosteffect";
                listener.grid.task.host.effectValue = boost;
            }

            // Blur effects (indices 17–19)
            if (effectIndex > 16 && effectIndex < 20) {
                // Indices 17, 18 and 19 give blur amounts 4, 9 and 24.
                float blur = (effectIndex == 17) ? 4.0f
                        : (effectIndex == 18) ? 9.0f
                        : (effectIndex == 19) ? 24.0f
                        : 1.0f;
                listener.grid.task.host.resultBitmap = eapptwo.applyBlur(listener.grid.task.host, listener.grid.task.host.sourceBitmap, blur);
                listener.grid.task.host.effectName = "blureffect";
                listener.grid.task.host.effectValue = blur;
            }

            // Old-style (index 20)
            if (effectIndex == 20) {
                listener.grid.task.host.resultBitmap = eapptwo.applyOldEffect(listener.grid.task.host, listener.grid.task.host.sourceBitmap);
                listener.grid.task.host.effectName = "oldeffect";
                listener.grid.task.host.effectValue = 1.0f;
            }

            // Dark effects (indices 21–24)
            if (effectIndex > 20 && effectIndex < 25) {
                // Indices 21 and 22 pass -50 and -150, and indices 23 and 24 pass 50 and 100.
                float darkness = (effectIndex == 21) ? -50.0f
                        : (effectIndex == 22) ? -150.0f
                        : (effectIndex == 23) ? 50.0f
                        : (effectIndex == 24) ? 100.0f
                        : 1.0f;
                listener.grid.task.host.resultBitmap = eapptwo.applyDarkness(listener.grid.task.host, listener.grid.task.host.sourceBitmap, darkness);
                listener.grid.task.host.effectName = "darkeffect";
                listener.grid.task.host.effectValue = darkness;
            }

            // Invert (index 25)
            if (effectIndex == 25) {
                // Invert has no parameter, so 0 is recorded as its effectValue.
                listener.grid.task.host.resultBitmap = eapptwo.applyInvert(listener.grid.task.host.sourceBitmap);
                listener.grid.task.host.effectName = "invert";
                listener.grid.task.host.effectValue = 0.0f;
            }

            // This is posted only when no effect call threw. An index above 25 matches no branch,
            // so the host's previous resultBitmap and effectName are shown again.
            listener.grid.task.host.runOnUiThread(new EffectDoneRunnable(this));
        } catch (Throwable e) {
            // Any Throwable, including OutOfMemoryError, is logged. The done runnable is then not
            // posted; logError closes the progress dialog.
            listener.grid.task.host.logError("effecdr", e.getMessage());
        }
    }
}
