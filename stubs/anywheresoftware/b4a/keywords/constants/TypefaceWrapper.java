/* Stand-in for the B4A runtime's Typeface constants: the Material Icons font, loaded from the assets. */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    private static Typeface materialIcons;

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null) {
            materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "materialicons.ttf");
        }
        return materialIcons;
    }
}
