/*
 * Builds a 250*sv high ad card: the panel starts 1*sv from the left and its width loses 3*sv in
 * total, then label, logo, headline, body, image, price and stars are placed by percentages of w
 * or multiples of sv, with the action button anchored near the bottom.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layadmob250{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>l, int w, int h, float sv) throws Exception{
LayoutBuilder.setScaleRate(0.300); 
l.get("padmob").vw.setHeight((int)((250d*sv)));
l.get("padmob").vw.setLeft((int)((1d*sv)));
l.get("padmob").vw.setWidth((int)((100d/100*w)-(2d*sv)-(1d*sv)));
l.get("lbad").vw.setTop((int)((3d*sv)));
l.get("lbad").vw.setLeft((int)((3d*sv)));
// -2 is wrap content
l.get("lbad").vw.setWidth((int)(-2));
l.get("pnllogo").vw.setLeft((int)((1.3/100*w)));
l.get("btnaction").vw.setLeft((int)((52d/100*w)));
l.get("btnaction").vw.setWidth((int)(l.get("padmob").vw.getWidth()-(1.4d/100*w)-(52d/100*w)));
// Puts the button 6*sv above the panel's bottom; with sv 1 and a 40-high button its top is
// 250-6-40=204.
l.get("btnaction").vw.setTop((int)(l.get("padmob").vw.getHeight()-(6d*sv)-l.get("btnaction").vw.getHeight()));
l.get("lbhead").vw.setLeft((int)(l.get("pnllogo").vw.getLeft()+l.get("pnllogo").vw.getWidth()+(1.5d/100*w)));
l.get("lbhead").vw.setWidth((int)(l.get("padmob").vw.getWidth()-(15d*sv)-(l.get("pnllogo").vw.getLeft()+l.get("pnllogo").vw.getWidth()+(1.5d/100*w))));
l.get("lbbody").vw.setLeft((int)(l.get("pnllogo").vw.getLeft()+l.get("pnllogo").vw.getWidth()+(1.5d/100*w)));
l.get("lbbody").vw.setWidth((int)(l.get("padmob").vw.getWidth()-(6d*sv)-(l.get("pnllogo").vw.getLeft()+l.get("pnllogo").vw.getWidth()+(1.5d/100*w))));
l.get("pnlimage").vw.setLeft((int)((12d/100*w)));
// The image keeps 12% of w clear on each side; for w 1000 and sv 1 the panel is 997 wide, so the
// image is 757 wide starting at 120.
l.get("pnlimage").vw.setWidth((int)(l.get("padmob").vw.getWidth()-(12d/100*w)-(12d/100*w)));
l.get("lbprice").vw.setLeft((int)((1.3/100*w)));
l.get("lbstars").vw.setLeft((int)((1.3/100*w)));

}
}
