/*
 * Resets the static state that a real process restart would clear. The static fields of the
 * modules, the starter helper, BA's waiting queue, the topic set, log capture and the default
 * uncaught handler are all reset, because they would otherwise carry over between test methods.
 * startApp then repeats Android's launch order: main first, then the starter service main asked
 * for, whose creation releases main's held-back activity_create.
 */
package br.com.as2.recadosamor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Collection;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseMessagingWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

/** Each test starts a fresh process: the modules' static state is reset as Android would. */
public abstract class AppTestBase {
    @Before
    public void newProcess() {
        // With every processBA null, main.onCreate builds a new BA and again waits for the starter
        // service instead of reusing the last test's.
        for (Class<?> c : new Class<?>[]{main.class, starter.class, alarme.class, receiverjobs.class}) {
            ReflectionHelpers.setStaticField(c, "processBA", null);
        }
        // Lets initializeProcessGlobals run again; otherwise the modules would keep the objects
        // built by an earlier test.
        ReflectionHelpers.setStaticField(main.class, "processGlobalsInitialized", false);
        ReflectionHelpers.setStaticField(main.class, "isFirst", true);
        ReflectionHelpers.setStaticField(alarme.class, "firstTime", true);
        ReflectionHelpers.setStaticField(receiverjobs.class, "firstTime", true);
        // Clears the starter helper's state and its queued callbacks, so a wait registered in an
        // earlier test cannot fire in this one.
        ReflectionHelpers.setStaticField(ServiceHelper.StarterHelper.class, "created", false);
        ReflectionHelpers.setStaticField(ServiceHelper.StarterHelper.class, "startedFromReceiver", false);
        ((Collection<?>) ReflectionHelpers.getStaticField(ServiceHelper.StarterHelper.class, "waitForLayouts")).clear();
        ((Collection<?>) ReflectionHelpers.getStaticField(BA.class, "waiting")).clear();
        FirebaseMessagingWrapper.subscribedTopics.clear();
        Phone.LogCat.LogCatStop();
        // Removes any handler an earlier test's starter installed; CrashReportTest reads the
        // handler installed during its own start.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Starts the app as Android does: main, then the starter service from the intent main asked for. */
    static ActivityController<main> startApp() {
        // Robolectric records the started service without creating it, so creating it here is what
        // lets main's queued activity_create run.
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(starter.class, service).create();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
