/*
 * Writes each progress value to app.topOffset, replaces the preview image with
 * app.renderPreview(mode), and relabels the bar.
 */
package photoedit.sinhaladic.com;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;


public final class TopSliderListener implements SeekBar.OnSeekBarChangeListener
{
    public final ImageView preview;
    public final String mode;
    public final TextView label;
    public final bapp app;

    public TopSliderListener(ImageView preview, TextView label, String mode, bapp app)
    {
        this.app = app;
        this.preview = preview;
        this.mode = mode;
        this.label = label;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        app.topOffset = seekBar.getProgress();
        preview.setImageBitmap(app.renderPreview(mode));
        // The shown value is progress minus offsetRange / 4 in integer arithmetic. With
        // offsetRange 10 that quarter is 2, so progress 0 shows Top:-2 and progress 5 shows Top:3.
        label.setText("Top:" + (-(app.offsetRange / 4) + seekBar.getProgress()));
    }
}
