/* Stand-in for the B4A PreferenceActivity library: reads the app's default shared preferences. */
package anywheresoftware.b4a.objects;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class preferenceactivity {
    public static class PreferenceManager {
        /** The stored string, or "" when the key is missing. */
        public String GetString(String key) {
            Context c = BA.applicationContext;
            return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString(key, "");
        }
    }
}
