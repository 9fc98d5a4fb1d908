/*
 * Stand-in for the B4A KeyValueStore library class: the app only initializes it and stores
 * nothing in it, so no store is opened.
 */
package br.com.as2.recadosamor;

import anywheresoftware.b4a.BA;

public class keyvaluestore {
    public String _initialize(BA ba, String dir, String fileName) {
        return "";
    }
}
