/*
 * Makes the splash image a square whose side is 90% of w and the background a square whose side is
 * 110% of h, centring both on the parent.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laysplash{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>l, int w, int h, float sv) throws Exception{
LayoutBuilder.setScaleRate(0.300); 
l.get("imgsplash").vw.setHeight((int)((90d/100*w)));
l.get("imgsplash").vw.setWidth((int)(l.get("imgsplash").vw.getHeight()));
l.get("imgsplash").vw.setLeft((int)((50d/100*w)-l.get("imgsplash").vw.getWidth()/2));
l.get("imgsplash").vw.setTop((int)((50d/100*h)-l.get("imgsplash").vw.getHeight()/2));
// Sized from h rather than w, the background overflows the parent: for w 720 and h 1280 it is 1408
// square at left -344 and top -64.
l.get("background").vw.setWidth((int)((110d/100*h)));
l.get("background").vw.setHeight((int)((110d/100*h)));
l.get("background").vw.setLeft((int)((50d/100*w)-l.get("background").vw.getWidth()/2));
l.get("background").vw.setTop((int)((50d/100*h)-l.get("background").vw.getHeight()/2));

}
}
