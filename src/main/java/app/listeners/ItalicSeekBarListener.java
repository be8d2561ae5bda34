/*
 * Attached to the italic panel's bar. Each progress change writes the editor's italicSkew, updates
 * the label and re-renders the same fixed text as the preview, so the setting shows live while
 * dragging.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import photoedit.sinhaladic.com.bapp;

/**
 * Maps the italic seek bar's seven positions to italicSkew and redraws the panel preview.
 */
public final class ItalicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageView preview;
    public final TextView label;
    public final String text;
    public final bapp editor;

    public ItalicSeekBarListener(ImageView preview, TextView label, String text, bapp editor) {
        this.preview = preview;
        this.label = label;
        this.text = text;
        this.editor = editor;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The inverse of ItalicClickListener's mapping: 0..6 give -2.0 .. 2.0.
        float[] skews = {-2.0f, -1.3f, -0.7f, 0.0f, 0.7f, 1.3f, 2.0f};
        // The bar must run 0..6, one position per entry, or the lookup throws; position 4, for
        // example, sets 0.7 and shows Italic:0.7.
        editor.italicSkew = skews[progress];
        label.setText("Italic:" + editor.italicSkew);
        preview.setImageBitmap(editor.renderText(text));
    }
}
