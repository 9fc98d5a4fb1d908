/* Stand-in for the B4A RuntimePermissions library: the app's own external folder, which needs no permission. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class RuntimePermissions {
    /** The app's external files folder (or a sub folder of it), else the internal folder. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        if (dir == null) {
            return File.getDirInternal();
        }
        dir = new java.io.File(dir, subFolder);
        dir.mkdirs();
        return dir.toString();
    }
}
