/*
 * Wraps the private "preferences" SharedPreferences file to read and write the integer RateStart,
 * which reads as 0 when never stored.
 */
package net.brimerix.radioraialgeriengratuit;

import android.content.Context;
import android.content.SharedPreferences;

public class RatePreferences {
   private SharedPreferences prefs;
   private SharedPreferences.Editor editor;

   public RatePreferences(Context context) {
      prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
      editor = prefs.edit();
   }

   public int getRateStart() {
      return prefs.getInt("RateStart", 0);
   }
   public boolean setRateStart(int rateStart) {
      editor.putInt("RateStart", rateStart);
      // commit writes synchronously; setRateStart returns true whatever commit reports.
      editor.commit();
      return true;
   }

}
