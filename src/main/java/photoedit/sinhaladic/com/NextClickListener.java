/*
 * Continues the listing when the Next button is tapped, starting from the index stored in the
 * button's task.
 */
package photoedit.sinhaladic.com;

import android.view.View;
import android.widget.Button;

public final class NextClickListener implements View.OnClickListener {

    public final NextButtonTask owner;
    public final Button button;

    public NextClickListener(NextButtonTask owner, Button button) {
        this.owner = owner;
        this.button = button;

    }

    @Override
    public final void onClick(View v) {

        // Hiding the button keeps a second tap from starting the same page twice.
        button.setVisibility(View.GONE);
        final webinsert activity = owner.activity;
        activity.startWorker(
                activity,
                activity.state = activity.STATE_NEXT,
                owner.total,
                owner.start
        );

    }

}
