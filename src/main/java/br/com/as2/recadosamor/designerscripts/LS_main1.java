/*
 * Lays out the main screen with the layout's width, height and scale. It first applies the shared
 * automatic scaling, then places views one after another, each step reading sizes or positions
 * that earlier steps set. The full-size background comes first, then a bar pinned to the bottom, a
 * banner stacked above it and a square content panel centred in the space above that banner. After
 * that come the side panels and a button panel with its share buttons and label, and finally an
 * announcement block. Moving a statement can make a later one read a size or position that has not
 * been set yet.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main1 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues rv,
java.util.Map propsMap,final java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
	views.get("pnlbackground").vw.setLeft((int)(0d / 320 * width));
	 views.get("pnlbackground").vw.setWidth((int)((320d / 320 * width) - 0d));
	views.get("pnlbackground").vw.setTop((int)(0d / 480 * height));
	 views.get("pnlbackground").vw.setHeight((int)((480d / 480 * height) - 0d));
	views.get("pnlab").vw.setLeft((int)(0d / 320 * width));
	 views.get("pnlab").vw.setWidth((int)((320d / 320 * width) - 0d));
	// The top is taken from the bar's own height, so the bar sits flush with the bottom edge at
	// whatever height it already has.
	views.get("pnlab").vw.setTop((int)((480d / 480 * height) - (views.get("pnlab").vw.getHeight())));
	views.get("pbanner2").vw.setHeight((int)(94d * scale));
	views.get("pbanner2").vw.setLeft((int)(0d / 320 * width));
	 views.get("pbanner2").vw.setWidth((int)((320d / 320 * width) - 0d));
	// Stacks the banner directly above the bottom bar, so the bar's top must be set first.
	views.get("pbanner2").vw.setTop((int)((views.get("pnlab").vw.getTop()) - (views.get("pbanner2").vw.getHeight())));
	views.get("pbanner").vw.setLeft((int)(0d / 320 * width));
	 views.get("pbanner").vw.setWidth((int)((views.get("pbanner2").vw.getWidth()) - 0d));
	views.get("pbanner").vw.setTop((int)(0d / 480 * height));
	 views.get("pbanner").vw.setHeight((int)((views.get("pbanner2").vw.getHeight()) - 0d));
	views.get("pcontent").vw.setLeft((int)(0d / 320 * width));
	 views.get("pcontent").vw.setWidth((int)((320d / 320 * width) - 0d));
	// The content panel is a square whose side is the full layout width.
	views.get("pcontent").vw.setHeight((views.get("pcontent").vw.getWidth()));
	// Centres the square vertically in the space above the banner; with width 320, height 480,
	// scale 1 and a 50-pixel bottom bar, the bar top is 430, the banner top is 336 and the square
	// top is 336/2 - 160 = 8.
	views.get("pcontent").vw.setTop((int)((views.get("pbanner2").vw.getTop()) / 2.0 - ((views.get("pcontent").vw.getHeight()) / 2)));
	// These centring steps use the parent's size, not its position, so the offsets are relative to
	// the parent; half of the child size uses integer division, so an odd child size rounds down.
	views.get("pload").vw.setTop((int)((views.get("pcontent").vw.getHeight()) / 2.0 - ((views.get("pload").vw.getHeight()) / 2)));
	views.get("pload").vw.setLeft((int)((views.get("pcontent").vw.getWidth()) / 2.0 - ((views.get("pload").vw.getWidth()) / 2)));
	views.get("loadind").vw.setTop((int)((views.get("pload").vw.getHeight()) / 2.0 - ((views.get("loadind").vw.getHeight()) / 2)));
	views.get("loadind").vw.setLeft((int)((views.get("pload").vw.getWidth()) / 2.0 - ((views.get("loadind").vw.getWidth()) / 2)));
	views.get("ivleft").vw.setTop((int)(((views.get("pcontent").vw.getHeight()) + (views.get("pcontent").vw.getTop())) - 0.05d * height - (views.get("ivleft").vw.getHeight())));
	views.get("ivleft").vw.setLeft((int)(((views.get("pcontent").vw.getWidth())) - 0.04d * height - (views.get("ivleft").vw.getWidth())));
	 // The two side panels each take 20% of the width, inset 2% from the left and right edges.
	 views.get("panel1").vw.setLeft((int)(0.02d * width));
	 views.get("panel1").vw.setWidth((int)(0.22d * width - 0.02d * width));
	 views.get("panel2").vw.setLeft((int)(0.78d * width));
	 views.get("panel2").vw.setWidth((int)(0.98d * width - 0.78d * width));
	views.get("pbutton1").vw.setLeft((int)((views.get("panel1").vw.getWidth()) / 2.0 - ((views.get("pbutton1").vw.getWidth()) / 2)));
	views.get("pbutton2").vw.setLeft((int)((views.get("panel2").vw.getWidth()) / 2.0 - ((views.get("pbutton2").vw.getWidth()) / 2)));
	views.get("pnlbotoes2").vw.setWidth((int)(0.99d * width));
	views.get("pnlbotoes2").vw.setTop((int)(2d * scale));
	// Starting 2*scale from the top and shrinking by 4*scale leaves the panel's bottom 2*scale
	// above the bottom bar.
	views.get("pnlbotoes2").vw.setHeight((int)(((views.get("pnlab").vw.getTop()) - 2d * (scale)) - (2d * (scale))));
	views.get("pnlbtncomp").vw.setLeft((int)(0d / 320 * width));
	views.get("pnlbtncomp").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) - 0d));
	views.get("lbcompartilha2").vw.setLeft((int)(0.01d * width));
	// Keeps a 1%-of-width margin on both sides; with width 320 the panel is 316 wide, so the label
	// gets (int)(316 - 3.2 - 3.2) = 309.
	views.get("lbcompartilha2").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) - 0.01d * width - 0.01d * width));
	views.get("lbcompartilha2").vw.setTop((int)((views.get("pnlbotoes2").vw.getHeight()) - 0.03d * height - (views.get("lbcompartilha2").vw.getHeight())));
	// Stacks the share-button row just above the label, with a gap of 0.8% of the height.
	views.get("pnlbtncomp").vw.setTop((int)((views.get("lbcompartilha2").vw.getTop()) - 0.008d * height - (views.get("pnlbtncomp").vw.getHeight())));
	// The five buttons are centred on points at 12%, 31%, 50%, 69% and 88% of the row width, so
	// they sit symmetrically about the middle.
	views.get("btnwhats").vw.setLeft((int)((views.get("pnlbtncomp").vw.getWidth()) * 0.12d - ((views.get("btnwhats").vw.getWidth()) / 2)));
	views.get("btninsta").vw.setLeft((int)((views.get("pnlbtncomp").vw.getWidth()) * 0.31d - ((views.get("btninsta").vw.getWidth()) / 2)));
	views.get("btnface").vw.setLeft((int)((views.get("pnlbtncomp").vw.getWidth()) / 2.0 - ((views.get("btnface").vw.getWidth()) / 2)));
	views.get("btntwitter").vw.setLeft((int)((views.get("pnlbtncomp").vw.getWidth()) * 0.69d - ((views.get("btntwitter").vw.getWidth()) / 2)));
	views.get("btnshare2").vw.setLeft((int)((views.get("pnlbtncomp").vw.getWidth()) * 0.88d - ((views.get("btnshare2").vw.getWidth()) / 2)));
	views.get("pbanner250").vw.setLeft((int)(0d / 320 * width));
	 views.get("pbanner250").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) - 0d));
	views.get("pbanner250").vw.setTop((int)(((views.get("pnlcomunicado").vw.getTop()) + (views.get("pnlcomunicado").vw.getHeight())) + 0.01d * height));
	// The height spans from 1% of the height below the announcement block down to 2% of the height
	// above the share-button row, filling the gap between them.
	views.get("pbanner250").vw.setHeight((int)(((views.get("pnlbtncomp").vw.getTop()) - 0.02d * height) - (((views.get("pnlcomunicado").vw.getTop()) + (views.get("pnlcomunicado").vw.getHeight())) + 0.01d * height)));
	// Centres the heart label vertically in the part of the button panel not taken by the
	// share-button row, and horizontally within the banner's width.
	views.get("lbheart").vw.setTop((int)(((views.get("pnlbotoes2").vw.getHeight()) - (views.get("pnlbtncomp").vw.getHeight())) / 2.0 - ((views.get("lbheart").vw.getHeight()) / 2)));
	views.get("lbheart").vw.setLeft((int)((views.get("pbanner250").vw.getWidth()) / 2.0 - ((views.get("lbheart").vw.getWidth()) / 2)));
	views.get("pnlcomunicado").vw.setTop((int)(0.01d * height));
	views.get("pnlcomunicado").vw.setLeft((int)(0.02d * width));
	 views.get("pnlcomunicado").vw.setWidth((int)((views.get("pnlbotoes2").vw.getWidth()) - (0.02d * width) - (0.02d * width)));
	views.get("lbcomunicado").vw.setLeft((int)((views.get("ivcomunicado").vw.getLeft()) + (views.get("ivcomunicado").vw.getWidth()) + 0.03d * width));
	 // The label starts 3% of the width to the right of the announcement image and ends 1% of the
	 // width short of the block's right edge.
	 views.get("lbcomunicado").vw.setWidth((int)((views.get("pnlcomunicado").vw.getWidth()) - 0.01d * width - ((views.get("ivcomunicado").vw.getLeft()) + (views.get("ivcomunicado").vw.getWidth()) + 0.03d * width)));
}
}
