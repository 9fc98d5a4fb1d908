/* Stand-in for the B4A DBUtils library module: only the copy of a database from the assets. */
package br.com.as2.recadosamor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class dbutils {
    /** Copies the database from the assets to the internal folder unless it is there already; returns that folder. */
    public static String _copydbfromassets(BA ba, String fileName) throws Exception {
        String target = File.getDirInternal();
        if (!File.Exists(target, fileName)) {
            File.Copy(File.getDirAssets(), fileName, target, fileName);
        }
        return target;
    }
}
