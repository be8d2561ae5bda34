/*
 * A stateless toggle. The view's own adjustViewBounds flag records which mode it is in, so the
 * first tap depends on how the layout set that flag, and one listener can serve any ImageView.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

/**
 * Tapping the poster preview switches it between fitting the screen and its full size.
 */
public final class PreviewImageClickListener implements View.OnClickListener {

    public PreviewImageClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ImageView preview = (ImageView) view;
        boolean fit = !preview.getAdjustViewBounds();
        preview.setAdjustViewBounds(fit);
        // Full size shows the poster's middle at one pixel per pixel, the page scrolling down it.
        preview.setScaleType(fit ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER);
    }
}
