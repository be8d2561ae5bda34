/*
 * Click handler that calls templets.showTextEditor with 1, the activity and the arrays it stores.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.templets;

/**
 * Tapping the template on the first screen opens the line editor.
 */
public final class StartScreenClickListener implements View.OnClickListener {
    public final templets activity;
    public final String[] texts;
    public final int[] cols;

    public StartScreenClickListener(templets activity, String[] texts, int[] cols) {
        this.activity = activity;
        this.texts = texts;
        this.cols = cols;
    }

    @Override
    public final void onClick(View view) {
        // The arrays are passed by reference, so any change made to them after construction is
        // what the editor receives.
        templets.showTextEditor(1, activity, cols, texts);
    }
}
