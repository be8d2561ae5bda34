/*
 * Handles a tap on a preview added after a download. The activity's action string picks which
 * activity method receives the image's cached file path. An action matching none of the four
 * strings makes the tap do nothing.
 */
package photoedit.sinhaladic.com;

import android.view.View;

public final class BlueClickListener implements View.OnClickListener {

    public final BlueResultTask owner;

    public BlueClickListener(BlueResultTask owner) {

        this.owner = owner;

    }

    @Override
    public final void onClick(View v) {

        if (owner.activity.action.equals("return")) {
            owner.activity.returnSavedImage(owner.path);
        }
        if (owner.activity.action.equals("share")) {
            owner.activity.shareImage(owner.path);
        }
        if (owner.activity.action.equals("bg")) {
            owner.activity.returnBgImage(owner.path);
        }
        if (owner.activity.action.equals("textcolor")) {
            owner.activity.returnTextColor(owner.path);
        }

    }

}
