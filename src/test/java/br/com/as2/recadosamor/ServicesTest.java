/*
 * Robolectric tests for the starter service, its broadcast receiver and the receiverjobs receiver.
 * Each test sends a broadcast or builds the service, runs pending work through idle(), then checks
 * the service's shadow state and the messages logged under the B4A tag.
 */
package br.com.as2.recadosamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.objects.FirebaseMessagingWrapper;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * True only when a whole B4A-tagged log message equals the text exactly, so spacing and
     * asterisks must agree.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(text));
    }

    @Test
    public void broadcastToStarterReceiverStartsTheStarterWithItsIntent() {
        app.sendBroadcast(new Intent(app, starter.starter_BR.class).setAction("br.com.as2.TESTE"));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(starter.class.getName(), started.getComponent().getClassName());
        // The started intent carries the broadcast intent under the b4a_internal_intent extra, so
        // the original action reaches the service.
        assertEquals("br.com.as2.TESTE", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
        starter service = Robolectric.buildService(starter.class, started).create().get();
        // Created with the forwarded intent, the service keeps running, unlike the intentless case
        // in spontaneousStarterStopsItself.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void startCommandRunsServiceStart() {
        starter service = Robolectric.buildService(starter.class, new Intent(app, starter.class)).create().startCommand(0, 1).get();
        assertTrue(logged("** Service (starter) Start **"));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void spontaneousStarterStopsItself() {
        starter service = Robolectric.buildService(starter.class).create().get();
        assertTrue(logged("stopping spontaneous created service"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void createSubscribesToTheTopicAndInitializesAnalytics() {
        Robolectric.buildService(starter.class).create();
        assertTrue(starter._analytics.IsInitialized());
        // The analytics object is ready as soon as create returns, but the topic subscription is
        // checked only after pending work has run.
        idle();
        assertTrue(FirebaseMessagingWrapper.subscribedTopics.contains("general"));
    }

    @Test
    public void receiverjobsSeesFirstTimeOncePerProcess() {
        app.sendBroadcast(new Intent(app, receiverjobs.class));
        idle();
        assertTrue(logged("*** Receiver (receiverjobs) Receive (first time) ***"));
        app.sendBroadcast(new Intent(app, receiverjobs.class));
        idle();
        // The second receive logs a message with two spaces where the first had "(first time)",
        // and the exact match depends on that spacing.
        assertTrue(logged("*** Receiver (receiverjobs) Receive  ***"));
    }
}
