/*
 * Calls prepareAction and then clearAll on the activity, the same preparation step the other bapp
 * buttons run first.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class ClearClickListener implements View.OnClickListener {
    public final bapp activity;

    public ClearClickListener(bapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.prepareAction();
        activity.clearAll();
    }
}
