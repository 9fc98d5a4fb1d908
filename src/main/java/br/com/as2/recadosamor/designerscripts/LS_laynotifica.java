/*
 * Scales all views, stretches the dialog panel across the full width and centres it vertically in
 * h, then centres the time button and info label horizontally within the dialog's width.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laynotifica{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>l, int w, int h, float sv) throws Exception{
LayoutBuilder.setScaleRate(0.300); 
LayoutBuilder.scaleAll(l);
l.get("pdlg").vw.setLeft((int)(0));
l.get("pdlg").vw.setWidth((int)((100d/100*w)-0d));
// Reads the already scaled height, so scaleAll must run first; for h 1280 and a 400-high panel the
// top is 440.
l.get("pdlg").vw.setTop((int)((50d/100*h)-l.get("pdlg").vw.getHeight()/2));
l.get("btnhoranotifica").vw.setLeft((int)(l.get("pdlg").vw.getWidth()/2d-l.get("btnhoranotifica").vw.getWidth()/2));
l.get("lbinfonot").vw.setLeft((int)(l.get("pdlg").vw.getWidth()/2d-l.get("lbinfonot").vw.getWidth()/2));

}
}
