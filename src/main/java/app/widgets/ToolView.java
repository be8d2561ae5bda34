/*
 * A bare View subclass with only the Context constructor, so all drawing and measuring is View's
 * default.
 */
package app.widgets;

import android.content.Context;
import android.view.View;

/**
 * The editor's tool view, shown in its tool container while the tools are not hidden.
 */
public class ToolView extends View {
    public ToolView(Context context) {
        super(context);
    }
}
