/*
 * Stores the seek bar's value in app.opacity on each change, then re-renders the preview for the
 * stored mode through app.renderPreview and shows the value in the label.
 */
package photoedit.sinhaladic.com;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class OpacitySliderListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageView preview;
    public final String mode;
    public final TextView label;
    public final bapp app;

    public OpacitySliderListener(ImageView preview, TextView label, String mode, bapp app) {
        this.app = app;
        this.preview = preview;
        this.mode = mode;
        this.label = label;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The field is set before renderPreview is called. The label shows the raw progress with
        // no offset, for example Opacity:128.
        app.opacity = seekBar.getProgress();
        preview.setImageBitmap(app.renderPreview(mode));
        label.setText("Opacity:" + seekBar.getProgress());
    }
}
