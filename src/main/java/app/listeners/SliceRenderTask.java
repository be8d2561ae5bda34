/*
 * Renders one horizontal band of the host's sourceBitmap with applyHue at the host's current
 * effectValue, and stores it in its own slot of the shared slices array. EffectRenderTask creates
 * one task per thread and joins them all before stitching the bands together.
 */
package app.listeners;

import android.graphics.Bitmap;

import photoedit.sinhaladic.com.eapptwo;

public final class SliceRenderTask implements Runnable {
    public final EffectRenderTask renderTask;
    public final int index;
    public final int sliceHeight;
    public final int threadCount;
    public final int totalHeight;
    public final Bitmap[] slices;

    public SliceRenderTask(EffectRenderTask renderTask, int index, int sliceHeight,
                            int threadCount, int totalHeight, Bitmap[] slices) {
        this.renderTask = renderTask;
        this.index = index;
        this.sliceHeight = sliceHeight;
        this.threadCount = threadCount;
        this.totalHeight = totalHeight;
        this.slices = slices;
    }

    @Override
    public final void run() {
        int offset = index * sliceHeight;
        // Every band except the last is sliceHeight rows tall; the last takes the rest. For
        // example, 1003 rows over 8 threads at index 7 gives offset 875 and height 128.
        int height = (threadCount == index + 1)
                ? totalHeight - offset
                : sliceHeight;
        Bitmap slice = Bitmap.createBitmap(
                renderTask.listener.grid.task.host.sourceBitmap, 0, offset,
                renderTask.listener.grid.task.host.sourceBitmap.getWidth(), height
        );
        slices[index] = eapptwo.applyHue(slice,
                renderTask.listener.grid.task.host.effectValue);
    }
}
