/*
 * Forwards a click on any view to the bapp activity it was built with, which then runs the CBCM
 * action.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

/**
 * OnClickListener that runs the <b>CBCM</b> action.
 */
public final class CbcmClickListener implements View.OnClickListener {
    public final bapp activity;

    public CbcmClickListener(bapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.runAction("CBCM");
    }
}
