/*
 * When the typed text contains friend, deletes two .kan files under the app's external files
 * folder and resets the kan count in the databank preferences to zero. Any other input does
 * nothing. Each delete has its own try, so a failure on the first still lets the second delete and
 * the preference reset run.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import photoedit.sinhaladic.com.starter;

public final class FriendWordsClickListener implements View.OnClickListener {
    public final starter activity;
    public final EditText input;

    public FriendWordsClickListener(starter activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        String strs = input.getText().toString();
        // contains is case-sensitive and matches anywhere in the text, so myfriends qualifies but
        // Friend does not.
        if (strs.contains("friend")) {
            try {
                new File(activity.getExternalFilesDir(null) + "/webinsert/.kan").delete();
            } catch (Throwable e) {
                activity.logError("kandelee", "" + e.getMessage());
            }

            try {
                new File(activity.getExternalFilesDir(null) + "/.kan").delete();
            } catch (Throwable e) {
                activity.logError("speekandel", "" + e.getMessage());
            }

            // Mode 0 is MODE_PRIVATE; apply writes the change asynchronously.
            SharedPreferences.Editor ender = activity.getSharedPreferences("databank", 0).edit();
            ender.putInt("kan", 0);
            ender.apply();
        }
    }
}
