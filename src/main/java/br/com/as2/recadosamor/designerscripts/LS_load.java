/*
 * Scales all views of the loading layout, then makes the view named b4aloadingindicator1 a square
 * whose side is 30% of the layout width.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_load {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues rv,
java.util.Map propsMap,final java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
	 views.get("b4aloadingindicator1").vw.setWidth((int)(0.3d * width));
	// The height is read back from the width just set, so these two lines must stay in this order;
	// for example, width 720 gives a 216 by 216 indicator.
	views.get("b4aloadingindicator1").vw.setHeight((views.get("b4aloadingindicator1").vw.getWidth()));
}
}
