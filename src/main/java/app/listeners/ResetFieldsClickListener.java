/*
 * Resets a size form: both number fields go back to 3500 and all three radio buttons are
 * unchecked. The listener keeps no state beyond the five views given at construction and reads
 * none of their current values.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

public final class ResetFieldsClickListener implements View.OnClickListener {
    public final EditText widthInput;
    public final EditText heightInput;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;

    public ResetFieldsClickListener(EditText widthInput,
                                     EditText heightInput,
                                     RadioButton radio1,
                                     RadioButton radio2,
                                     RadioButton radio3) {
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
    }

    @Override
    public final void onClick(View v) {
        // setText replaces whatever the user typed, and both fields get the same value.
        widthInput.setText("3500");
        heightInput.setText("3500");
        radio1.setChecked(false);
        radio2.setChecked(false);
        radio3.setChecked(false);
    }
}
