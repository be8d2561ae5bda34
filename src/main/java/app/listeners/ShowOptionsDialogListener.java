package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

/**
 * Builds and shows the options dialog; most button listeners receive this dialog along with the
 * activity.
 */
public final class ShowOptionsDialogListener implements View.OnClickListener {
    public final bapp activity;

    public ShowOptionsDialogListener(bapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        bapp activity = this.activity;
        // textView1 is looked up in the activity, not in the dialog, and is handed to the qtbt
        // listener.
        TextView textView = (TextView) activity.findViewById(R.id.textView1);
        ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, android.R.id.text1);
        Dialog dialog = new Dialog(activity);
        // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, otherwise
        // the call throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.extrav2);
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.holo_green_light);


        Button button4 = (Button) dialog.findViewById(R.id.button4);
        button4.setOnClickListener(new Button4Listener(activity, dialog));


        Button lovetip = (Button) dialog.findViewById(R.id.lovetip);
        lovetip.setOnClickListener(new LoveTipListener(activity, dialog));


        Button button5 = (Button) dialog.findViewById(R.id.button5);
        button5.setOnClickListener(new Button5Listener(activity, dialog));
        Button button6 = (Button) dialog.findViewById(R.id.button6);
        button6.setOnClickListener(new Button6Listener(activity, dialog));


        Button button16 = (Button) dialog.findViewById(R.id.button16);
        // 8 is View.GONE; below 500 uses button16 is removed from the layout and gets no listener.
        if (activity.usageCount < 500) {
            button16.setVisibility(8);
        } else {
            button16.setOnClickListener(new Button16Listener(activity, dialog));
        }


        Button button8 = (Button) dialog.findViewById(R.id.button8);
        button8.setOnClickListener(new Button8Listener(activity, dialog));


        Button button9 = (Button) dialog.findViewById(R.id.button9);
        button9.setOnClickListener(new Button9Listener(activity, dialog));


        Button colorove = (Button) dialog.findViewById(R.id.colorove);
        // colorove is hidden when hideColorOverlay is set or usageCount is under 15; its listener
        // is attached in every case.
        if (bapp.hideColorOverlay) {
            colorove.setVisibility(8);
        }

        if (activity.usageCount < 15) {
            colorove.setVisibility(8);
        }
        colorove.setOnClickListener(new ColorOverlayListener(activity, dialog));

        Button button2 = (Button) dialog.findViewById(R.id.button2);
        button2.setOnClickListener(new Button2Listener(activity, dialog));


        Button qtbt = (Button) dialog.findViewById(R.id.qtbt);

        qtbt.setOnClickListener(new QtButtonListener(activity, dialog, textView));


        Button cboost = (Button) dialog.findViewById(R.id.cboost);
        cboost.setOnClickListener(new ColorBoostListener(activity, dialog));


        Button infoo = (Button) dialog.findViewById(R.id.infoo);
        infoo.setOnClickListener(new InfoListener(activity, dialog));


        Button impic = (Button) dialog.findViewById(R.id.impic);
        impic.setOnClickListener(new ImportPictureListener(activity, dialog));
        Button mkp = (Button) dialog.findViewById(R.id.mkp);
        mkp.setOnClickListener(new MkpListener(activity, dialog));
        Button blnk = (Button) dialog.findViewById(R.id.blnk);

        // The adapter built above is used only by this listener.
        blnk.setOnClickListener(new BlankListener(activity, dialog, adapter));

        dialog.show();
    }
}
