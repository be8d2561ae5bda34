/*
 * Options handler that assembles the left-offset panel from the activity's panel helpers, in the
 * order preview, label, bar, footer.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import photoedit.sinhaladic.com.LeftSliderListener;
import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and opens the left position
 * panel, built like the italic one: a preview of renderPreview("left"),
 * a label, a seek bar with LeftSliderListener, then panelFooter.
 */
public final class LeftOffsetButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public LeftOffsetButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ViewGroup panel = activity.openToolPanel("left");
        ImageView preview = activity.addPreview(panel, "left");
        // The bar runs 0..offsetRange/2, and the label shows progress minus offsetRange/4, which
        // centres zero. With offsetRange 40 the bar is 0..20, a leftOffset of 10 reads Left:0, and
        // the ends read Left:-10 and Left:10. Both divisions are integer ones.
        TextView label = activity.addLabel(panel, "Left:" + (activity.leftOffset - activity.offsetRange / 4));
        activity.addSeekBar(panel, activity.offsetRange / 2, activity.leftOffset, new LeftSliderListener(preview, label, "left", activity));
        panel.addView(activity.panelFooter);
    }
}
