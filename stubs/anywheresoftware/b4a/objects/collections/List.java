/* Stand-in for the B4A runtime's List, on java.util.ArrayList. */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public int getSize() {
        return getObject().size();
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    /** Sorts numbers by value, anything else as text. */
    public void Sort(boolean ascending) {
        getObject().sort((a, b) -> {
            int c = a instanceof Number && b instanceof Number
                    ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                    : String.valueOf(a).compareTo(String.valueOf(b));
            return ascending ? c : -c;
        });
    }
}
