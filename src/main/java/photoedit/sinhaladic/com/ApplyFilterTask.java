/*
 * Runs on a background thread after a thumbnail is clicked, asking the owning activity to load the
 * effect whose name comes from that thumbnail's image name.
 */
package photoedit.sinhaladic.com;

final class ApplyFilterTask implements Runnable {

    ApplyFilterTask(ImageClickListener listener) {
        this.listener = listener;
    }

    final ImageClickListener listener;

    @Override
    public final void run() {
        if (listener.task.owner.effectType.equals("vfx") || listener.task.owner.effectType.equals("ragef")) {
            // For vfx and ragef each ".jpg" in the name becomes ".png", so fire.jpg loads
            // fire.png; bubbles keep the name; any other type loads nothing.
            listener.task.owner.loadEffect(listener.task.imageName.replace(".jpg", ".png"));
        } else if (listener.task.owner.effectType.equals("bubbles")) {
            listener.task.owner.loadEffect(listener.task.imageName);
        }
    }
}
