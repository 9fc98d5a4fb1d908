/*
 * Stand-in for the B4A runtime's view wrapper. Left, Top, Width and Height read and write the
 * view's AbsoluteLayout.LayoutParams, so a designer script reads what it has just set.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

@SuppressWarnings("deprecation")
public class ConcreteViewWrapper extends AbsObjectWrapper<View> {
    private AbsoluteLayout.LayoutParams params() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) {
            return (AbsoluteLayout.LayoutParams) p;
        }
        AbsoluteLayout.LayoutParams a = new AbsoluteLayout.LayoutParams(p == null ? -2 : p.width, p == null ? -2 : p.height, 0, 0);
        getObject().setLayoutParams(a);
        return a;
    }

    public int getLeft() {
        return params().x;
    }

    public int getTop() {
        return params().y;
    }

    public int getWidth() {
        return params().width;
    }

    public int getHeight() {
        return params().height;
    }

    public void setLeft(int left) {
        params().x = left;
        getObject().requestLayout();
    }

    public void setTop(int top) {
        params().y = top;
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }
}
