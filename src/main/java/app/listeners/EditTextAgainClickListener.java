/*
 * Reopens the line editor through the static templets.showTextEditor. It passes mode and the same
 * Colors and Texts arrays it was built with, so editing picks up from the current lines and
 * colours.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.templets;

/**
 * Goes back to the line editor with the current lines and colours.
 */
public final class EditTextAgainClickListener implements View.OnClickListener {
    public final int mode;
    public final templets activity;
    public final int[] Colors;
    public final String[] Texts;

    public EditTextAgainClickListener(int mode, templets activity, int[] Colors, String[] Texts) {
        this.mode = mode;
        this.activity = activity;
        this.Colors = Colors;
        this.Texts = Texts;
    }

    @Override
    public final void onClick(View view) {
        templets.showTextEditor(mode, activity, Colors, Texts);
    }
}
