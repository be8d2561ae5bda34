/*
 * Click handler for a canvas size form. It writes width 2480 and height 3508 into the two fields
 * as text and unchecks all three radio buttons it was given. Whatever reads the fields later must
 * parse them, because nothing here checks or converts the numbers.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * Fills in a 2480 x 3508 canvas size and clears the size radio buttons.
 */
public final class PresetSizeListener implements View.OnClickListener {
    public final EditText widthField;
    public final EditText heightField;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;

    public PresetSizeListener(EditText widthField, EditText heightField, RadioButton firstRadio,
                       RadioButton secondRadio, RadioButton thirdRadio) {
        this.widthField = widthField;
        this.heightField = heightField;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
    }

    @Override
    public final void onClick(View v) {
        // Width comes first, so 2480 by 3508 gives a canvas that is taller than it is wide.
        widthField.setText("2480");
        heightField.setText("3508");
        firstRadio.setChecked(false);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(false);
    }
}
