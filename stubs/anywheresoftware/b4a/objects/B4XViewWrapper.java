/* Stand-in for the B4A XUI library: only the data folder calls this app makes. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.streams.File;

public class B4XViewWrapper {
    public static class XUI {
        /** Only desktop apps use a data folder; on Android the default folder is the internal one. */
        public static void SetDataFolder(String appName) {
        }

        public static String getDefaultFolder() {
            return File.getDirInternal();
        }
    }
}
