/*
 * Stand-in for the B4A runtime's Common keywords, outside code that no registry serves: the
 * members this app calls, written from its callers on Android's own classes.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static float Density = 1;
    public static final Object Null = null;
    public static final boolean True = true;
    public static final DateTime DateTime = new DateTime();
    public static final Bit Bit = new Bit();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final File File = new File();
    private static final Random random = new Random();

    public static void LogImpl(String id, String message, int color) {
        BA.LogInfo(message);
    }

    public static String SmartStringFormatter(String format, Object value) {
        if (format.equals("datetime")) {
            long ticks = (Long) value;
            return anywheresoftware.b4a.keywords.DateTime.Date(ticks) + " " + anywheresoftware.b4a.keywords.DateTime.Time(ticks);
        }
        return String.valueOf(value);
    }

    public static void StartActivity(BA ba, Object activity) {
        // Only a module class is accepted here. B4A's StartActivity also takes an Intent or the
        // activity's name as a string, which this cast rejects.
        Intent intent = new Intent(BA.applicationContext, (Class<?>) activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BA.applicationContext.startActivity(intent);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static B4AException LastException(BA ba) {
        BA owner = ba.processBA != null ? ba.processBA : ba;
        return (B4AException) AbsObjectWrapper.ConvertToWrapper(new B4AException(), owner.getLastException());
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Calls the module's sub on a later turn of the main looper. */
    public static void CallSubDelayed(BA ba, Object module, String sub) {
        // Unlike B4A's CallSubDelayed, which starts the target activity or service when it is not
        // running, this stub only calls the static sub and never starts the target module.
        BA.post(() -> BA.callSub(module, sub), 0);
    }

    public static Object CallSubNew(BA ba, Object module, String sub) {
        return BA.callSub(module, sub);
    }

    /** The sub resumes when the event is raised by the sender (any sender when it is null). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        BA.addWait(event, sender, rsub, ba);
    }

    public static void Sleep(BA ba, BA.ResumableSub rsub, int milliseconds) {
        BA.post(() -> BA.resume(ba, rsub, null), milliseconds);
    }

    /** Raises the sub's "complete" event on a later looper turn, so a WaitFor placed after the call gets it. */
    public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
        BA.post(() -> BA.resumeWaiting(rsub, "complete", new Object[]{value}), 0);
    }

    /** An exact alarm that broadcasts to the receiver class at the given time. */
    public static void StartServiceAtExact(BA ba, Object receiver, long time, boolean wakeUp) {
        Context context = BA.applicationContext;
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, (Class<?>) receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setExactAndAllowWhileIdle(
                wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
    }

    /** A random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static List ArrayToList(double[] values) {
        List list = new List();
        list.Initialize();
        for (double v : values) {
            list.Add(v);
        }
        return list;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height,
            boolean keepAspectRatio) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, file, width, height, keepAspectRatio);
        return b;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return new LayoutValues(dm.widthPixels, dm.heightPixels, dm.density, dm.densityDpi);
    }

    public static class Application {
        public static String getLabelName() {
            Context c = BA.applicationContext;
            return String.valueOf(c.getPackageManager().getApplicationLabel(c.getApplicationInfo()));
        }

        public static String getPackageName() {
            return BA.applicationContext.getPackageName();
        }
    }

    public static class Colors {
        public static int RGB(int r, int g, int b) {
            return android.graphics.Color.rgb(r, g, b);
        }
    }

    /** Wraps a running resumable sub; callers wait for its "complete" event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }
}
