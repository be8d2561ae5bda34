/*
 * Options handler that assembles the opacity panel from the activity's panel helpers, in the order
 * preview, label, bar, footer.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import photoedit.sinhaladic.com.OpacitySliderListener;
import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and opens the opacity
 * panel, built like the italic one: a preview of renderPreview("opacity"),
 * a label, a seek bar with OpacitySliderListener, then panelFooter.
 */
public final class OpacityButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public OpacityButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ViewGroup panel = activity.openToolPanel("opacity");
        ImageView preview = activity.addPreview(panel, "opacity");
        // Unlike the left panel there is no offset: the bar runs 0..255 from the current opacity
        // and the label shows the raw value, so opacity 128 starts mid-bar as Opacity:128.
        TextView label = activity.addLabel(panel, "Opacity:" + activity.opacity);
        activity.addSeekBar(panel, 255, activity.opacity, new OpacitySliderListener(preview, label, "opacity", activity));
        panel.addView(activity.panelFooter);
    }
}
