/*
 * finish() only ends the template activity; Android then resumes whatever activity lies below it
 * in the task.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.templets;

/**
 * Closes the template screen, back to the start screen that opened it.
 */
public final class ExitToStartClickListener implements View.OnClickListener {
    public final templets activity;

    public ExitToStartClickListener(templets activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
