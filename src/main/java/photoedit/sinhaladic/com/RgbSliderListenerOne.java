/*
 * On each progress change, reads three SeekBars as red, green and blue. It paints that colour as a
 * 70 by 70 swatch into imageView1 of the dialog and writes the three values into three TextViews
 * as a comma-separated triple. The bar and progress that fired the callback are ignored, so the
 * output always reflects all three current positions. The touch-tracking callbacks do nothing.
 */
package photoedit.sinhaladic.com;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class RgbSliderListenerOne implements SeekBar.OnSeekBarChangeListener {
    public final SeekBar redSeek;
    public final SeekBar greenSeek;
    public final SeekBar blueSeek;
    public final Dialog dialog;
    public final TextView redText;
    public final TextView greenText;
    public final TextView blueText;

    // Shows a preview swatch of the mixed colour and the current RGB values.
    @Override
    public final void onProgressChanged(SeekBar slider, int progress, boolean fromUser) {


        // All three bars are read fresh rather than using the progress argument, so it does not
        // matter which bar moved.
        int redProgress = redSeek.getProgress();
        int greenProgress = greenSeek.getProgress();
        int blueProgress = blueSeek.getProgress();

        // Color.rgb packs the values into an opaque colour; bars at 255, 128 and 0 give
        // 0xFFFF8000. Each bar is expected to stay within 0 to 255, or its bits spill into a
        // neighbouring channel.
        int color = Color.rgb(redProgress, greenProgress, blueProgress);
        // A new bitmap is allocated on every change, and drawColor fills all of it with the
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(70, 70,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        ((ImageView) dialog
                .findViewById(R.id.imageView1))
                .setImageBitmap(bitmap);

        // Red and green carry a trailing comma, so the labels read like 255,128,0.
        this.redText.setText(this.redSeek.getProgress() + ",");
        this.greenText.setText(this.greenSeek.getProgress() + ",");
        this.blueText.setText(String.valueOf(this.blueSeek.getProgress()));


    }

    public RgbSliderListenerOne(SeekBar redSeek, SeekBar greenSeek, SeekBar blueSeek, Dialog dialog, TextView redText, TextView greenText, TextView blueText) {
        this.redSeek = redSeek;
        this.greenSeek = greenSeek;
        this.blueSeek = blueSeek;
        this.dialog = dialog;
        this.redText = redText;
        this.greenText = greenText;
        this.blueText = blueText;
    }

    /**
     * Both tracking callbacks are required by the interface and are deliberately empty.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }


}
