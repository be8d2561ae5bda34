/*
 * Background work for a clicked preview thumbnail: asks the owning activity to load the effect
 * named after the preview's image.
 */
package photoedit.sinhaladic.com;

final class ApplyPreviewTask implements Runnable {

    ApplyPreviewTask(PreviewClickListener listener) {
        this.listener = listener;
    }

    final PreviewClickListener listener;

    @Override
    public final void run() {
        if (listener.task.owner.effectType.equals("vfx") || listener.task.owner.effectType.equals("ragef")) {
            // vfx and ragef names swap ".jpg" for ".png", so a.jpg loads a.png; bubbles use the
            // name unchanged; other types load nothing.
            listener.task.owner.loadEffect(listener.task.imageName.replace(".jpg", ".png"));
        } else if (listener.task.owner.effectType.equals("bubbles")) {
            listener.task.owner.loadEffect(listener.task.imageName);
        }
    }
}
