/*
 * Shifts the preview by a left offset. Each progress change stores the bar value in
 * app.leftOffset, asks app.renderPreview for a new image in the given mode, and relabels the bar.
 */
package photoedit.sinhaladic.com;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class LeftSliderListener implements SeekBar.OnSeekBarChangeListener
{
    public final ImageView preview;
    public final String mode;
    public final TextView label;
    public final bapp app;

    public LeftSliderListener(ImageView preview, TextView label, String mode, bapp app)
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
    public void onProgressChanged(SeekBar seekBar,
                                  int progress, boolean fromUser)
    {

        app.leftOffset = seekBar.getProgress();
        preview.setImageBitmap(app.renderPreview(mode));
        // The label centres the raw progress around zero by subtracting a quarter of offsetRange,
        // using integer division. With offsetRange 400, progress 100 shows Left:0 and progress 0
        // shows Left:-100.
        label.setText("Left:" + (-(app.offsetRange / 4) + seekBar.getProgress()));
    }
}
