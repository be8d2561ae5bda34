/*
 * Opens a titleless options dialog from the extrav2 layout with a green background and wires its
 * buttons to listeners. Each listener receives the bapp activity and the dialog. Two buttons
 * depend on state: button16 is hidden below 500 uses, and the colour overlay button is hidden when
 * the static hideColorOverlay flag is set or usage is below 15. The text bank button also receives
 * the activity's textView1, and the blank button receives a new adapter.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

public final class ShowOptionsDialogListener implements View.OnClickListener {
    public final bapp activity;

    public ShowOptionsDialogListener(bapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextView textView = (TextView) activity.findViewById(R.id.textView1);
        // The adapter starts empty and uses the platform simple_spinner_item layout. Only
        // BlankListener receives it.
        ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, android.R.id.text1);
        Dialog dialog = new Dialog(activity);
        // FEATURE_NO_TITLE has to be requested before setContentView, otherwise
        // the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.extrav2);
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.holo_green_light);


        Button button4 = (Button) dialog.findViewById(R.id.button4);
        button4.setOnClickListener(new FontsButtonListener(activity, dialog));


        Button lovetip = (Button) dialog.findViewById(R.id.lovetip);
        lovetip.setOnClickListener(new ClipArtPacksButtonListener(activity, dialog));


        Button button5 = (Button) dialog.findViewById(R.id.button5);
        button5.setOnClickListener(new LeftOffsetButtonListener(activity, dialog));
        Button button6 = (Button) dialog.findViewById(R.id.button6);
        button6.setOnClickListener(new TopOffsetButtonListener(activity, dialog));


        Button button16 = (Button) dialog.findViewById(R.id.button16);
        // Below 500 uses button16 is removed from the layout and gets no listener.
        if (activity.usageCount < 500) {
            button16.setVisibility(View.GONE);
        } else {
            button16.setOnClickListener(new SinhalaFontsButtonListener(activity, dialog));
        }


        Button button8 = (Button) dialog.findViewById(R.id.button8);
        button8.setOnClickListener(new ItalicButtonListener(activity, dialog));


        Button button9 = (Button) dialog.findViewById(R.id.button9);
        button9.setOnClickListener(new OldPhotoButtonListener(activity, dialog));


        Button colorove = (Button) dialog.findViewById(R.id.colorove);
        // Either of the two checks can hide the overlay button, and neither one shows it again.
        // For example, usageCount 10 hides it even when hideColorOverlay is false.
        if (bapp.hideColorOverlay) {
            colorove.setVisibility(View.GONE);
        }

        if (activity.usageCount < 15) {
            colorove.setVisibility(View.GONE);
        }
        // Unlike button16, this button gets its listener in every case, whether it is hidden or
        // not.
        colorove.setOnClickListener(new OpacityButtonListener(activity, dialog));

        Button button2 = (Button) dialog.findViewById(R.id.button2);
        button2.setOnClickListener(new SingleLineButtonListener(activity, dialog));


        Button qtbt = (Button) dialog.findViewById(R.id.qtbt);

        qtbt.setOnClickListener(new TextBankButtonListener(activity, dialog, textView));


        Button cboost = (Button) dialog.findViewById(R.id.cboost);
        cboost.setOnClickListener(new ColorBoostListener(activity, dialog));


        Button infoo = (Button) dialog.findViewById(R.id.infoo);
        infoo.setOnClickListener(new InfoListener(activity, dialog));


        Button impic = (Button) dialog.findViewById(R.id.impic);
        impic.setOnClickListener(new ImportPictureListener(activity, dialog));
        Button mkp = (Button) dialog.findViewById(R.id.mkp);
        mkp.setOnClickListener(new CropPictureButtonListener(activity, dialog));
        Button blnk = (Button) dialog.findViewById(R.id.blnk);

        blnk.setOnClickListener(new BlankListener(activity, dialog, adapter));

        // Every findViewById above looks inside the dialog, and the listeners are all attached
        // before it is shown.
        dialog.show();
    }
}
