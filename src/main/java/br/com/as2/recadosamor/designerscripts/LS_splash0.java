/*
 * Scales all views of the splash layout, then stretches the view named pcontentsplash to the full
 * width and height given to the script.
 */
package br.com.as2.recadosamor.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_splash0 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues rv,
java.util.Map propsMap,final java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
	 // The ratio terms reduce to width minus zero and height minus zero, so the panel always
	 // matches the full layout size.
	 views.get("pcontentsplash").vw.setWidth((int)((320d / 320 * width) - (0d / 320 * width)));
	 views.get("pcontentsplash").vw.setHeight((int)((480d / 480 * height) - (0d / 480 * height)));
}
}
