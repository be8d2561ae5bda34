/*
 * Click handler that sets three SeekBars to the progress values fixed at construction, in the
 * order first, second, third. SeekBar clamps each value to its own range, so a value above a bar's
 * max leaves that bar at its max.
 */
package photoedit.sinhaladic.com;

import android.view.View;
import android.widget.SeekBar;

public final class PresetSliderClickListener implements View.OnClickListener {
    public final SeekBar slider1;
    public final int progress1;
    public final SeekBar slider2;
    public final int progress2;
    public final SeekBar slider3;
    public final int progress3;

    public PresetSliderClickListener(SeekBar slider1, int progress1, SeekBar slider2, int progress2, SeekBar slider3, int progress3) {
        this.slider1 = slider1;
        this.progress1 = progress1;
        this.slider2 = slider2;
        this.progress2 = progress2;
        this.slider3 = slider3;
        this.progress3 = progress3;
    }

    @Override
    public final void onClick(View view) {
        // Each setProgress call can fire that bar's change listener, so a listener fired by the
        // first call still reads the second and third bars at their old values.
        slider1.setProgress(progress1);
        slider2.setProgress(progress2);
        slider3.setProgress(progress3);
    }
}
