/*
 * Lays out a 100*sv high ad panel inset 1*sv on each side, then places logo, label, action button,
 * headline and body by percentages of w. Each line reads values set above it, so the order must be
 * kept, and a name missing from l makes get return null and the call throw.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layadmob100{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>l, int w, int h, float sv) throws Exception{
LayoutBuilder.setScaleRate(0.300); 
l.get("pnladmob").vw.setHeight((int)((100d*sv)));
l.get("pnladmob").vw.setLeft((int)((1d*sv)));
l.get("pnladmob").vw.setWidth((int)((100d/100*w)-(1d*sv)-(1d*sv)));
l.get("lbad").vw.setLeft((int)((1.5d/100*w)));
// -2 is wrap content
l.get("lbad").vw.setWidth((int)(-2));
l.get("pnllogo").vw.setLeft((int)((2d/100*w)));
// With w 1000 and sv 1 the panel is 998 wide, so a 200-wide button starts at 998-45-200=753.
l.get("btnaction").vw.setLeft((int)(l.get("pnladmob").vw.getWidth()-(4.5d/100*w)-l.get("btnaction").vw.getWidth()));
l.get("lbhead").vw.setLeft((int)(l.get("pnllogo").vw.getLeft()+l.get("pnllogo").vw.getWidth()+(1.5d/100*w)));
// The headline spans from 1.5% of w past the logo to 1% of w before the button, so it needs
// btnaction's left from the line above.
l.get("lbhead").vw.setWidth((int)(l.get("btnaction").vw.getLeft()-(1d/100*w)-(l.get("pnllogo").vw.getLeft()+l.get("pnllogo").vw.getWidth()+(1.5d/100*w))));
l.get("lbbody").vw.setLeft((int)(l.get("pnllogo").vw.getLeft()+l.get("pnllogo").vw.getWidth()+(2d/100*w)));
l.get("lbbody").vw.setWidth((int)(l.get("pnladmob").vw.getWidth()-(2d/100*w)-(l.get("pnllogo").vw.getLeft()+l.get("pnllogo").vw.getWidth()+(2d/100*w))));

}
}
