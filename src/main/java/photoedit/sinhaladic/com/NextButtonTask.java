package photoedit.sinhaladic.com;

import android.view.ViewGroup;
import android.widget.Button;

/**
 * Appends the Next button after a full page. total and start are passed on to startWorker for the
 * next page.
 */
public final class NextButtonTask implements Runnable {

    public final webinsert activity;
    public final int total;
    public final int start;
    public final ViewGroup container;

    public NextButtonTask(webinsert activity, int total, int start, ViewGroup container) {

        this.activity = activity;
        this.total = total;
        this.start = start;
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
