/*
 * Stand-in for the B4A runtime's layout loader: it inflates res/layout/NAME.xml into a parent,
 * runs the designer script LS_NAME on the tagged views and binds them to the module's fields.
 */
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;
    private static int layoutWidth;
    private static int layoutHeight;
    private static float layoutDensity;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Grows every view by 1 + rate x (screen diagonal / the 320x480 dip variant's diagonal - 1). */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * (Math.hypot(layoutWidth, layoutHeight) / layoutDensity / Math.hypot(320, 480) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ConcreteViewWrapper vw = v.vw;
            vw.setLeft((int) (vw.getLeft() * scale));
            vw.setTop((int) (vw.getTop() * scale));
            if (vw.getWidth() > 0) {
                vw.setWidth((int) (vw.getWidth() * scale));
            }
            if (vw.getHeight() > 0) {
                vw.setHeight((int) (vw.getHeight() * scale));
            }
        }
    }

    /**
     * Loads the layout into the parent and runs its script with the parent's size (its laid out
     * size, else the size set in its layout params, else the screen's) and the screen density.
     */
    public static Map<String, ViewWrapperAndAnchor> loadLayout(String name, ViewGroup parent, BA ba, Object module)
            throws Exception {
        Context c = parent.getContext();
        // The B4A runtime loads the designer's .bal layout files from the assets. This stub
        // inflates an Android layout resource of the same name instead.
        View root = LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name, "layout", c.getPackageName()),
                parent, false);
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Map<String, ViewWrapperAndAnchor> views = new HashMap<>();
        collect(root, views);
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        android.util.DisplayMetrics dm = c.getResources().getDisplayMetrics();
        layoutWidth = parent.getWidth() > 0 ? parent.getWidth() : lp != null && lp.width > 0 ? lp.width : dm.widthPixels;
        layoutHeight = parent.getHeight() > 0 ? parent.getHeight() : lp != null && lp.height > 0 ? lp.height : dm.heightPixels;
        layoutDensity = dm.density;
        Class.forName(c.getPackageName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, root, Common.GetDeviceLayoutValues(ba), new HashMap<String, Object>(), views,
                        layoutWidth, layoutHeight, layoutDensity);
        for (Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
            bind(module, e.getKey(), e.getValue().vw.getObject());
        }
        return views;
    }

    private static void collect(View v, Map<String, ViewWrapperAndAnchor> views) {
        if (v.getTag() instanceof String) {
            views.put((String) v.getTag(), new ViewWrapperAndAnchor(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), views);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void bind(Object module, String name, View view) throws Exception {
        Field f;
        try {
            f = module.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return;
        }
        AbsObjectWrapper<View> wrapper = (AbsObjectWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
        wrapper.setObject(view);
        f.set(module, wrapper);
    }

    public static class ViewWrapperAndAnchor {
        public final ConcreteViewWrapper vw = new ConcreteViewWrapper();

        ViewWrapperAndAnchor(View view) {
            vw.setObject(view);
        }
    }
}
