/*
 * Builds a colour palette on demand: each click empties the palette layout and fills it with one
 * button per colour name, painted through downloadcenter.colorFromName. Picking a button saves
 * that name under "defcol" in the activity's private preferences named by prefsName, repaints the
 * preview button with contrasting text, and empties the palette again, so the layout only holds
 * buttons between an open and a pick.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import photoedit.sinhaladic.com.downloadcenter;

public final class ColorPaletteListener implements View.OnClickListener {
   public final downloadcenter activity;
   public final LinearLayout paletteLayout;
   public final Button previewButton;

   public final void onClick(View view) {
      // Clearing first keeps repeated clicks from stacking a second set of buttons under the
      // first.
      this.paletteLayout.removeAllViews();
      List<String> colorNames = new ArrayList<>();
      colorNames.add("WHITE");
      colorNames.add("MAGENTA");
      colorNames.add("CYAN");
      colorNames.add("RED");
      colorNames.add("GREEN");
      colorNames.add("BLACK");
      colorNames.add("BLUE");
      colorNames.add("YELLOW");
      // CYAN is listed twice, so all 19 names get a button and two of them are the same cyan.
      colorNames.add("CYAN");
      colorNames.add("DKGRAY");
      colorNames.add("GRAY");
      colorNames.add("LTGRAY");
      colorNames.add("ORANGE");
      colorNames.add("LCORAL");
      colorNames.add("DORANGE");
      colorNames.add("BROWN");
      colorNames.add("PURPLE");
      colorNames.add("DGREEN");
      colorNames.add("LBLUE");

      for (int i = 0; i < colorNames.size(); i++) {
         // Each iteration gets its own final local, so every button's listener keeps its own name
         // rather than the one from the last pass.
         final String colorName = colorNames.get(i);
         Button colorButton = new Button(this.activity);
         colorButton.setText(" [ - ] ");
         colorButton.setBackgroundColor(downloadcenter.colorFromName(colorName));
         colorButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clicked) {
               downloadcenter owner = ColorPaletteListener.this.activity;
               SharedPreferences.Editor prefsEditor = owner.getSharedPreferences(owner.prefsName, Context.MODE_PRIVATE).edit();
               // The name is stored, not the int colour, so a reader must map it back with
               // colorFromName; apply() updates memory at once and writes to disk in the
               // background.
               prefsEditor.putString("defcol", colorName);
               prefsEditor.apply();
               ColorPaletteListener.this.previewButton.setBackgroundColor(downloadcenter.colorFromName(colorName));
               // A black background gets white text; any other colour gets black text.
               if (colorName.equals("BLACK")) {
                  ColorPaletteListener.this.previewButton.setTextColor(Color.WHITE);
               } else {
                  ColorPaletteListener.this.previewButton.setTextColor(Color.BLACK);
               }

               ColorPaletteListener.this.paletteLayout.removeAllViews();
            }
         });
         this.paletteLayout.addView(colorButton);
      }

   }

   public ColorPaletteListener(final downloadcenter activity, final LinearLayout paletteLayout, final Button previewButton) {
      this.activity = activity;
      this.paletteLayout = paletteLayout;
      this.previewButton = previewButton;
   }
}
