/* Stand-in for Firebase Analytics, a Google service that is not rebuilt here: it only records that it was initialized. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FirebaseAnalyticsWrapper extends AbsObjectWrapper<Object> {
    public void Initialize() {
        setObject(BA.applicationContext);
    }
}
