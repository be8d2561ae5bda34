/*
 * Fills a help panel with a two-column key table: it scrolls the panel's scroll view to the top,
 * shows panel 1, then adds a tip line and one row for each entry of two parallel lists into the
 * cliplay container. The tip and the left column are drawn in the cvv.ttf asset typeface and the
 * right column in the default typeface, with the activity's banner view inserted partway down.
 * Views are only added here; this method removes nothing an earlier click placed in the container.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import photoedit.sinhaladic.com.R;
import photoedit.sinhaladic.com.bapp;

public final class TransliterationTableListener implements View.OnClickListener {
   /**
    * The bapp activity supplies the views, the assets and the banner used to build the table.
    */
   public final bapp activity;

   public final void onClick(View view) {
      // Declared outside the loop and reset by it, so this 0 is never read.
      int index = 0;
      ((ScrollView)this.activity.findViewById(R.id.scrollvi)).scrollTo(0, 0);
      this.activity.showPanel(1);
      ViewGroup contentLayout = (ViewGroup) this.activity.findViewById(R.id.cliplay);
      // The typeface is loaded from assets on each click and shared by the tip and every
      // left-column view.
      Typeface typeface = Typeface.createFromAsset(this.activity.getAssets(), "cvv.ttf");
      TextView tipTv = new TextView(this.activity);
      tipTv.setTextColor(Color.BLACK);
      tipTv.setTypeface(typeface);
      tipTv.setGravity(Gravity.CENTER);
      // The tip uses the same typeface as the left column, so its characters are drawn with that
      // font's glyphs.
      tipTv.setText("e8g5@s2 k@0b3`\u00c1 A0kn` tu2p` krnvt k4p2tl` s2\u00a6pl` A0lsm tu2p` krn`n. uttm aw2\u00a7n` bln`n");
      // At 25 sp the tip is slightly smaller than the 28 sp left-column entries.
      tipTv.setTextSize(25.0F);
      // The tip is added first, so it sits above every row and above the banner.
      contentLayout.addView(tipTv);
      // The two lists are parallel: entry i of the English list pairs with entry i of the Sinhala
      // list, and every add to one is followed by an add to the other, so both keep the same
      // length.
      List<String> singleEnglishList = new ArrayList<>();
      List<String> singleSinhalaList = new ArrayList<>();
      singleEnglishList.add("k`");
      singleSinhalaList.add("k");
      singleEnglishList.add("k");
      singleSinhalaList.add("ka");
      singleEnglishList.add("k3");
      singleSinhalaList.add("kaa");
      singleEnglishList.add("k4");
      singleSinhalaList.add("kA");
      singleEnglishList.add("k$");
      singleSinhalaList.add("kAa");
      singleEnglishList.add("k2");
      singleSinhalaList.add("ki");
      singleEnglishList.add("k@");
      singleSinhalaList.add("kii");
      singleEnglishList.add("k6");
      singleSinhalaList.add("ku");
      singleEnglishList.add("k^");
      singleSinhalaList.add("kuu");
      singleEnglishList.add("0k");
      singleSinhalaList.add("ke");
      singleEnglishList.add("0k`");
      singleSinhalaList.add("kea/kei");
      singleEnglishList.add("0k3");
      singleSinhalaList.add("ko");
      singleEnglishList.add("0k3`");
      singleSinhalaList.add("koe");
      singleEnglishList.add("0k)");
      singleSinhalaList.add("kau");
      singleEnglishList.add("k5");
      singleSinhalaList.add("kra");
      singleEnglishList.add("k53");
      singleSinhalaList.add("kraa");
      singleEnglishList.add("k54");
      singleSinhalaList.add("krA");
      singleEnglishList.add("k5$");
      singleSinhalaList.add("krAa");
      singleEnglishList.add("k52");
      singleSinhalaList.add("kri");
      singleEnglishList.add("k5@");
      singleSinhalaList.add("krie");
      singleEnglishList.add("ki");
      singleSinhalaList.add("kru");
      singleEnglishList.add("kii");
      singleSinhalaList.add("kruu");
      singleEnglishList.add("0k5");
      singleSinhalaList.add("kre");
      singleEnglishList.add("0k5`");
      singleSinhalaList.add("krei");
      singleEnglishList.add("0k53");
      singleSinhalaList.add("kro");
      singleEnglishList.add("0k53`");
      singleSinhalaList.add("kroe");
      singleEnglishList.add("00k");
      singleSinhalaList.add("kI ( capital i)");
      // In Java source a doubled backslash before n is one backslash followed by n, so the right
      // column shows those two characters, not a line break.
      singleEnglishList.add("8");
      singleSinhalaList.add("\\n");
      singleEnglishList.add("a");
      singleSinhalaList.add("a");
      singleEnglishList.add("a3");
      singleSinhalaList.add("aa");
      singleEnglishList.add("a4");
      singleSinhalaList.add("A");
      singleEnglishList.add("a$");
      singleSinhalaList.add("Aa/ae");
      singleEnglishList.add("e");
      singleSinhalaList.add("i");
      singleEnglishList.add("E");
      singleSinhalaList.add("ii");
      singleEnglishList.add("A");
      singleSinhalaList.add("e");
      singleEnglishList.add("A`");
      singleSinhalaList.add("ea");
      singleEnglishList.add("o");
      singleSinhalaList.add("o");
      singleEnglishList.add("O");
      singleSinhalaList.add("oe");
      singleEnglishList.add("Y");
      singleSinhalaList.add("u");
      singleEnglishList.add("Y)");
      singleSinhalaList.add("uu");
      singleEnglishList.add("o)");
      singleSinhalaList.add("au");
      singleEnglishList.add("r~");
      singleSinhalaList.add("r");
      singleEnglishList.add("r");
      singleSinhalaList.add("ra");
      singleEnglishList.add("y1");
      singleSinhalaList.add("wu");
      singleEnglishList.add("mI");
      singleSinhalaList.add("maR");
      singleEnglishList.add("U");
      singleSinhalaList.add("Ya");
      singleEnglishList.add("H");
      singleSinhalaList.add("nndha");
      singleEnglishList.add("J");
      singleSinhalaList.add("nnga");
      singleEnglishList.add("u");
      singleSinhalaList.add("ya");
      singleEnglishList.add("u2");
      singleSinhalaList.add("yi");
      singleEnglishList.add("d");
      singleSinhalaList.add("tha");
      singleEnglishList.add("D");
      singleSinhalaList.add("Tha");
      singleEnglishList.add("F");
      singleSinhalaList.add("Ba");
      singleEnglishList.add("B");
      singleSinhalaList.add("bha");
      singleEnglishList.add("l");
      singleSinhalaList.add("la");
      singleEnglishList.add("L");
      singleSinhalaList.add("La");
      singleEnglishList.add("X");
      singleSinhalaList.add("Lu");
      singleEnglishList.add("p");
      singleSinhalaList.add("pa");
      singleEnglishList.add("P");
      singleSinhalaList.add("Pa");
      singleEnglishList.add("w");
      singleSinhalaList.add("dha");
      singleEnglishList.add("w`");
      singleSinhalaList.add("dh");
      singleEnglishList.add("T");
      singleSinhalaList.add("Dha");
      // The Unicode escape here and the ones below are single characters, drawn in the left column
      // with the cvv.ttf glyph for that code point.
      singleEnglishList.add("\u00be");
      singleSinhalaList.add("Dh");
      singleEnglishList.add("\u221a");
      singleSinhalaList.add("dhu");
      singleEnglishList.add("s");
      singleSinhalaList.add("sa");
      singleEnglishList.add("S");
      singleSinhalaList.add("Sha");
      singleEnglishList.add("q");
      singleSinhalaList.add("sha");
      singleEnglishList.add("=");
      singleSinhalaList.add("KNa");
      singleEnglishList.add("\u00f9");
      singleSinhalaList.add("qa");
      singleEnglishList.add("-");
      singleSinhalaList.add("KSha");
      singleEnglishList.add("z");
      singleSinhalaList.add("GNa");
      singleEnglishList.add("R");
      singleSinhalaList.add("sru");
      singleEnglishList.add("0u)");
      singleSinhalaList.add("yau");
      singleEnglishList.add("mm");
      singleSinhalaList.add("mama");
      singleEnglishList.add("ob");
      singleSinhalaList.add("oba");
      singleEnglishList.add("s1\u221a");
      singleSinhalaList.add("sudhu");
      singleEnglishList.add("k4md2");
      singleSinhalaList.add("kAmathi");
      singleEnglishList.add("n2l`");
      singleSinhalaList.add("nil");
      singleEnglishList.add("ahs");
      singleSinhalaList.add("ahasa");
      singleEnglishList.add("ahs`");
      singleSinhalaList.add("ahas");
      singleEnglishList.add("Tn8j2");
      singleSinhalaList.add("Dhana\\nji");
      singleEnglishList.add("s1ws28h");
      singleSinhalaList.add("sudhasi\\nha");
      singleEnglishList.add("0mdn");
      singleSinhalaList.add("methana");
      singleEnglishList.add("00md5@p3l");
      singleSinhalaList.add("mIthriipaala");
      singleEnglishList.add("au20u3`");
      singleSinhalaList.add("ayiyoe");
      singleEnglishList.add("9Au3(");
      // Java escapes make this entry a double quote, eyaa, a backslash and a closing double quote.
      singleSinhalaList.add("\"eyaa\\\"");

      // The bound comes from the English list alone, so a shorter Sinhala list would throw
      // IndexOutOfBoundsException at its get.
      for (index = 0; index < singleEnglishList.size(); ++index) {
         // The banner view goes between the seventh and eighth rows
         if (index == 7) {
            contentLayout.addView(this.activity.bannerView);
         }

         String englishLabel = singleEnglishList.get(index);
         String sinhalaLabel = singleSinhalaList.get(index);
         // One params object is shared by both text views, and weight 1 on
         // each splits the row width evenly.
         LinearLayout.LayoutParams rowPanelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         rowPanelParams.weight = 1.0F;
         LinearLayout rowPanel = new LinearLayout(this.activity);
         // HORIZONTAL places the two columns side by side.
         rowPanel.setOrientation(LinearLayout.HORIZONTAL);
         // The default button drawable and the clickable flag give each row a button look and a
         // pressed state, though no click listener is set on it here.
         rowPanel.setBackgroundResource(android.R.drawable.btn_default);
         rowPanel.setClickable(true);
         TextView singleEnglishView = new TextView(this.activity);
         singleEnglishView.setText(englishLabel);
         singleEnglishView.setLayoutParams(rowPanelParams);
         // Only the left column gets the asset typeface and 28 sp; the right column keeps the
         // default typeface and text size.
         singleEnglishView.setTypeface(typeface);
         singleEnglishView.setGravity(Gravity.CENTER);
         singleEnglishView.setTextColor(Color.BLACK);
         singleEnglishView.setTextSize(28.0F);
         rowPanel.addView(singleEnglishView);
         TextView singleSinhalaView = new TextView(this.activity);
         singleSinhalaView.setText(sinhalaLabel);
         singleSinhalaView.setLayoutParams(rowPanelParams);
         singleSinhalaView.setGravity(Gravity.CENTER);
         singleSinhalaView.setTextColor(Color.BLACK);
         rowPanel.addView(singleSinhalaView);
         // Rows are appended after the tip in list order, so the table reads top to bottom in the
         // order of the adds above.
         contentLayout.addView(rowPanel);
      }

   }

   public TransliterationTableListener(final bapp activity) {
      this.activity = activity;
   }
}
