package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import photoedit.sinhaladic.com.OpacitySliderListener;
import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and opens the opacity
 * panel, built like the italic one: a preview of renderPreview("opacity"),
 * a label, a seek bar with OpacitySliderListener, then panelFooter.
 */
public final class ColorOverlayListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public ColorOverlayListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.clearPanel();
        activity.currentTool = "opacity";
        ((ScrollView) activity.findViewById(R.id.scrollvi)).scrollTo(0, 0);
        activity.showPanel(1);
        ViewGroup panel = (ViewGroup) activity.findViewById(R.id.cliplay);

        ImageView preview = new ImageView(activity);
        preview.setImageBitmap(activity.renderPreview("opacity"));
        preview.setAdjustViewBounds(true);
        preview.setMaxHeight(activity.screenHeight / 5);
        panel.addView(preview);

        TextView label = new TextView(activity);
        label.setTextColor(Color.BLACK);
        label.setText("Opacity:" + (activity.opacity));
        panel.addView(label);

        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(255);
        seekBar.setProgress(activity.opacity);
        seekBar.setOnSeekBarChangeListener(new OpacitySliderListener(preview, label, "opacity", activity));
        panel.addView(seekBar);

        panel.addView(activity.panelFooter);
    }
}
