/*
 * On click, the clicked clip art button's label becomes the selected clip art. eapptwo is then
 * switched to clipart mode with the colour RED and redrawn, and the chooser dialog is closed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import photoedit.sinhaladic.com.eapptwo;

public final class ClipartApplyListener implements View.OnClickListener {
    public final eapptwo activity;
    public final Button button;
    public final Dialog dialog;

    public ClipartApplyListener(eapptwo activity, Button button, Dialog dialog) {
        this.activity = activity;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The button's visible text is used as the selection value.
        activity.selectedClipart = button.getText().toString();
        activity.setMode("clipart");
        activity.setColor("RED", null);
        activity.redraw();
        dialog.dismiss();
    }
}
