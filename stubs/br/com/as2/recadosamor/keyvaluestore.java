/* Stand-in for the B4A KeyValueStore library class: the app only initializes it, with the store's folder and file. */
package br.com.as2.recadosamor;

import anywheresoftware.b4a.BA;

public class keyvaluestore {
    private String dir;
    private String fileName;

    public String _initialize(BA ba, String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
        return "";
    }
}
