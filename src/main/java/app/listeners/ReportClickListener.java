/*
 * Builds an ACTION_SENDTO intent with no recipient, a fixed subject and a body of the type number
 * and the text, such as "Type 2: word", and always shows a chooser.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import photoedit.sinhaladic.com.dicact;

/**
 * Reports a wrong entry: opens a mail app with the card's text and type filled in.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final dicact activity;
    public final String text;
    public final int type;

    public ReportClickListener(dicact activity, String text, int type) {
        this.activity = activity;
        this.text = text;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // A bare mailto: URI makes only mail apps match, and the user fills in the address.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, "Dictionary report");
        mail.putExtra(Intent.EXTRA_TEXT, "Type " + type + ": " + text);
        activity.startActivity(Intent.createChooser(mail, "Report"));
    }
}
