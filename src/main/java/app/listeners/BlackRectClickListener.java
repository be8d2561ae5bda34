/*
 * On click, runs the activity's prepareAction first and then adds a shape with the values BLACK
 * and addrectbt.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class BlackRectClickListener implements View.OnClickListener {
    public final bapp activity;

    public BlackRectClickListener(bapp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.prepareAction();
        activity.addShape("BLACK", "addrectbt");
    }
}
