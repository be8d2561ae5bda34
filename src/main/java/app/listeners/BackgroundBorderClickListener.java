/*
 * Replaces the host's result with a bordered copy of its source bitmap when clicked, and shows
 * that copy in the preview image.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import photoedit.sinhaladic.com.eapptwo;

public final class BackgroundBorderClickListener implements View.OnClickListener {
    public final ImageView preview;

    public BackgroundBorderClickListener(final eapptwo host, final ImageView preview) {
        super();
        this.host = host;
        this.preview = preview;
    }

    @Override
    public final void onClick(View v) {
        // borderMode is set to "rk" first; the bordered bitmap, built from sourceBitmap and
        // borderColor, is kept in host.resultBitmap as well as shown.
        host.borderMode = "rk";
        host.resultBitmap = host.addBorder(host.sourceBitmap, host.borderColor, "bgboder");
        preview.setImageBitmap(host.resultBitmap);
    }

    public final eapptwo host;
}
