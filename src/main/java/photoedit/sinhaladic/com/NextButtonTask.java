package photoedit.sinhaladic.com;

import android.view.ViewGroup;
import android.widget.Button;

/**
 * Appends the Next button after a full page. from holds the total and to the number the next page
 * starts at, matching startWorker's argument order.
 */
public final class NextButtonTask implements Runnable {

    public final webinsert activity;
    public final int from;
    public final int to;
    public final ViewGroup container;

    public NextButtonTask(webinsert activity, int from, int to, ViewGroup container) {

        this.activity = activity;
        this.from = from;
        this.to = to;
        this.container = container;

    }

    @Override
    public final void run() {

        final Button btNextPage = new Button(activity);
        btNextPage.setText("Next");
        btNextPage.setOnClickListener(new NextClickListener(this, btNextPage));
        container.addView(btNextPage);

    }

}
