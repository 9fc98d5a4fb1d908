/* Stand-in for the B4A SizeToFit library module: fits a label's text size to the label. */
package br.com.as2.recadosamor;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

public class sizetofit {
    /** Sets the largest text size (whole pixels) at which the text fits the label's width and height. */
    public static String _fittext(BA ba, LabelWrapper label, String text) {
        TextView tv = (TextView) label.getObject();
        int width = label.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        int height = label.getHeight() - tv.getPaddingTop() - tv.getPaddingBottom();
        TextPaint paint = new TextPaint(tv.getPaint());
        int low = 1;
        int high = Math.max(1, height);
        while (low < high) {
            int size = (low + high + 1) / 2;
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
            boolean fits = layout.getHeight() <= height;
            for (int i = 0; fits && i < layout.getLineCount(); i++) {
                fits = layout.getLineWidth(i) <= width;
            }
            if (fits) {
                low = size;
            } else {
                high = size - 1;
            }
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
        return "";
    }
}
