/*
 * Lays the 26 preview bitmaps out on the UI thread in rows of five. Each preview gets a click
 * listener that carries its index, and the progress dialog is dismissed at the end.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ThumbnailGridBuilder implements Runnable {
    public final ThumbnailBuildTask task;

    public ThumbnailGridBuilder(ThumbnailBuildTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        int maxEffects = 25;
        int imageIndex = 0;
        int rows = 7;
        int columns = 5;

        // Both loops stop once imageIndex passes 25, so only six of the seven possible rows are
        // made: five full rows for indices 0 to 24, and a sixth holding index 25 alone.
        for (int rowCount = 0; rowCount < rows && imageIndex <= maxEffects; rowCount++) {
            LinearLayout horizontalLayout = new LinearLayout(task.host);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            task.container.addView(horizontalLayout);

            for (int colCount = 0; colCount < columns && imageIndex <= maxEffects; colCount++) {
                ImageView imageView = new ImageView(task.host);
                imageView.setImageBitmap(task.bitmaps[imageIndex]);
                imageView.setAdjustViewBounds(true);

                // Apply layout params except for the last entry (index 25)
                if (!(imageIndex == 25)) {
                    imageView.setLayoutParams(task.params);
                }

                imageView.setClickable(true);
                // The listener keeps this builder so that the click can later reach the host and
                // scroller through task.
                imageView.setOnClickListener(new EffectClickListener(this, imageIndex));

                horizontalLayout.addView(imageView);
                imageIndex++;
            }
        }

        // Dismiss the progress dialog
        task.host.progressDialog.dismiss();
    }
}
