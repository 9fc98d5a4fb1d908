/* Stand-in for the B4A runtime's Label, on android.widget.TextView. */
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

public class LabelWrapper extends ConcreteViewWrapper {
    private TextView view() {
        return (TextView) getObject();
    }

    public void setText(CharSequence text) {
        view().setText(text);
    }

    public String getText() {
        return view().getText().toString();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    /** Fades the label in (or out, then hides it) over the duration. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        View v = getObject();
        if (visible) {
            v.setAlpha(0);
            v.setVisibility(View.VISIBLE);
        }
        v.animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(() -> v.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    /** The text size in sp. */
    public void setTextSize(float size) {
        view().setTextSize(size);
    }

    /** Animates the text size from its current value to the given size (sp) over the duration. */
    public void SetTextSizeAnimated(int duration, float size) {
        TextView v = view();
        float from = v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
        ValueAnimator a = ValueAnimator.ofFloat(from, size).setDuration(duration);
        a.addUpdateListener(animation -> v.setTextSize((Float) animation.getAnimatedValue()));
        a.start();
    }
}
