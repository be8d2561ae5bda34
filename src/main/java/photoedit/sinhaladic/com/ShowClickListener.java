/*
 * Sets the given frame layout to VISIBLE on each click, undoing the GONE state that the hide
 * listener sets.
 */
package photoedit.sinhaladic.com;

import android.view.View;
import android.widget.FrameLayout;

public final class ShowClickListener implements View.OnClickListener {

	private final FrameLayout layout;

	public ShowClickListener(final FrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(final View v) {
		layout.setVisibility(View.VISIBLE);
	}
}
