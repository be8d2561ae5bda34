/*
 * Does the same listing as the bapp text bank chooser, for the eapptwo activity. It dismisses the
 * caller and uses the folder under external files plus folderName, else fallbackFolder, else
 * creates the first. It then builds one button per file and shows the dialog. The header reads
 * Scroll up! unless the folder holds no files. Read errors are logged under text7 and leave that
 * button blank.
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
import photoedit.sinhaladic.com.eapptwo;

/**
 * Lists every text bank file as a button; clicks go to ButtonDeleteListener with that file's
 * path.
 */
public final class TextBankViewClickListener implements View.OnClickListener {
    public final eapptwo activity;
    public final Dialog dialog;

    public TextBankViewClickListener(eapptwo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        String outputPath;
        Boolean exists = false;
        // Use an existing text bank folder, otherwise create one in app storage
        if (new File(activity.getExternalFilesDir(null) + activity.folderName + "/textbank").isDirectory()) {
            outputPath = activity.getExternalFilesDir(null) + activity.folderName + "/textbank";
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
            new File(activity.getExternalFilesDir(null) + activity.folderName + "/textbank").mkdirs();
            outputPath = activity.getExternalFilesDir(null) + activity.folderName + "/textbank";
        }

        // listFiles gives no guaranteed order, so the order of the buttons can differ between
        // openings.
        File[] listfiles = new File(outputPath).listFiles();
        Dialog deleteDialog = new Dialog(activity);
        deleteDialog.setContentView(R.layout.xcliparts);
        deleteDialog.setTitle("Delete Text From Bank.");

        ViewGroup layout = (ViewGroup) deleteDialog.findViewById(R.id.cliplay);
        Typeface.createFromAsset(activity.getAssets(), "cvv.ttf");
        TextView header = (TextView) deleteDialog.findViewById(R.id.textView1);
        // The default header is set first and overwritten below when the list is empty, so exactly
        // one of the two texts ends up shown.
        header.setText("Scroll up!");

        if (listfiles.length < 1) {
            header.setText("no saved words");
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
                    // follows a newline, so lines a and b give a\nb.
                    text = (text == "") ? buf : text + "\n" + buf;
                }
                bufread.close();
            } catch (Throwable e) {
                // The error is logged and the loop goes on to the next file; this file's button is
                // still added with empty text.
                activity.logError("text7", e.getMessage());
                text = "";
            }

            Button btn = new Button(activity);
            btn.setText(text);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(Color.MAGENTA);
            btn.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each button's listener holds that button and its own file path, so a click concerns
            // only that file.
            btn.setOnClickListener(new ButtonDeleteListener(btn, filePath));
            layout.addView(btn);
        }
        deleteDialog.show();
    }
}
