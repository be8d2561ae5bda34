/*
 * Unlike ImageTask it holds no state token or start of its own; both come from the activity's
 * STATE_INIT and from total.
 */
package app.listeners;

import photoedit.sinhaladic.com.webinsert;

/**
 * Loads the first page at start: the state token is STATE_INIT and the count runs down from total.
 */
public final class PicLoader implements Runnable {
    public final webinsert activity;
    public final int total;

    public PicLoader(webinsert activity, int total) {
        this.activity = activity;
        this.total = total;
    }

    @Override
    public final void run() {
        activity.loadImages(activity.STATE_INIT, total, total);
    }
}
