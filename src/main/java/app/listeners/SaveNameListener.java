/*
 * Dialog Ok handler for vidtopicroom: stores the typed text as fileName, then chooses one of two
 * saves by the toggle's state at the moment Ok is pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ToggleButton;

import photoedit.sinhaladic.com.vidtopicroom;

/**
 * "Save As" Ok on the video screen: keeps the typed name, then saves the grid (toggle on) or the
 * single frame, as the Save button does once a name is set.
 */
public final class SaveNameListener implements DialogInterface.OnClickListener {
    public final vidtopicroom activity;
    public final EditText input;
    public final ToggleButton toggle;

    public SaveNameListener(vidtopicroom activity, EditText input, ToggleButton toggle) {
        this.activity = activity;
        this.input = input;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Later saves reuse this name without asking again.
        activity.fileName = input.getText().toString();
        // Checked calls buildTileGrid(1) and unchecked calls saveFrame(1); the name is set before
        // either runs, so both see it.
        if (toggle.isChecked()) {
            activity.buildTileGrid(1);
        } else {
            activity.saveFrame(1);
        }
    }
}
