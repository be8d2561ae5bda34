/*
 * Saves the activity's text input as a new UTF-8 .txt file in a text bank folder and reports the
 * result in an alert. It dismisses the calling dialog, picks the folder, writes the file, and then
 * shows a message in the cvv.ttf asset font. The folder under external files plus folderName is
 * tried first, then fallbackFolder; if neither exists, the first one is created.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;

import photoedit.sinhaladic.com.eapptwo;

public final class SaveTextClickListener implements View.OnClickListener {
    public final eapptwo activity;
    public final Dialog dialog;

    public SaveTextClickListener(eapptwo activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        String outputPath;
        Boolean exists = false;
        Calendar cal = Calendar.getInstance();
        // The month gets +1 because Calendar.MONTH counts from zero; no field is zero-padded, so 9
        // hours 5 minutes 7 seconds ends the name as 9h5m7s.txt.
        String sfileName = cal.get(Calendar.YEAR) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.DAY_OF_MONTH) + "." + cal.get(Calendar.HOUR_OF_DAY) + "h" + cal.get(Calendar.MINUTE) + "m" + cal.get(Calendar.SECOND) + "s.txt";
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
        // Reached only when neither folder exists; the result of mkdirs is not checked, and the
        // path is set to the new folder either way.
        if (!exists) {
            new File(activity.getExternalFilesDir(null) + activity.folderName + "/textbank").mkdirs();
            outputPath = activity.getExternalFilesDir(null) + activity.folderName + "/textbank";
        }
        String resultMessage;
        // Empty input writes no file and shows a fixed message instead.
        if (activity.textInput.getText().toString().length() < 1) {
            resultMessage = "b48k6yt w4\u00a8mt ob ak6r4 tu2p` kr n4d.";
        } else {
            try {
                // The writer uses an 8192-character buffer and the utf8 charset name.
                BufferedWriter bufWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputPath + "/" + sfileName), "utf8"), 8192);
                try {
                    bufWriter.write(activity.textInput.getText().toString());
                } finally {
                    // finally closes the writer even when write throws; the outer catch then logs
                    // under text6 and leaves the message empty.
                    bufWriter.close();
                }
                resultMessage = "ob tu2p` kl ak6r4 gbW3 vu. n4yd ayqU vt 0g\u00aa 0tk`\u00aa k2l2k` kr w4n` tu2p` kr a4d2 0w` lb3gd h4k.";
            } catch (Throwable e) {
                activity.logError("text6", e.getMessage());
                resultMessage = "";
            }
        }
        AlertDialog.Builder ab = new AlertDialog.Builder(activity);
        ab.setCancelable(true);
        ab.setMessage(resultMessage);
        ab.setPositiveButton("ok", new DismissDialogListener());
        Dialog alertdialog = ab.create();
        alertdialog.show();
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), "cvv.ttf");
        // The message view is looked up after show(), because the dialog builds its views when it
        // is shown; size 24 is in scaled pixels.
        TextView textView = (TextView) alertdialog.findViewById(android.R.id.message);
        textView.setTypeface(typeFace);
        textView.setTextSize(24);
        textView.setGravity(Gravity.CENTER);
    }
}
