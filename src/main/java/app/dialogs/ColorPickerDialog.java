/*
 * Builds and wires an RGB picker dialog in its constructor, and the caller shows it through the
 * public dialog field. The three bars feed one shared slider listener, and the preset buttons move
 * all three bars. The picked colour is read back from the bars' progress only when OK is tapped.
 * OK dismisses and reports the colour, while every other way out goes through cancel() and the
 * single cancel listener.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photoedit.sinhaladic.com.PresetClickListener;
import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.RgbSliderListenerOne;

/**
 * An RGB colour dialog: three 0..255 sliders share one RgbSliderListenerOne (swatch imageView1 and
 * the values), preset buttons set all three. OK hands the colour to the listener; Cancel, back or
 * an outside touch call onCancel.
 */
public final class ColorPickerDialog {
    // The presets: black, white, red, green, blue, yellow.
    private static final int[] PRESETS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * onColorPicked is called after OK, and onCancel for Cancel, back or an outside touch;
     * dismissing the dialog from other code calls neither.
     */
    public interface ColorPickListener {
        void onColorPicked(int color);

        void onCancel();
    }

    /**
     * Public so the caller can show or close it; nothing here calls show().
     */
    public final Dialog dialog;

    // supportsAlpha keeps the alpha of the initial colour in the picked one; otherwise it is opaque.
    public ColorPickerDialog(Context context, final int color, final boolean supportsAlpha, final ColorPickListener listener) {
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.xcolorpicker);
        final SeekBar red = (SeekBar) this.dialog.findViewById(R.id.seekBar1);
        final SeekBar green = (SeekBar) this.dialog.findViewById(R.id.seekBar2);
        final SeekBar blue = (SeekBar) this.dialog.findViewById(R.id.seekBar3);
        RgbSliderListenerOne sliders = new RgbSliderListenerOne(red, green, blue, this.dialog,
                (TextView) this.dialog.findViewById(R.id.textView1),
                (TextView) this.dialog.findViewById(R.id.textView2),
                (TextView) this.dialog.findViewById(R.id.textView3));
        red.setOnSeekBarChangeListener(sliders);
        green.setOnSeekBarChangeListener(sliders);
        blue.setOnSeekBarChangeListener(sliders);
        LinearLayout row = (LinearLayout) this.dialog.findViewById(R.id.presetRow);
        // Each preset button gets width 0 with weight 1, so the six buttons split the row into
        // equal shares.
        for (int preset : PRESETS) {
            Button b = new Button(context);
            b.setBackgroundColor(preset);
            b.setOnClickListener(new PresetClickListener(red, Color.red(preset), green, Color.green(preset), blue, Color.blue(preset)));
            row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Setting the start values also draws the first swatch and labels.
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
        // A SeekBar reports only a changed value, so a component equal to a bar's current progress
        // fires no callback; this direct call makes sure the swatch and labels are drawn even
        // then.
        sliders.onProgressChanged(red, red.getProgress(), false);

        this.dialog.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The bars carry no alpha. With supportsAlpha, a start colour of 0x80FF8000 keeps
                // alpha 128; without it the result is always opaque at 255.
                int alpha = supportsAlpha ? Color.alpha(color) : 255;
                ColorPickerDialog.this.dialog.dismiss();
                listener.onColorPicked(Color.argb(alpha, red.getProgress(), green.getProgress(), blue.getProgress()));
            }
        });
        this.dialog.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ColorPickerDialog.this.dialog.cancel();
            }
        });
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
    }
}
