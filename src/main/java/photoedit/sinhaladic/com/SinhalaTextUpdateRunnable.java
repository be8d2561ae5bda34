/*
 * Posted by TextConvertTask with the converted string: puts it into the task's messageView, then
 * scans the raw input for Sinhala Unicode and shows or hides messageView and previewPanel
 * together, recording the result in previewShown.
 */
package photoedit.sinhaladic.com;

import android.view.Gravity;
import android.view.View;

/**
 * Runs on the UI thread to show the converted text and decide whether the preview panel stays
 * visible.
 */
public final class SinhalaTextUpdateRunnable implements Runnable
{
    public final TextConvertTask task;
    public final String text;

    public SinhalaTextUpdateRunnable(TextConvertTask task, String text)
    {
        this.task = task;
        this.text = text;
    }

    @Override
    public void run()
    {
        // The text is set and left-aligned before the visibility choice, so it is in place
        // whichever way that choice goes.
        task.messageView.setText(text);
        task.messageView.setGravity(Gravity.LEFT);

        Boolean hasSinhalaUnicode = false;
        // Step values mark how far the work got.
        task.activity.step = 8;

        try
        {
            // the input already holds characters from the Sinhala Unicode block
            for (int i = 0; i < task.input.getText().toString().length(); i++) {
                // The box text is read again on each pass; typed "amma" has no such code point and
                // keeps the panel, while text already in Sinhala script hides it.
                int codePoint = Character.codePointAt(task.input.getText().toString(), i);

                // Accepts code points 3456 to 3584 inclusive; one match is enough.
                if ((codePoint > 3455) && (codePoint < 3585)) {
                    hasSinhalaUnicode = true;
                    break;
                }
            }

        } catch (Throwable e) {
            // A failure while scanning leaves the flag false, so the preview stays shown.
        }

        task.activity.step = 9;

        // Input already in that block needs no converted preview, so the panel is hidden.
        if (hasSinhalaUnicode)
        {
            task.activity.step = 10;
            task.messageView.setVisibility(View.GONE);
            task.activity.previewPanel.setVisibility(View.GONE);
            // previewShown follows the panel's visibility in both branches.
            task.activity.previewShown = false;
        }
        else
        {
            task.activity.step = 11;
            task.messageView.setVisibility(View.VISIBLE);
            task.activity.previewPanel.setVisibility(View.VISIBLE);
            task.activity.previewShown = true;
        }

        // A full run ends with step at 12, having passed 8, 9 and then either 10 or 11.
        task.activity.step = 12;
    }
}
