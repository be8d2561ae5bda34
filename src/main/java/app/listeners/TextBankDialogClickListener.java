/*
 * Dismisses the calling dialog and finds the text bank folder: storageDir plus folderName first,
 * then fallbackFolder, and if neither exists the first is created. It then reads every file in
 * that folder into the text of its own button and shows the dialog. Listing, reading and button
 * creation all finish before the dialog appears. A file that can't be read still gets a button,
 * with empty text.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

/**
 * Lists every text bank file as a button in a chooser dialog; clicks go to ButtonDeleteListener with
 * that file's path.
 */
public final class TextBankDialogClickListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public TextBankDialogClickListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        String outputPath;
        Boolean exists = false;
        // Use an existing text bank folder, otherwise create one in app storage
        if (new File(activity.storageDir + activity.folderName + "/textbank").isDirectory()) {
            outputPath = activity.storageDir + activity.folderName + "/textbank";
            exists = true;
        } else {
            if (new File(activity.fallbackFolder + "/textbank").isDirectory()) {
                outputPath = activity.fallbackFolder + "/textbank";
                exists = true;
            } else {
                outputPath = "";
            }
        }

        if (!exists) {
            new File(activity.storageDir + activity.folderName + "/textbank").mkdirs();
            outputPath = activity.storageDir + activity.folderName + "/textbank";
        }

        // listFiles gives no guaranteed order, so the order of the buttons can differ between
        // openings.
        File[] listfiles = new File(outputPath).listFiles();
        // A folder that could not be made lists as an empty bank.
        if (listfiles == null) listfiles = new File[0];
        Dialog bankDialog = new Dialog(activity);
        bankDialog.setContentView(R.layout.xcliparts);
        bankDialog.setTitle("Delete Text From Bank.");

        ViewGroup layout = (ViewGroup) bankDialog.findViewById(R.id.cliplay);
        // The asset font is loaded once and used only for the header.
        final Typeface font = Typeface.createFromAsset(activity.getAssets(), "cvv.ttf");
        TextView header = (TextView) bankDialog.findViewById(R.id.textView1);
        header.setTypeface(font);

        // With no files the header shows a fixed message, and the dialog still opens with no
        // buttons.
        if (listfiles.length < 1) {
            header.setText("ob k2s2m y3kUk` 0h# ycnuk` 0s`\u00f8 kr n4d.");
        }

        for (int i = 0; i < listfiles.length; i++) {
            String filePath = outputPath + "/" + listfiles[i].getName();
            String text;
            try {
                BufferedReader bufread = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "utf8"), 8192);
                String buf;
                text = "";
                while ((buf = bufread.readLine()) != null) {
                    // The first line replaces the starting empty literal and each later line
                    // follows a newline, so lines a and b give a\nb with no trailing newline.
                    text = (text == "") ? buf : text + "\n" + buf;
                }
                bufread.close();
            } catch (Throwable e) {
                // On a read error the label is empty, but the button is still added and bound to
                // the file path.
                text = "";
            }

            Button btn = new Button(activity);
            btn.setText(text);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(Color.MAGENTA);
            btn.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each button gets its own listener holding its own file path, so a click concerns
            // only that file.
            btn.setOnClickListener(new ButtonDeleteListener(btn, filePath));
            layout.addView(btn);
        }
        bankDialog.show();
    }
}
