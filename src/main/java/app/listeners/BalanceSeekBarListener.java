/*
 * Copies a seek bar's position into the activity's leftOffset and shows it as an offset from a
 * quarter of canvasSize. While the thumb is dragged, only the field and the label change;
 * releasing the thumb also redraws.
 */
package app.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import photoedit.sinhaladic.com.eapptwo;

public final class BalanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final eapptwo activity;
    public final TextView label;

    public BalanceSeekBarListener(eapptwo activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.leftOffset = seekBar.getProgress();
        // The shown value is progress minus canvasSize / 4 in integer math, e.g. progress 250 with
        // canvasSize 800 shows Left:50.
        label.setText("Left:" + (seekBar.getProgress() - activity.canvasSize / 4));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.leftOffset = seekBar.getProgress();
        label.setText("Left:" + (seekBar.getProgress() - activity.canvasSize / 4));
        // The redraw happens only on release, so a drag costs one redraw instead of one per
        // progress step.
        activity.redraw();
    }
}
