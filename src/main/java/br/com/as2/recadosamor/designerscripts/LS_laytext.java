/*
 * Scales all views, fills the parent with the outer panel, insets the card from it by sv
 * multiples, and lays the message, bottom image and site label out from the card's size. The info
 * label goes just under the card, and the move panel hangs past the card's bottom-right corner.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_laytext{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor>l, int w, int h, float sv) throws Exception{
LayoutBuilder.setScaleRate(0.300); 
LayoutBuilder.scaleAll(l);
l.get("pcartao").vw.setLeft((int)(0));
l.get("pcartao").vw.setWidth((int)((100d/100*w)-0d));
l.get("pcartao").vw.setTop((int)(0));
l.get("pcartao").vw.setHeight((int)((100d/100*h)-0d));
l.get("pcard").vw.setLeft((int)((20d*sv)));
l.get("pcard").vw.setTop((int)((10d*sv)));
l.get("pcard").vw.setWidth((int)(l.get("pcartao").vw.getWidth()-(40d*sv)));
// For w 1080, h 1920 and sv 3 the card is 960 by 1800 at left 60 and top 30, leaving 90 below it.
l.get("pcard").vw.setHeight((int)(l.get("pcartao").vw.getHeight()-(40d*sv)));
l.get("lbinfo").vw.setLeft((int)(0));
l.get("lbinfo").vw.setWidth((int)(l.get("pcartao").vw.getWidth()-0d));
l.get("lbinfo").vw.setTop((int)(l.get("pcard").vw.getTop()+l.get("pcard").vw.getHeight()));
l.get("lbsite").vw.setLeft((int)((15d/100*w)));
l.get("lbsite").vw.setWidth((int)(l.get("pcard").vw.getWidth()-(15d/100*w)-(15d/100*w)));
// lbsite, ivbottom and lbmsg are placed from pcard's height without its top, so their offsets are
// measured from the card's own origin.
l.get("lbsite").vw.setTop((int)(l.get("pcard").vw.getHeight()-l.get("lbsite").vw.getHeight()));
l.get("ivbottom").vw.setLeft((int)((2d/100*w)));
l.get("ivbottom").vw.setTop((int)(l.get("pcard").vw.getHeight()-(1d/100*h)-l.get("ivbottom").vw.getHeight()));
l.get("lbmsg").vw.setLeft((int)((2d/100*w)));
l.get("lbmsg").vw.setWidth((int)(l.get("pcard").vw.getWidth()-(2d/100*w)-(2d/100*w)));
l.get("lbmsg").vw.setTop((int)((10d*sv)));
// Starting at 10*sv, this height ends the message exactly at ivbottom's top, so ivbottom must be
// placed first.
l.get("lbmsg").vw.setHeight((int)(l.get("ivbottom").vw.getTop()-(10d*sv)));
l.get("pnlmove").vw.setTop((int)(l.get("pcard").vw.getTop()+l.get("pcard").vw.getHeight()+(6d/100*h)-l.get("pnlmove").vw.getHeight()));
l.get("pnlmove").vw.setLeft((int)(l.get("pcard").vw.getLeft()+l.get("pcard").vw.getWidth()+(3d/100*w)-l.get("pnlmove").vw.getWidth()));
// Right-aligns the reload button inside the move panel, 2*sv from its right edge, using the panel
// width as left-hand reference.
l.get("btnreload").vw.setLeft((int)(l.get("pnlmove").vw.getWidth()-(2d*sv)-l.get("btnreload").vw.getWidth()));

}
}
