/*
 * Builds the font panel at click time. Each key of bapp.fontKeys becomes a button labelled with
 * that key and bound to a SinhalaFontSelectListener for it.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and opens the font panel, one SinhalaFontSelectListener button
 * per key of bapp.fontKeys (the literals TextConvertTask converts for).
 */
public final class FontsButtonListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public FontsButtonListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ViewGroup panel = activity.openToolPanel("font");
        for (String font : bapp.fontKeys) {
            Button button = new Button(activity);
            button.setText(font);
            button.setOnClickListener(new SinhalaFontSelectListener(activity, font));
            panel.addView(button);
        }
        // Added last, so the shared footer sits below all the font buttons, whose order follows
        // fontKeys.
        panel.addView(activity.panelFooter);
    }
}
