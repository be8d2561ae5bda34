/*
 * Each click passes the stored activity and the mode OLD to the static bapp.loadMode.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class OldModeClickListener implements View.OnClickListener {
    public final bapp activity;

    public OldModeClickListener(bapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        bapp.loadMode(activity, "OLD");
    }
}
