package PathJoiner;

import android.widget.SeekBar;
import android.widget.TextView;

/** Shows one colour bar's value in its label. */
public final class RgbTextFormatter {
    private RgbTextFormatter() {
    }

    /** Sets {@code label} to the bar's progress followed by {@code separator}, built in {@code text}. */
    public static void showProgress(SeekBar bar, StringBuilder text, String separator, TextView label) {
        label.setText(text.append(bar.getProgress()).append(separator).toString());
    }
}
