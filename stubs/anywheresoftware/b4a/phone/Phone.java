/*
 * Stand-in for the B4A Phone library: device facts from android.os.Build and Settings. Its
 * LogCat cannot read the device's logcat here: it feeds the app's own log lines (what BA.LogInfo
 * writes) as "<prefix>_logcatdata" events to the BA that started it.
 */
package anywheresoftware.b4a.phone;

import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String GetSettings(String name) {
        return Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static class LogCat {
        private static BA ba;
        private static String event;
        private static boolean delivering;

        /**
         * The args array is ignored here, unlike the Phone library, where LogCatStart hands these
         * arguments to the logcat command it runs.
         */
        public static void LogCatStart(BA ba, String[] args, String eventName) {
            LogCat.ba = ba;
            event = eventName + "_logcatdata";
        }

        public static void LogCatStop() {
            ba = null;
        }

        /** Called for every line the app logs; a line logged while one is delivered is not fed again. */
        public static void lineLogged(String line) {
            if (ba == null || delivering) {
                return;
            }
            delivering = true;
            try {
                byte[] data = (line + "\n").getBytes(StandardCharsets.UTF_8);
                ba.raiseEvent(null, event, data, data.length);
            } finally {
                delivering = false;
            }
        }
    }
}
