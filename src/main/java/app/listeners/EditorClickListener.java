package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * Every click, from any view, becomes the editor action "CBCF".
 */
public final class EditorClickListener implements View.OnClickListener {
    public final bapp editor;

    public EditorClickListener(bapp editorClass) {
        this.editor = editorClass;
    }

    @Override
    public final void onClick(View view) {
        editor.runAction("CBCF");
    }
}
