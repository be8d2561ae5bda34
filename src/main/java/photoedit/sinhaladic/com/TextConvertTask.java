/*
 * Polls an input field from a timer thread and drives the preview on the UI thread. On each tick
 * with text and a listed font, it converts the input through activity.convertText when the text
 * differs from the shared bapp.lastInput or bapp.inputState is 5, then posts
 * SinhalaTextUpdateRunnable. With an unlisted font it posts HideViewsRunnable, and with empty
 * input it posts ShowHintRunnable once. activity.step records how far the tick got.
 */
package photoedit.sinhaladic.com;

import android.widget.EditText;
import android.widget.TextView;

import java.util.TimerTask;

public final class TextConvertTask extends TimerTask
{
    public final bapp activity;
    public final EditText input;
    public final TextView messageView;
    /**
     * Per-task flag that limits the hint to one posting per spell of empty input.
     */
    public Boolean hintShown = false;

    public TextConvertTask(final bapp activity, final EditText input, final TextView messageView)
    {
        this.activity = activity;
        this.input = input;
        this.messageView = messageView;
    }

    @Override
    public void run()
    {
        // The outer catch swallows everything, because an exception escaping a TimerTask ends its
        // Timer and no later ticks would run.
        try
        {
            Boolean hasText = false;

            try
            {
                // If reading the field fails, hasText stays false and the tick is treated as
                // empty input.
                if (input.getText().toString().length() > 0) hasText = true;
            }
            catch (Throwable e)
            {
            }

            activity.step = 1;

            if (hasText)
            {
                // Cleared so that the hint is posted again the next time the field empties.
                hintShown = false;

                String fontName = activity.fontName;

                // only these fonts get a converted preview
                if (fontName == "SINHALA" || fontName == "SINHALA-EDA" || fontName == "SINHALA-WAT"
                        || fontName == "SINHALA-KOTU" || fontName == "SINHALA-KATU" || fontName == "SINHALA-NORMAL"
                        || fontName == "SINHALA-BOL" || fontName == "SINHALA-DIGI" || fontName == "SINHALA-IRI"
                        || fontName == "SINHALA-G" || fontName == "SINHALA-LINES" || fontName == "SINHALA-ABE"
                        || fontName == "SINHALA-GU" || fontName == "SINHALA-CAMP" || fontName == "SINHALA-FU"
                        || fontName == "SINHALA-WAL" || fontName == "SINHALA-RAY" || fontName == "SINHALA-UNI"
                        || fontName == "SINHALA-UNI2" || fontName == "SINHALA-PEN" || fontName == "SINHALA-RAN")
                {
                    activity.step = 2;

                    // lastInput and inputState are static and shared by every task; a 5 set by
                    // InputResetWatcher forces unchanged text to be converted again.
                    if (!bapp.lastInput.equals(input.getText().toString()) || bapp.inputState == 5)
                    {
                        // The value 3 stops later ticks from converting the same text again until
                        // it changes or an edit sets 5.
                        bapp.inputState = 3;
                        activity.step = 3;

                        try
                        {
                            bapp.lastInput = input.getText().toString();
                        }
                        catch (Throwable e)
                        {
                        }

                        String converted = "";
                        activity.step = 4;

                        try
                        {
                            // If conversion throws, converted stays empty and the empty string
                            // goes on to the preview.
                            converted = activity.convertText(bapp.lastInput);
                        }
                        catch (Throwable e)
                        {
                        }

                        activity.step = 5;

                        // Text typed during conversion makes this result stale, so it is dropped;
                        // lastInput then differs from the field, and the next tick converts again.
                        if (bapp.lastInput.equals(input.getText().toString()))
                        {
                            activity.step = 6;
                            // Newlines become spaces and runs of whitespace collapse to one space:
                            // for example, a, newline, two spaces, b becomes "a b".
                            final String previewText = converted.replaceAll("\n", " ").replaceAll("\\s+", " ");
                            activity.step = 7;
                            activity.runOnUiThread(new SinhalaTextUpdateRunnable(this, previewText));
                        }
                    }
                }
                else
                {
                    activity.step = 13;

                    if (activity.previewShown)
                    {
                        activity.runOnUiThread(new HideViewsRunnable(this));
                        // Cleared here on the timer thread right after posting, without waiting
                        // for the hide to run.
                        activity.previewShown = false;
                    }
                }

                activity.step = 15;
            }
            else if (!hintShown)
            {
                activity.runOnUiThread(new ShowHintRunnable(this));
                hintShown = true;
            }

            activity.step = 18;
        }
        catch (Throwable e)
        {
        }
    }
}
