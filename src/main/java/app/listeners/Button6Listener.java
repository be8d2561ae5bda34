package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import photoedit.sinhaladic.com.TopSliderListener;
import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and opens the top position
 * panel, built like the italic one: a preview of renderPreview("top"),
 * a label, a seek bar with TopSliderListener, then panelFooter.
 */
public final class Button6Listener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public Button6Listener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.clearPanel();
        activity.currentTool = "top";
        ((ScrollView) activity.findViewById(R.id.scrollvi)).scrollTo(0, 0);
        activity.showPanel(1);
        ViewGroup panel = (ViewGroup) activity.findViewById(R.id.cliplay);

        ImageView preview = new ImageView(activity);
        preview.setImageBitmap(activity.renderPreview("top"));
        preview.setAdjustViewBounds(true);
        preview.setMaxHeight(activity.screenHeight / 5);
        panel.addView(preview);

        TextView label = new TextView(activity);
        label.setTextColor(Color.BLACK);
        label.setText("Top:" + (activity.topOffset - activity.offsetRange / 4));
        panel.addView(label);

        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(activity.offsetRange / 2);
        seekBar.setProgress(activity.topOffset);
        seekBar.setOnSeekBarChangeListener(new TopSliderListener(preview, label, "top", activity));
        panel.addView(seekBar);

        panel.addView(activity.panelFooter);
    }
}
