/*
 * Builds one preview tile on the UI thread for an image found in the cache, and appends it to the
 * page container. In textcolor mode the tile shows the rendered text sample on white. Otherwise it
 * shows the image on green, which sets it apart from freshly downloaded tiles. A tap goes to
 * ResultClickListener with the file path.
 */
package photoedit.sinhaladic.com;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ResultViewTask implements Runnable {

    public final Bitmap textBitmap;
    public final Bitmap imageBitmap;
    public final String path;
    public final ViewGroup container;
    public final webinsert activity;

    public ResultViewTask(webinsert activity, Bitmap textBitmap, Bitmap imageBitmap, String path, ViewGroup container) {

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
            bgColor = Color.GREEN;

        }

        imagePreview.setBackgroundColor(bgColor);
        imagePreview.setAdjustViewBounds(true);
        imagePreview.setOnClickListener(new ResultClickListener(this));

        container.addView(imagePreview);

    }

}
