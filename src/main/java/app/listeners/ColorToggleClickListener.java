/*
 * One handler per colour button on the template screen. Each owns an index into the shared Colors
 * array and advances that entry through PALETTE in place. It then repaints its own button and the
 * whole colour panel.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import photoedit.sinhaladic.com.templets;

/**
 * Steps Colors[index] to the next colour of a fixed palette and redraws the poster.
 */
public final class ColorToggleClickListener implements View.OnClickListener {
    public static final int[] PALETTE = {Color.RED, Color.WHITE, Color.YELLOW, Color.BLACK,
            Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.GRAY};
    public final templets activity;
    public final int[] Colors;
    public final int index;
    public final Button button;
    public final int mode;
    public final String[] Texts;

    public ColorToggleClickListener(templets activity, int[] Colors, int index, Button button, int mode, String[] Texts) {
        this.activity = activity;
        this.Colors = Colors;
        this.index = index;
        this.button = button;
        this.mode = mode;
        this.Texts = Texts;
    }

    @Override
    public final void onClick(View view) {
        // A colour not in the palette goes to its first entry (k stays -1).
        int k = -1;
        // The scan finds the current colour's place, and the modulo wraps the end round, so GRAY
        // at 8 gives (8 + 1) % 9 = 0, RED.
        for (int i = 0; i < PALETTE.length; i++) {
            if (PALETTE[i] == Colors[index]) {
                k = i;
            }
        }
        // Writing into the shared array, not a copy, is what lets showColorPanel and the other
        // listeners holding Colors see the change.
        Colors[index] = PALETTE[(k + 1) % PALETTE.length];
        button.setBackgroundColor(Colors[index]);
        templets.showColorPanel(mode, activity, Colors, Texts);
    }
}
