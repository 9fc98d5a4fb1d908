/* Stand-in for the B4A runtime's LayoutValues: the screen's size in pixels, its scale and dpi. */
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public final int Width;
    public final int Height;
    public final float Scale;
    public final int Dpi;

    public LayoutValues(int width, int height, float scale, int dpi) {
        Width = width;
        Height = height;
        Scale = scale;
        Dpi = dpi;
    }

    @Override
    public String toString() {
        return Width + " x " + Height + ", scale = " + Scale + " (" + Dpi + " dpi)";
    }
}
