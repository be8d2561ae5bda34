/*
 * Reacts to a page-size choice by storing the new size on the activity and restarting the listing
 * from the highest index, with total passed as both total and start. Positions 0, 1 and 2 map to
 * 25, 50 and 100, the order in which SpinnerSetup adds its labels.
 */
package photoedit.sinhaladic.com;

import android.view.View;
import android.widget.AdapterView;

public final class PageSizeListener implements AdapterView.OnItemSelectedListener {

    public final SpinnerSetup owner;

    public PageSizeListener(SpinnerSetup owner) {

        this.owner = owner;

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        final webinsert activity = owner.activity;

        if (position == 0) {

            // The guard ignores a selection equal to the current size. A spinner also reports its
            // initial selection, so without this guard, redrawing the spinner would restart
            // loading again.
            if (activity.pageSize != 25) {

                activity.pageSize = 25;
                // Example: at size 25, picking position 1 sets size 50 and state STATE_50, then
                // restarts from total.
                activity.startWorker(
                        activity,
                        activity.state = activity.STATE_25,
                        owner.total, owner.total
                );

            }

        }

        if (position == 1) {

            if (activity.pageSize != 50) {

                activity.pageSize = 50;
                activity.startWorker(
                        activity,
                        activity.state = activity.STATE_50,
                        owner.total, owner.total
                );

            }

        }

        if (position == 2) {

            if (activity.pageSize != 100) {

                activity.pageSize = 100;
                activity.startWorker(
                        activity,
                        activity.state = activity.STATE_100,
                        owner.total, owner.total
                );
            }

        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

}
