/*
 * Checks starter's log capture, which keeps only the newest 3000 characters. Also checks that an
 * exception from a sub, handed to the default uncaught handler, opens msgerro with device info and
 * the stack trace at the end.
 */
package br.com.as2.recadosamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends AppTestBase {
    @Test
    public void loggedLinesReachTheCapturedLogKeepingTheNewest() {
        startApp();
        Common.LogImpl("", "linha registrada", 0);
        assertTrue(starter._logs.ToString().contains("linha registrada\n"));
        StringBuilder longLine = new StringBuilder();
        // 500 nine-digit numbers make 4500 characters plus a newline, over the 3000 limit. The
        // buffer drops the oldest text, so it ends with "000000499\n" and is exactly 3000 long.
        for (int i = 0; i < 500; i++) {
            longLine.append(String.format("%09d", i));
        }
        Common.LogImpl("", longLine.toString(), 0);
        assertEquals(3000, starter._logs.getLength());
        assertTrue(starter._logs.ToString().endsWith("000000499\n"));
    }

    @Test
    public void errorInASubOpensTheErrorScreenWithTheLog() throws Exception {
        startApp();
        RuntimeException error = null;
        try {
            // Calling the sub with null arguments makes it throw; the exception is caught and
            // passed to the handler the way a crashing thread would.
            starter.processBA.raiseEvent(null, "billing_purchasesupdated", null, null);
        } catch (RuntimeException e) {
            error = e;
        }
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(msgerro.class.getName(), opened.getComponent().getClassName());
        String shown = Robolectric.buildActivity(msgerro.class, opened).setup().get()._lblog.getText().toString();
        assertTrue(shown.contains(funcoes.getDeviceInfo(starter.processBA)));
        assertTrue(shown.endsWith(android.util.Log.getStackTraceString(error)));
        assertTrue(shown.contains("at br.com.as2.recadosamor.starter._billing_purchasesupdated"));
    }
}
