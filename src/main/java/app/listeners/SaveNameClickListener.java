/*
 * Dialog Ok handler for cuttingrom: copies the EditText's current text into the activity's
 * fileName, then calls saveImage(1), in that order.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import photoedit.sinhaladic.com.cuttingrom;

/**
 * "Save As" Ok on the cut-out screen: keeps the typed name and saves the picture under it.
 */
public final class SaveNameClickListener implements DialogInterface.OnClickListener {
    public final cuttingrom activity;
    public final EditText input;

    public SaveNameClickListener(cuttingrom activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Later saves reuse this name without asking again.
        activity.fileName = input.getText().toString();
        // fileName is assigned first, so saveImage already sees the typed text.
        activity.saveImage(1);
    }
}
