package app.listeners;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import photoedit.sinhaladic.com.blurdraw;

/**
 * Cuts source into threadCount horizontal bands, blurs each on its own thread, then stitches them
 * into activity.bitmapImage. Meant to run off the UI thread, since it blocks on joins and
 * posts UI work back.
 */
public final class BlurRenderTask implements Runnable {
    public final blurdraw activity;
    public final int threadCount;
    public final int rowHeight;
    public final int totalHeight;
    public final Bitmap[] slices;
    public final Bitmap source;
    public final int level;
    public final String mode;

    public BlurRenderTask(blurdraw activity, int threadCount, int rowHeight, int totalHeight,
                            Bitmap[] slices, Bitmap source, int level, String mode) {
        this.activity = activity;
        this.threadCount = threadCount;
        this.rowHeight = rowHeight;
        this.totalHeight = totalHeight;
        this.slices = slices;
        this.source = source;
        this.level = level;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Thread[] threads = new Thread[threadCount];

        for (int i = 0; i < threadCount; i++) {
            final int index = i;
            threads[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The last band takes the rest of the rows, e.g. totalHeight 1000, rowHeight
                    // 333, 3 threads: bands of 333, 333 and 334.
                    int offset = index * rowHeight;
                    int height = (threadCount == index + 1) ?
                            totalHeight - rowHeight * index : rowHeight;
                    // Each thread writes only its own slot, so slices needs at least threadCount
                    // entries. The effect comes from activity.effect, not from mode.
                    slices[index] = blurdraw.applyEffect(activity,
                            Bitmap.createBitmap(source, 0, offset, source.getWidth(), height),
                            level, activity.effect);
                }
            });
        }

        // All threads start before any join, so the bands render in parallel.
        for (Thread t : threads) t.start();

        for (Thread t : threads) {
            try {
                // An interrupted join is only printed, and the loop goes on to the next thread.
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The output is the size of source, and band j goes at y = rowHeight * j, matching the
        // offsets used to cut it.
        activity.bitmapImage = Bitmap.createBitmap(
                source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(activity.bitmapImage);
        Paint paint = new Paint();
        for (int j = 0; j < threadCount; j++) {
            canvas.drawBitmap(slices[j], 0, rowHeight * j, paint);
        }

        // The dialog and view changes happen on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                // "firsttime" shows the hint only while drawhomany is below 7. Any other mode
                // redraws the brush.
                if (mode.equals("firsttime")) {
                    //------------------Show message on first time start--------------------//
                    if (activity.drawhomany < 7) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setCancelable(true);
                        builder.setMessage("Use touch To draw.");
                        builder.setPositiveButton("OK", new DismissDialogListener2());
                        AlertDialog alert = builder.create();
                        alert.show();
                        // The message view is looked up after show(), when the dialog's content
                        // exists.
                        TextView messageText = (TextView) alert
                                .findViewById(android.R.id.message);
                        messageText.setTextSize(24);
                        messageText.setGravity(Gravity.CENTER);
                    }
                } else {
                    activity.redrawBrush();
                }
            }
        });
    }
}
