/*
 * Carries three values from the thread that creates it to the worker. run() only passes state,
 * total and start on to webinsert.loadImages, so all the paging work happens there.
 */
package app.listeners;

import photoedit.sinhaladic.com.webinsert;

/**
 * Worker body started by webinsert.startWorker: loads one page with the given state token.
 */
public final class ImageTask implements Runnable {
    public final webinsert activity;
    public final int state;
    public final int total;
    public final int start;

    public ImageTask(webinsert activity, int state, int total, int start) {
        this.activity = activity;
        this.state = state;
        this.total = total;
        this.start = start;
    }

    @Override
    public final void run() {
        activity.loadImages(state, total, start);
    }
}
