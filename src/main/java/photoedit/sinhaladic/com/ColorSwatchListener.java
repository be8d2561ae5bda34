/*
 * Keeps a colour swatch and three number labels in step with red, green and blue seek bars. Every
 * progress change rebuilds the colour from all three bars and repaints the swatch. No other
 * callback does any work, and the fields are set once in the constructor.
 */
package photoedit.sinhaladic.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class ColorSwatchListener implements SeekBar.OnSeekBarChangeListener
{
    public final SeekBar redBar;
    public final SeekBar greenBar;
    public final SeekBar blueBar;
    public final ImageView swatch;
    public final TextView redLabel;
    public final TextView greenLabel;
    public final TextView blueLabel;

    public ColorSwatchListener(SeekBar redBar, SeekBar greenBar, SeekBar blueBar,
            ImageView swatch, TextView redLabel, TextView greenLabel,
            TextView blueLabel)
    {
        this.redBar = redBar;
        this.greenBar = greenBar;
        this.blueBar = blueBar;
        this.swatch = swatch;
        this.redLabel = redLabel;
        this.greenLabel = greenLabel;
        this.blueLabel = blueLabel;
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
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
        int color = Color.rgb(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
        // A new bitmap is allocated on each change, and drawColor fills all of it, replacing the
        // previous swatch image.
        Bitmap bmp = Bitmap.createBitmap(70, 70, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawColor(color);
        swatch.setImageBitmap(bmp);
        // Red and green get a trailing comma and blue gets none, so side by side the labels read
        // as 10, 20, 30.
        redLabel.setText(redBar.getProgress() + ",");
        greenLabel.setText(greenBar.getProgress() + ",");
        blueLabel.setText(String.valueOf(blueBar.getProgress()));
    }
}
