/*
 * Click handler for a canvas size form, like PresetSizeListener but with 1200 by 630. It writes
 * those strings into the width and height fields and unchecks all three radio buttons.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

public final class SmallPresetListener implements View.OnClickListener {
    public final EditText widthField;
    public final EditText heightField;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;

    public SmallPresetListener(EditText widthField, EditText heightField, RadioButton firstRadio,
                        RadioButton secondRadio, RadioButton thirdRadio) {
        this.widthField = widthField;
        this.heightField = heightField;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
    }

    @Override
    public final void onClick(View v) {
        // Width 1200 and height 630 give a landscape canvas, about 1.9 times as wide as it is
        // tall.
        widthField.setText("1200");
        heightField.setText("630");
        firstRadio.setChecked(false);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(false);
    }
}
