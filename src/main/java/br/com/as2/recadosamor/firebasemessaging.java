/*
 * Keeps one messaging wrapper in _fm, created by _process_globals, which
 * main.initializeProcessGlobals runs once per process; _subscribetotopics subscribes to the
 * "general" topic and needs that wrapper to exist first.
 */
package br.com.as2.recadosamor;

import anywheresoftware.b4a.objects.FirebaseMessagingWrapper;

/**
 * Firebase Cloud Messaging module: subscribes the device to the app's topic.
 */
public class firebasemessaging {
    public static FirebaseMessagingWrapper _fm;

    public static Class<?> getObject() {
        return firebasemessaging.class;
    }

    public static String _process_globals() throws Exception {
        _fm = new FirebaseMessagingWrapper();
        return "";
    }

    public static String _subscribetotopics() throws Exception {
        // Run before _process_globals, _fm is still null and this call throws.
        _fm.SubscribeToTopic("general");
        return "";
    }
}
