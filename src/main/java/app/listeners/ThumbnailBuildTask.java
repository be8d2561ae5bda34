/*
 * Renders small previews of all 26 effects from one source bitmap on worker threads, then posts
 * ThumbnailGridBuilder to the UI thread to lay them out. Ten threads each make one hue preview,
 * and an eleventh makes the other sixteen in sequence. All threads are joined before the post, so
 * the grid reads the array after the work ends. Slot numbers match the indices EffectRenderTask
 * maps to the same effects.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import photoedit.sinhaladic.com.eapptwo;

public final class ThumbnailBuildTask implements Runnable {
    public final eapptwo host;
    /**
     * Needs at least 26 slots. Each thread writes only its own slots, which is why no locking is
     * used.
     */
    public final Bitmap[] bitmaps;
    public final Bitmap source;
    public final LinearLayout container;
    public final LinearLayout.LayoutParams params;
    public final ScrollView scroller;

    public ThumbnailBuildTask(eapptwo host, Bitmap[] bitmaps, Bitmap source,
                               LinearLayout container, LinearLayout.LayoutParams params, ScrollView scroller) {
        this.host = host;
        this.bitmaps = bitmaps;
        this.source = source;
        this.container = container;
        this.params = params;
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        Thread[] threads = new Thread[11];

        // Hue effects (values 0, 25, 50, ..., 225)
        for (int i = 0; i < 10; i++) {
            final int index = i;
            threads[i] = new Thread(new Runnable() {
                @Override
                public void run() {
                    // index * 25 gives hue values 0 to 225, the same values EffectRenderTask
                    // stores in effectValue.
                    bitmaps[index] = eapptwo.applyHue(source, index * 25);
                }
            });
        }

        // All other effects
        threads[10] = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int m = 1; m < 4; m++) {
                    // m from 1 to 3 gives sketch levels 4, 8 and 14, stored in slots 10 to 12; the
                    // fallback 1 is never reached.
                    int sketchVal = m == 1 ? 4 : (m == 2 ? 8 : (m == 3 ? 14 : 1));
                    bitmaps[m + 9] = eapptwo.applySketch(host, source, sketchVal);
                }
                bitmaps[13] = eapptwo.applyBlackWhite(host, source);
                for (int m = 3; m < 6; m++) {
                    // m - 2 + 13 equals m + 11, so boosts 3, 4 and 5 land in slots 14, 15 and 16.
                    bitmaps[m - 2 + 13] = eapptwo.applyColorBoost(host, source, m);
                }
                for (int m = 1; m < 4; m++) {
                    float blurVal = m == 1 ? 4.0f : (m == 2 ? 9.0f : (m == 3 ? 24.0f : 1.0f));
                    bitmaps[m + 16] = eapptwo.applyBlur(host, source, blurVal);
                }
                bitmaps[20] = eapptwo.applyOldEffect(host, source);
                for (int m = 1; m < 5; m++) {
                    float darkVal = m == 1 ? -50.0f : (m == 2 ? -150.0f : (m == 3 ? 50.0f : (m == 4 ? 100.0f : 1.0f)));
                    bitmaps[m + 20] = eapptwo.applyDarkness(host, source, darkVal);
                }
                bitmaps[25] = eapptwo.applyInvert(source);
            }
        });

        for (Thread t : threads) t.start();
        for (Thread t : threads) {
            try {
                t.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted join is logged and the loop moves on; the grid is still posted
                // afterwards.
                host.logError("intrpu", e.getMessage());
            }
        }

        // Build UI grid
        host.runOnUiThread(new ThumbnailGridBuilder(this));
    }
}
