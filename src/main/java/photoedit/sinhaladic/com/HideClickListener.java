/*
 * Sets the given frame layout to GONE on each click, so it is hidden and takes no layout space.
 */
package photoedit.sinhaladic.com;

import android.view.View;
import android.widget.FrameLayout;

public final class HideClickListener implements View.OnClickListener {

	private final FrameLayout layout;

	public HideClickListener(final FrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(final View v) {
		layout.setVisibility(View.GONE);
	}
}
