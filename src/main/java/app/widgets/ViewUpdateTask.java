/*
 * A Runnable whose final run calls onLoaded, which is empty by default, so subclasses override
 * onLoaded and not run.
 */
package app.widgets;

/**
 * A task for the UI thread: post it (View.post, runOnUiThread) and onLoaded runs there.
 */
public abstract class ViewUpdateTask implements Runnable {
    public void onLoaded() {
    }

    @Override
    public final void run() {
        onLoaded();
    }
}
