/*
 * Deletes the entry at a fixed index from both items and itemParams, redraws, and then calls
 * bapp.refreshItems.
 */
package app.listeners;

import android.view.View;

import photoedit.sinhaladic.com.bapp;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final bapp activity;
    public final int index;

    public RemoveItemClickListener(bapp activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Both lists lose the same index so their entries stay paired; the redraw runs before
        // refreshItems.
        activity.items.remove(index);
        activity.itemParams.remove(index);
        activity.redraw();
        bapp.refreshItems(activity);
    }
}
