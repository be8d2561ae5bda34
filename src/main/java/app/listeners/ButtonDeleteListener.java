package app.listeners;

import android.view.View;
import android.widget.Button;

import java.io.File;

/**
 * Hides the button, then deletes the file at path; the result of delete() is ignored.
 */
public final class ButtonDeleteListener implements View.OnClickListener {
    public final Button button;
    public final String path;

    public ButtonDeleteListener(Button button, String path) {
        this.button = button;
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        // Gone, not just invisible, so the button also gives up its layout space.
        this.button.setVisibility(View.GONE);
        new File(this.path).delete();
    }
}
