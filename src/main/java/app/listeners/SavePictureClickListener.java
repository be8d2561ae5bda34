/*
 * Click handler that ignores which view was clicked and calls bapp.runAction("CBCF"), which
 * redraws the picture and passes resultBitmap to starter.savePicture.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Every click, from any view, becomes the editor action "CBCF".
 */
public final class SavePictureClickListener implements View.OnClickListener {
    public final bapp editor;

    public SavePictureClickListener(bapp editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        editor.runAction("CBCF");
    }
}
