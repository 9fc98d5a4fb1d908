/*
 * Stand-in for the B4A runtime's BA, outside code that no registry serves: a small replacement
 * written from this app's callers. It registers a module's subs, raises events to them by
 * reflection, and resumes the resumable subs that wait for an event.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.phone.Phone;

public class BA {
    public static Context applicationContext;
    /** Waiting resumable subs: {event, sender or null for any, sub, BA}. */
    private static final ArrayList<Object[]> waiting = new ArrayList<>();
    private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<>();
    private static Activity resumedActivity;
    private static int lastRequestCode;
    public final Context context;
    public final HashMap<String, Method> htSubs = new HashMap<>();
    public Service service;
    public BA processBA;
    private Exception lastException;

    public BA(Context context, Object unused1, Object unused2, Object packageOrType, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
        Phone.LogCat.lineLogged(msg);
    }

    /** This runtime never runs in the designer's shell mode. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(int n) {
        return String.valueOf(n);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    /** The position of the first value equal to o (numbers compared by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (o instanceof Number && values[i] instanceof Number
                    ? ((Number) o).doubleValue() == ((Number) values[i]).doubleValue() : values[i].equals(o)) {
                return i;
            }
        }
        return -1;
    }

    /** Registers each sub (a static method named _name) under its event name. */
    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().substring(1), m);
            }
        }
        if (htSubs.containsKey("application_error")) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                Object passOn = raiseEvent(null, "application_error",
                        AbsObjectWrapper.ConvertToWrapper(new B4AException(), e), Log.getStackTraceString(e));
                if (Boolean.TRUE.equals(passOn) && previous != null) {
                    previous.uncaughtException(thread, e);
                }
            });
        }
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** A resumable sub that waits for the event takes it; else the module's sub, if any, runs. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        // allowDuringPause and throwErrorIfMissingSub are ignored in this stub. In the B4A
        // runtime, an event raised while the activity is paused is dropped unless allowDuringPause
        // is set, and a missing sub throws when throwErrorIfMissingSub is set.
        event = event.toLowerCase(Locale.ROOT);
        if (resumeWaiting(sender, event, params)) {
            return null;
        }
        Method sub = htSubs.get(event);
        return sub == null ? null : invoke(sub, params);
    }

    /** Calls a module's sub by its B4A name, as CallSub does. */
    public static Object callSub(Object module, String sub, Object... params) {
        String name = "_" + sub.toLowerCase(Locale.ROOT);
        for (Method m : ((Class<?>) module).getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == params.length) {
                return invoke(m, params);
            }
        }
        return null;
    }

    /** Runs a sub; an error in it is thrown on, unchecked. */
    private static Object invoke(Method sub, Object[] params) {
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw unchecked(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static void addWait(String event, Object sender, ResumableSub rsub, BA ba) {
        if (sender instanceof AbsObjectWrapper) {
            sender = ((AbsObjectWrapper<?>) sender).getObject();
        }
        waiting.add(new Object[]{event.toLowerCase(Locale.ROOT), sender, rsub, ba});
    }

    public static boolean resumeWaiting(Object sender, String event, Object[] params) {
        for (int i = 0; i < waiting.size(); i++) {
            Object[] w = waiting.get(i);
            if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
                waiting.remove(i);
                resume((BA) w[3], (ResumableSub) w[2], params);
                return true;
            }
        }
        return false;
    }

    public static void resume(BA ba, ResumableSub rsub, Object[] params) {
        try {
            rsub.resume(ba, params);
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /** Runs r on the main looper after the delay. */
    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static RuntimeException unchecked(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    public void setActivityPaused(boolean paused) {
        if (context instanceof Activity) {
            resumedActivity = paused ? null : (Activity) context;
        }
    }

    /** No hooks are registered in this app. */
    public boolean runHook(String name, Object target, Object[] args) {
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    /** Starts the intent from the activity that is running; its result goes to the listener. */
    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        int requestCode = ++lastRequestCode;
        resultListeners.put(requestCode, listener);
        resumedActivity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult listener = resultListeners.remove(requestCode);
        if (listener != null) {
            listener.ResultArrived(resultCode, data);
        }
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public static class SharedProcessBA {
        public enum ModuleType { RECEIVER }
    }
}
