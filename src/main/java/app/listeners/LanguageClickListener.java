/*
 * Turns the radio button's state into a language code, 2 when checked and 1 otherwise, stores it
 * under langg in the databank preferences, and then has the activity apply it.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import photoedit.sinhaladic.com.starter;

public final class LanguageClickListener implements View.OnClickListener {
    public final starter activity;
    public final RadioButton button;

    public LanguageClickListener(starter activity, RadioButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // The field is set before the save and applyLanguage runs last, so the stored value and
        // the field agree by the time it runs.
        activity.language = button.isChecked() ? 2 : 1;

        SharedPreferences.Editor editor = activity.getSharedPreferences("databank", Context.MODE_PRIVATE).edit();
        editor.putInt("langg", activity.language);
        editor.apply();
        activity.applyLanguage();
    }
}
