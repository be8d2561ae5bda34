/*
 * Builds one preview tile on the UI thread for an image that was just downloaded and cached, and
 * appends it to the page container. In textcolor mode the tile shows the rendered text sample on
 * white. Otherwise it shows the image itself on blue, which sets it apart from tiles read from the
 * cache. A tap goes to BlueClickListener with the file path.
 */
package photoedit.sinhaladic.com;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class BlueResultTask implements Runnable {

    public final webinsert activity;
    public final Bitmap textBitmap;
    public final Bitmap imageBitmap;
    public final String path;
    public final ViewGroup container;

    public BlueResultTask(webinsert activity, Bitmap textBitmap, Bitmap imageBitmap, String path, ViewGroup container) {

        this.activity = activity;
        this.textBitmap = textBitmap;
        this.imageBitmap = imageBitmap;
        this.path = path;
        this.container = container;

    }

    @Override
    public final void run() {

        ImageView imagePreview = new ImageView(activity);

        int bgColor;

        if (activity.action.equals("textcolor")) {
            imagePreview.setImageBitmap(textBitmap);
            bgColor = Color.WHITE;
        } else {

            imagePreview.setImageBitmap(imageBitmap);
            bgColor = Color.BLUE;
        }
        imagePreview.setBackgroundColor(bgColor);
        // Lets the tile's bounds follow the bitmap's aspect ratio instead of a fixed box.
        imagePreview.setAdjustViewBounds(true);
        imagePreview.setOnClickListener(new BlueClickListener(this));

        container.addView(imagePreview);

    }
}
