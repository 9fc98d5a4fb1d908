/*
 * Scales every view by the set rate, fixes the menu row at 60*sv high, then centres the
 * notification label in it, sets the switch a little lower and pins a full-width separator to its
 * bottom edge.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_cell_menu{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>l, int w, int h, float sv) throws Exception{
LayoutBuilder.setScaleRate(0.300); 
LayoutBuilder.scaleAll(l);
l.get("pmenu").vw.setHeight((int)((60d*sv)));
l.get("lbnotificacao").vw.setTop((int)(l.get("pmenu").vw.getHeight()/2d-l.get("lbnotificacao").vw.getHeight()/2));
// Dividing by 1.8 instead of 2 moves the switch's centre down: with pmenu 120 high it sits near
// 66.7 instead of 60.
l.get("swnot").vw.setTop((int)(l.get("pmenu").vw.getHeight()/1.8d-l.get("swnot").vw.getHeight()/2));
l.get("psepara").vw.setTop((int)(l.get("pmenu").vw.getHeight()-l.get("psepara").vw.getHeight()));
l.get("psepara").vw.setLeft((int)(0));
l.get("psepara").vw.setWidth((int)(l.get("pmenu").vw.getWidth()-0d));

}
}
