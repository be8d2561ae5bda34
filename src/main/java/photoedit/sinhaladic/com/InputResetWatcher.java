/*
 * Sets the shared bapp.inputState to 5 after every edit.
 */
package photoedit.sinhaladic.com;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputResetWatcher implements TextWatcher
{
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // TextConvertTask treats 5 as a reason to convert again, even when the text matches
        // bapp.lastInput.
        bapp.inputState = 5;
    }
}
