/*
 * Stand-in for the B4A runtime's service helper. StarterHelper runs what waits for the starter
 * service (an activity's start, a start command) once the starter has been created.
 */
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing is set up per process here. */
    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<>();
        private static boolean startedFromReceiver;
        private static boolean created;

        public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> baClass) {
            startedFromReceiver = true;
            context.startService(intent);
        }

        /** Runs what waits for the created starter; false when nothing waited (a spontaneous start). */
        public static boolean runWaitForLayouts() {
            boolean waited = !waitForLayouts.isEmpty() || startedFromReceiver;
            created = true;
            startedFromReceiver = false;
            for (Runnable r : new ArrayList<>(waitForLayouts)) {
                r.run();
            }
            waitForLayouts.clear();
            return waited;
        }

        /** Handles the start now when the starter has been created; otherwise the caller queues it. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!created) {
                return false;
            }
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
            created = true;
        }

        /** The intent that started the service; a receiver's own intent when it came through one. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            IntentWrapper iw = new IntentWrapper();
            iw.setObject(inner != null ? inner : intent);
            return iw;
        }
    }
}
