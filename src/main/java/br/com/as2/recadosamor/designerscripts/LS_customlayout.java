/*
 * Sets the scale rate to 0.3 and then scales every view in the map by it, with no per-view
 * positioning afterward.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_customlayout{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>l, int w, int h, float sv) throws Exception{
LayoutBuilder.setScaleRate(0.300); 
LayoutBuilder.scaleAll(l);

}
}
