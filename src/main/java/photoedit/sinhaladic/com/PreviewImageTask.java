/*
 * Builds a preview ImageView with a blue background showing the given bitmap and appends it to the
 * container, using the owner activity as context. Unlike ImageLoadTask, it checks no local file.
 * The click listener keeps this task, and ApplyPreviewTask reads owner and imageName from it.
 */
package photoedit.sinhaladic.com;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

final class PreviewImageTask implements Runnable {

    PreviewImageTask(onlinevfxclass onlinevfx, Bitmap bitmap, String imageName, ViewGroup layout) {
        this.owner = onlinevfx;
        this.bitmap = bitmap;
        this.imageName = imageName;
        this.container = layout;
    }

    final onlinevfxclass owner;
    final Bitmap bitmap;
    final String imageName;
    final ViewGroup container;

    @Override
    public final void run() {
        ImageView imageView = new ImageView(owner);
        imageView.setBackgroundColor(Color.BLUE);
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new PreviewClickListener(this));
        container.addView(imageView);
    }
}
