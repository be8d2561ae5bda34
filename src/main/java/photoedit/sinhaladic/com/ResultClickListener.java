/*
 * Handles a tap on a preview read from the cache, sending its file path to the activity method
 * chosen by the action string. With an unmatched action the tap does nothing.
 */
package photoedit.sinhaladic.com;

import android.view.View;

public final class ResultClickListener implements View.OnClickListener {

    public final ResultViewTask owner;

    public ResultClickListener(ResultViewTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        if (owner.activity.action.equals("bg")) owner.activity.returnBgImage(owner.path);
        if (owner.activity.action.equals("return")) owner.activity.returnSavedImage(owner.path);
        if (owner.activity.action.equals("share")) owner.activity.shareImage(owner.path);
        if (owner.activity.action.equals("textcolor")) owner.activity.returnTextColor(owner.path);

    }


}
