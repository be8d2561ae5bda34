/*
 * Snapshots the text fields into editedTexts, then opens the colour panel in mode 1, passing the
 * shared Colors array on unchanged.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import photoedit.sinhaladic.com.templets;

/**
 * Copies each edited line into its slot of editedTexts, then shows the colour panel with the poster.
 */
public final class ApplyTextClickListener implements View.OnClickListener {
    public final templets activity;
    public final ArrayList<TextView> txts;
    public final String[] editedTexts;
    public final int[] Colors;

    public ApplyTextClickListener(templets activity, ArrayList<TextView> txts, String[] editedTexts, int[] Colors) {
        this.activity = activity;
        this.txts = txts;
        this.editedTexts = editedTexts;
        this.Colors = Colors;
    }

    @Override
    public final void onClick(View view) {
        // editedTexts must be at least as long as txts or the copy throws; slots past txts.size()
        // keep their old text, and the array is written in place, so every holder of it sees the
        // new lines.
        for (int i = 0; i < txts.size(); i++) {
            editedTexts[i] = txts.get(i).getText().toString();
        }
        templets.showColorPanel(1, activity, Colors, editedTexts);
    }
}
