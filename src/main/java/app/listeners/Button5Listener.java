package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import photoedit.sinhaladic.com.LeftSliderListener;
import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and opens the left position
 * panel, built like the italic one: a preview of renderPreview("left"),
 * a label, a seek bar with LeftSliderListener, then panelFooter.
 */
public final class Button5Listener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public Button5Listener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.clearPanel();
        activity.currentTool = "left";
        ((ScrollView) activity.findViewById(R.id.scrollvi)).scrollTo(0, 0);
        activity.showPanel(1);
        ViewGroup panel = (ViewGroup) activity.findViewById(R.id.cliplay);

        ImageView preview = new ImageView(activity);
        preview.setImageBitmap(activity.renderPreview("left"));
        preview.setAdjustViewBounds(true);
        preview.setMaxHeight(activity.screenHeight / 5);
        panel.addView(preview);

        TextView label = new TextView(activity);
        label.setTextColor(Color.BLACK);
        label.setText("Left:" + (activity.leftOffset - activity.offsetRange / 4));
        panel.addView(label);

        SeekBar seekBar = new SeekBar(activity);
        seekBar.setMax(activity.offsetRange / 2);
        seekBar.setProgress(activity.leftOffset);
        seekBar.setOnSeekBarChangeListener(new LeftSliderListener(preview, label, "left", activity));
        panel.addView(seekBar);

        panel.addView(activity.panelFooter);
    }
}
