/*
 * Closes the options dialog and any open panels, then asks another app for a picture. The choice
 * returns to the activity's onActivityResult under request code 7, whichever of the two intents
 * was used.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Options button: closes the dialog and picks a picture for result (request 7), as cuttingrom picks.
 */
public final class ImportPictureListener implements View.OnClickListener {
    public final bapp activity;
    public final Dialog dialog;

    public ImportPictureListener(bapp activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.closePanels();
        try {
            // startActivityForResult throws ActivityNotFoundException when no app handles the
            // intent, which lands in the catch below.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 7);
        } catch (Throwable e) {
            // No app for ACTION_PICK: the GET_CONTENT chooser is the fallback.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "Select a Picture"), 7);
        }
    }
}
