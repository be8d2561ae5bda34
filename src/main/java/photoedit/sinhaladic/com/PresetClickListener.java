/*
 * Click handler that sets three seek bars to the values paired with them in the constructor, in
 * the order A, B, C.
 */
package photoedit.sinhaladic.com;

import android.view.View;
import android.widget.SeekBar;

public final class PresetClickListener implements View.OnClickListener
{
    public final int valueA;
    public final SeekBar barA;
    public final int valueB;
    public final SeekBar barB;
    public final int valueC;
    public final SeekBar barC;

    public PresetClickListener(SeekBar barA, int valueA, SeekBar barB, int valueB, SeekBar barC, int valueC)
    {
        this.barA = barA;
        this.valueA = valueA;
        this.barB = barB;
        this.valueB = valueB;
        this.barC = barC;
        this.valueC = valueC;
    }

    @Override
    public void onClick(View v)
    {
        // SeekBar clamps each value to its range. Each call that changes a bar's progress fires
        // that bar's change listener, so a listener that reads all the bars may run up to three
        // times per click.
        barA.setProgress(valueA);
        barB.setProgress(valueB);
        barC.setProgress(valueC);
    }
}
