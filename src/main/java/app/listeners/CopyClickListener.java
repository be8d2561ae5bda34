/*
 * Copies a fixed string, given at construction, to the system clipboard as plain text labelled
 * "dictionary", then confirms with a short toast; each card gets its own listener carrying its
 * text.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import photoedit.sinhaladic.com.dicact;

/**
 * Puts the card's Unicode text on the clipboard.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final dicact activity;
    public final String text;

    public CopyClickListener(dicact activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // setPrimaryClip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("dictionary", text));
        Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();
    }
}
