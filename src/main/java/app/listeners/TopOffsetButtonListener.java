/*
 * Click handler that dismisses the dialog and then shows the top slider panel; topOffset and
 * offsetRange set both the label and the range of the bar.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import photoedit.sinhaladic.com.TopSliderListener;
import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and opens the top position
 * panel, built like the italic one: a preview of renderPreview("top"),
 * a label, a seek bar with TopSliderListener, then panelFooter.
 */
public final class TopOffsetButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public TopOffsetButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ViewGroup panel = activity.openToolPanel("top");
        ImageView preview = activity.addPreview(panel, "top");
        // The label shows the distance from centre: with topOffset 100 and offsetRange 400 it
        // reads "Top:0", and with 150 it reads "Top:50".
        TextView label = activity.addLabel(panel, "Top:" + (activity.topOffset - activity.offsetRange / 4));
        // The maximum is offsetRange/2, 200 by default, so progress 100 sits mid-bar, which is the
        // centred position that redraw uses.
        activity.addSeekBar(panel, activity.offsetRange / 2, activity.topOffset, new TopSliderListener(preview, label, "top", activity));
        panel.addView(activity.panelFooter);
    }
}
