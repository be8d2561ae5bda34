/*
 * Rebuilds the top of a page on the UI thread by emptying the container, then adding a page-size
 * spinner and a white progress label. The label gets the id textView1, which loadImages looks up
 * to show its progress text.
 */
package photoedit.sinhaladic.com;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

public final class SpinnerSetup implements Runnable {

    public final ViewGroup group;
    public final int total;
    public final ArrayAdapter adapter;
    public final webinsert activity;

    public SpinnerSetup(webinsert activity, ViewGroup group, ArrayAdapter adapter, int total) {

        this.activity = activity;
        this.group = group;

        this.adapter = adapter;
        this.total = total;

    }

    @Override
    public final void run() {

        // Clearing first drops every preview and Next button from the previous page, so each load
        // starts from an empty container.
        group.removeAllViews();

        Spinner pageSizeSpinner = new Spinner(activity);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        pageSizeSpinner.setAdapter(adapter);

        adapter.clear();
        // Labels read as size plus mode, for example 25 emoji, in the order PageSizeListener maps
        // positions 0 to 2.
        adapter.add("25 " + activity.mode);
        adapter.add("50 " + activity.mode);
        adapter.add("100 " + activity.mode);

        adapter.notifyDataSetChanged();

        // Preselects the entry for the current size. A size other than 25, 50 or 100 leaves the
        // spinner on its first entry.
        if (activity.pageSize == 25) pageSizeSpinner.setSelection(0);
        if (activity.pageSize == 50) pageSizeSpinner.setSelection(1);
        if (activity.pageSize == 100) pageSizeSpinner.setSelection(2);

        pageSizeSpinner.setOnItemSelectedListener(new PageSizeListener(this));

        group.addView(pageSizeSpinner);
        TextView progressLabel = new TextView(activity);
        progressLabel.setId(R.id.textView1);
        group.addView(progressLabel);
        progressLabel.setTextColor(Color.WHITE);


    }

}
