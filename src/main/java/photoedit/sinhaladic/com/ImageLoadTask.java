/*
 * Builds one thumbnail ImageView for an effect and appends it to the given container, using the
 * owner activity as the view's context. The local file path comes from the owner's effect
 * directory and effect type. A green background marks effects whose file is already on disk. The
 * click listener keeps this task, and ApplyFilterTask later reads owner and imageName from it.
 */
package photoedit.sinhaladic.com;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

final class ImageLoadTask implements Runnable {

    ImageLoadTask(onlinevfxclass onlinevfx, String fileName, Bitmap bitmap, String imageName, ViewGroup layout) {
        this.owner = onlinevfx;
        this.fileName = fileName;
        this.bitmap = bitmap;
        this.imageName = imageName;
        this.container = layout;
    }

    final onlinevfxclass owner;
    final String fileName;
    final Bitmap bitmap;
    final String imageName;
    final ViewGroup container;

    @Override
    public final void run() {
        ImageView imageView = new ImageView(owner);
        File localFile = null;
        if (owner.effectType.equals("vfx") || owner.effectType.equals("ragef")) {
            // For vfx or ragef, a fileName such as a.jpg maps to effectDir/a.png.
            localFile = new File(owner.effectDir + "/" + fileName.replace(".jpg", ".png"));
        } else if (owner.effectType.equals("bubbles")) {
            localFile = new File(owner.effectDir + "/" + fileName);
        }

        // Highlight entries whose local file is present; drop empty leftovers
        if (localFile.exists()) {
            // Files of one byte or less count as incomplete and are deleted, leaving the view
            // unhighlighted.
            if (localFile.length() > 1)
                imageView.setBackgroundColor(Color.GREEN);
            else {
                localFile.delete();
            }
        }
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new ImageClickListener(this));
        container.addView(imageView);

    }
}
