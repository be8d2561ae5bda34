/*
 * Builds and shows a clip art pack chooser on each click. After prepareAction, the cliplay
 * container gets a fixed Package 1 button, which is handled by DefaultFontListener. It then gets
 * one more button for each name in a one-entry list of pack font files, but only when that file
 * exists in the cliparts folder and is at least 120000 bytes long. Each extra button goes to
 * ClipartPackListener with its file name. Both listener kinds receive the dialog so they can close
 * it.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

/**
 * Clip art pack selection button. Opens a Dialog listing the built-in pack
 * and every downloaded pack whose file is large enough.
 */
public final class ClipArtPackDialogListener implements View.OnClickListener {

    public final bapp activity;

    public ClipArtPackDialogListener(bapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.prepareAction();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.xcliparts);
        dialog.setTitle("Select Clip Art Pack");
        ViewGroup cliplay = (ViewGroup) dialog.findViewById(R.id.cliplay);
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "cvv.ttf");
        TextView textView = (TextView) dialog.findViewById(R.id.textView1);
        textView.setTypeface(tf);
        Button button = new Button(activity);
        button.setText("Package 1");
        button.setOnClickListener(new DefaultFontListener(activity, dialog));
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cliplay.addView(button);


        // The cliparts folder is built from storageDir plus folderName, and it is created whenever
        // it is not already a directory.
        String clipartsDir = activity.storageDir + activity.folderName + "/cliparts";
        File dirFile = new File(clipartsDir);
        if (!dirFile.isDirectory()) dirFile.mkdirs();
        String[] pack2Font = {"cvvsim2.ttf"};
        // packNumber starts at 1 for the built-in pack and is raised before the file check. The
        // single entry, cvvsim2.ttf, is therefore labelled Package 2 whether or not its button
        // appears.
        int packNumber = 1;
        for (int j = 0; j < 1; j++) {
            String fontFile = pack2Font[j];
            packNumber++;
            File packFile = new File(clipartsDir + "/" + fontFile);
            if (packFile.exists()) {
                long length = packFile.length();
                // A file shorter than 120000 bytes is handled like a missing one, and no button is
                // added for it.
                if (length >= 120000) {
                    Button btn = new Button(activity);
                    btn.setText("Package " + packNumber);
                    btn.setOnClickListener(new ClipartPackListener(activity, fontFile, dialog));
                    btn.setGravity(Gravity.CENTER);
                    btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    cliplay.addView(btn);
                }
            }
        }
        dialog.show();
    }
}
